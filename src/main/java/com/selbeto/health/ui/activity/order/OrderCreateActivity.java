/*
 * Runs a four-page booking wizard in a pager that cannot be swiped: sex, birthday, body part, then
 * a symptom description with photos. Answers arriving on a BaseViewModel LiveData are copied into
 * orderParam according to the current page, and pages 0–2 then move the pager forward. A draft
 * passed in as JSON through the intent is replayed into the fragments after a delay. On the last
 * page the title-bar action calls commitOrder, which opens BodyMeasureActivity with the serialized
 * draft, the doctor id and a use_body flag. Leaving from the first page offers to discard the
 * draft or save it under create_order_data in SPUtils, and presenter callbacks handle order
 * results and a one-by-one image upload loop.
 */
package com.selbeto.health.ui.activity.order;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.order.contract.OrderCreateContract;
import com.selbeto.health.di.order.presenter.OrderCreatePresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.upload.UploadPhotoDataBean;
import com.selbeto.health.ui.activity.camera.BodyMeasureActivity;
import com.selbeto.health.ui.adapter.main.MainViewPagerAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.order.OrderCreateParam;
import com.selbeto.health.ui.fragment.order.OrderSelectBirthdayFragment;
import com.selbeto.health.ui.fragment.order.OrderSelectBodyNodeFragment;
import com.selbeto.health.ui.fragment.order.OrderSelectSexFragment;
import com.selbeto.health.ui.fragment.order.OrderSymptomPhotoFragment;
import com.selbeto.health.ui.view.viewscroll.ViewPagerTransform;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.KeyboardUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * <p>描述：预约康复记录选择页</p>
 * 主要功能：包括选择性别 出生日期 身体部位 描述+图片功能<br>
 * <p>
 */
public class OrderCreateActivity extends BaseActivity<OrderCreatePresenter>
        implements OrderCreateContract.View {

    private static final String TAG = "OrderHealthActivity";
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.vp_order_health)
    ViewPagerTransform vpOrderHealth;
    MainViewPagerAdapter mAdapter;
    private Intent intent;
    /**
     * The draft being filled in. initViews replaces it with the intent's create_order_data JSON,
     * or with an empty param when that parse gives null, and the LiveData observer writes into it.
     */
    private OrderCreateParam orderParam;
    /**
     * 1 means reuse the previous posture images and 0 means retake them. It is forwarded as
     * use_body, and every launch that sets activity_create_skip sets it to true exactly when this
     * is 1.
     */
    private int useOldBodyImg = 0;
    /**
     * Holds the health_code extra, or null when that extra is absent. After an order is created,
     * an empty value opens OrderSuccessActivity and any other value opens OrderDetailsActivity.
     */
    private String doctorId = "";
    //是否需要显示下单须知
    boolean orderShowNotice;

    /**
     * Set to true in commitOrder when UserInfoHelper reports an earlier detection, and to false
     * otherwise.
     */
    private boolean hasBodyImg = false;

    /**
     * Shared LiveData channel; initOrderParam observes it for page answers.
     */
    private BaseViewModel<OrderCreateParam> viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderCreatePresenter();
        mPresenter.attachView( this );
        mPresenter.setRxActivity( this );
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleBar.b( "预约康复师" );
        titleBar.A( Color.BLACK );
        // The adapter must exist before the delayed restore runnable below calls mAdapter.getItem,
        // and before the observer set up in initOrderParam reads the current page.
        initViewPage();
        initOrderParam();
        titleBar.v(R.drawable.ic_bar_back);
        titleBar.a( Gravity.LEFT ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当前页面是首页的时候
                if (vpOrderHealth.getCurrentItem() == 0) {
                    showSaveNoticeDialog();
                } else {
                    vpOrderHealth.setCurrentItem( vpOrderHealth.getCurrentItem() - 1 );
                    KeyboardUtils.hideSoftInput( OrderCreateActivity.this );
                }
            }
        } );

        intent = getIntent();

        if (intent != null) {
            doctorId = intent.getStringExtra( "health_code" );
            // A missing or unparseable draft gives null and falls back to a new param, so
            // orderParam is non-null from here on whenever an intent is present.
            orderParam = GsonUtils.fromJson( intent.getStringExtra( "create_order_data" ), OrderCreateParam.class );
            if (orderParam == null) {
                orderParam = new OrderCreateParam();
            } else
                //本地缓存信息回显
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        // The last filled step decides the starting page. For example, a draft
                        // with a birthday and a part but no description gives curPage 3, while a
                        // draft with only a sex stays on page 0.
                        int curPage = 0;
                        ((OrderSelectSexFragment) mAdapter.getItem( 0 )).setSexCheck( orderParam.getSex() );
                        if (!StringUtils.isTrimEmpty( orderParam.getBirthday() )) {
                            ((OrderSelectBirthdayFragment) mAdapter.getItem( 1 )).setTvOrderBirthdayText( orderParam.getBirthday() );
                            curPage = 2;
                        }
                        if (!StringUtils.isTrimEmpty( orderParam.getPart() )) {
                            ((OrderSelectBodyNodeFragment) mAdapter.getItem( 2 )).setBodyNode( Integer.parseInt( orderParam.getPart() ) );
                            curPage = 3;
                        }
                        if (!StringUtils.isTrimEmpty( orderParam.getDesc() )) {
                            ((OrderSymptomPhotoFragment) mAdapter.getItem( 3 )).setDescAndPhoto( orderParam.getImgList(), orderParam.getDesc() );
                        }
                        vpOrderHealth.setCurrentItem( curPage );
                        ((OrderSelectBirthdayFragment) mAdapter.getItem( 1 )).hideTimeSelect();
                    }
                }, 500 );

            // Carried through to BodyMeasureActivity in every bundle built below.
            orderShowNotice = getIntent().getBooleanExtra( "show_order_notice_dialog", false );
            //需要跳过时直接进入体态检测页
            if (intent.getBooleanExtra( "activity_create_skip", false )) {
                ActivityUtils.startActivity( intent.getExtras(), BodyMeasureActivity.class );
            }

        }

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_create;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The current page decides which field an incoming answer fills. For example, an answer that
     * arrives while page 1 shows moves the pager to 2 and stores the birthday. On page 3 the
     * description and image list are stored without moving the pager, so submitting happens only
     * through the title-bar action.
     */
    private void initOrderParam() {
        viewModel = ViewModelProviders.of( this ).get( BaseViewModel.class );
        viewModel.getLiveData().observe( this, new Observer<OrderCreateParam>() {
            @Override
            public void onChanged(@Nullable OrderCreateParam param) {
                switch (vpOrderHealth.getCurrentItem()) {
                    case 0:
                        orderParam.setSex( param.getSex() );
                        vpOrderHealth.setCurrentItem( 1 );
                        break;
                    case 1:
                        vpOrderHealth.setCurrentItem( 2 );
                        orderParam.setBirthday( param.getBirthday() );
                        break;
                    case 2:
                        vpOrderHealth.setCurrentItem( 3 );
                        orderParam.setPart( param.getPart() );
                        break;
                    case 3:
                        orderParam.setDesc( param.getDesc() );
                        orderParam.setImgList( param.getImgList() );
                        break;
                }
            }
        } );

    }

    /**
     * The order of addFragment fixes indices 0–3, and the casts in initViews, onPageSelected and
     * onPause rely on that order.
     */
    private void initViewPage() {
        mAdapter = new MainViewPagerAdapter( getSupportFragmentManager() );
        mAdapter.addFragment( OrderSelectSexFragment.newInstance() );
        mAdapter.addFragment( OrderSelectBirthdayFragment.newInstance() );
        mAdapter.addFragment( OrderSelectBodyNodeFragment.newInstance() );
        mAdapter.addFragment( OrderSymptomPhotoFragment.newInstance() );
        vpOrderHealth.setAdapter( mAdapter );
        // Keeps the fragments of every page attached, so input on one page survives moving to
        // another and the restore setters reach live fragments.
        vpOrderHealth.setOffscreenPageLimit( 4 );
        // Consuming every touch disables swiping, so the pages change only through setCurrentItem
        // calls in this class.
        vpOrderHealth.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        } );
        vpOrderHealth.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the last page, index 3, wires the title-bar action to commitOrder and asks
                // the photo fragment to focus its editor; on the other pages the same title call
                // gets an empty string.
                if (i == 3) {
                    titleBar.d( "提交" );
                    titleBar.I( ContextCompat.getColor( mContext, R.color.main_theme_color ) );
                    titleBar.e( 15.0f );
                    titleBar.c( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commitOrder();
                        }
                    } );
                    ((OrderSymptomPhotoFragment)mAdapter.getItem(3)).editGetFocus();

                } else {
                    titleBar.d( "" );
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        } );

    }


    /**
     * A description is required before anything else happens. With an earlier detection, a dialog
     * chooses between retaking (use_body 0, stored body images cleared) and reusing (use_body 1),
     * and both go through requestOrder. Without one, BodyMeasureActivity opens directly with the
     * current useOldBodyImg and no skip flag.
     */
    private void commitOrder() {
        if (RxDataTool.isNullString( orderParam.getDesc() )) {
            RxToast.normal( "请简单的描述您的症状" );
            return;
        }

        if (UserInfoHelper.isDetected( this )) {
            hasBodyImg = true;
            //弹出选择重新检测或者继续使用上次提交数据
            new c_2.c_3( mContext ).
                    b( "上传体态检测，康复师定制方案更准确，是否使用之前的体态检测？" ).
                    a( "重新拍摄", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            RxToast.normal( "上传体态检测，康复师定制方案更准确" );
                            // The value must be set before requestOrder, which copies it into the
                            // bundle and derives activity_create_skip from it.
                            useOldBodyImg = 0;
                            requestOrder();
                            // The loading indicator is shown after the launch, and onResume hides
                            // it when the user comes back here.
                            showLoading();
                            // Clearing these keys makes the measure screen start without the
                            // previous main and side posture images.
                            SPUtils.remove( "body_image_main" );
                            SPUtils.remove( "body_image_side" );
                        }
                    } ).
                    B( ContextCompat.getColor( mContext, R.color.main_theme_color ) ).
                    c( "使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            useOldBodyImg = 1;
                            requestOrder();
                            dialogInterface.dismiss();
                            showLoading();
                        }
                    } ).
                    h( RxImageTool.dp2px( 160 ) ).
                    g().
                    b( .6f ).
                    show();
        } else {
            // The retake path also removes both stored body images before launching.
            hasBodyImg = false;
            RxToast.normal( "上传体态检测，康复师定制方案更准确" );
            Bundle bundle = new Bundle();
            bundle.putString( "create_order_data", GsonUtils.toJson( orderParam ) );
            bundle.putString( "health_code", doctorId );
            bundle.putInt( "use_body", useOldBodyImg );
            SPUtils.remove( "body_image_main" );
            SPUtils.remove( "body_image_side" );
            bundle.putBoolean( "show_order_notice_dialog", orderShowNotice );
            ActivityUtils.startActivity( bundle, BodyMeasureActivity.class );
        }
    }

    /**
     * Serializes the current draft and starts BodyMeasureActivity. activity_create_skip is true
     * only when useOldBodyImg is 1.
     */
    private void requestOrder() {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString( "create_order_data", GsonUtils.toJson( orderParam ) );
        bundle.putString( "health_code", doctorId );
        bundle.putInt( "use_body", useOldBodyImg );
        if (useOldBodyImg == 1) {
            bundle.putBoolean( "activity_create_skip", true );
        } else {
            bundle.putBoolean( "activity_create_skip", false );
        }
        bundle.putBoolean( "show_order_notice_dialog", orderShowNotice );
        ActivityUtils.startActivity( bundle, BodyMeasureActivity.class );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only request code 1004 is handled: result 1002 reuses the old body images, 1003 retakes
        // them, and any other result is ignored.
        if (requestCode == 1004) {
            if (resultCode == 1002) {
                useOldBodyImg = 1;
                requestOrder();
            }
            //重新拍摄
            else if (resultCode == 1003) {
                useOldBodyImg = 0;
                requestOrder();
            }
        }

    }

    /**
     * Stores a home-screen summary (status 1, order number, creation time) as JSON under
     * home_order_data along with order_id. It then opens the success or details screen depending
     * on doctorId and finishes, so back does not return to the wizard.
     */
    @Override
    public void createOrderSuccess(OrderCreateDataBean bean) {
        hideLoading();
        Bundle bundle = new Bundle();

        HomeNowOrderDataBean homeOrderBean = new HomeNowOrderDataBean();
        homeOrderBean.setOrder_status( 1 );
        homeOrderBean.setOrder_number( bean.getOrder_number() );
        homeOrderBean.setCreated_at( bean.getCreated_at() );
        SPUtils.save( "home_order_data", GsonUtils.toJson( homeOrderBean ) );
        SPUtils.save( "order_id", bean.getOrder_number() );
        if (RxDataTool.isNullString( doctorId )) {
            bundle.putParcelable( "order_success_data", bean );
            ActivityUtils.startActivity( bundle, OrderSuccessActivity.class );
        } else {
            bundle.putString( "order_id",bean.getOrder_number() );
            ActivityUtils.startActivity( bundle, OrderDetailsActivity.class );
        }
        finish();
    }

    @Override
    public void createOrderError(ErrorInfo error) {
        // Shows the server message and clears the loading indicator, leaving the wizard open on
        // its current page.
        RxToast.normal( error.getMsg() );
        hideLoading();
    }

    /**
     * imgIndex is the cursor into orderParam's image list during the upload loop, and imgSize is
     * its bound.
     */
    int imgSize = 0;
    int imgIndex = 0;
    String extendName = "";
    /**
     * Collects the access URL of each uploaded image in upload order.
     */
    List<String> uploadList;

    @Override
    public void getImageCosSuccess(ImageCosDataBean cosBean) {
        // Uploads the local image at imgIndex to the path just issued, using the signature that
        // came with it.
        mPresenter.uploadImage( cosBean.getPath(), orderParam.getImgList().get( imgIndex ), cosBean.getSignature() );
    }

    @Override
    public void getImageCosError(ErrorInfo error) {
        RxToast.normal( "预约失败" );
        hideLoading();
    }

    @Override
    public void uploadImageToCosSuccess(UploadPhotoDataBean uploadPhotoDataBean) {
        uploadList.add( uploadPhotoDataBean.getData().getAccess_url() );

        // Each success asks for a path for the next image. For example, with imgSize 3 the index
        // goes to 1 and then 2, and after the third upload 2 + 1 < 3 is false, so the loop ends.
        if (imgIndex + 1 < imgSize) {
            imgIndex++;
            extendName = orderParam.getImgList().get( imgIndex );
            // The extension is the text after the last dot, so "a.jpg" gives "jpg". A name without
            // a dot gives lastIndexOf -1 and substring(0), which is the whole name.
            mPresenter.getImageCosPath( 0, extendName.substring( extendName.lastIndexOf( "." ) + 1 ) );
        } else {
            //替换图片数据 url
            orderParam.setImgList( uploadList );
            Bundle bundle = new Bundle();
            bundle.putString( "create_order_data", GsonUtils.toJson( orderParam ) );
            bundle.putString( "health_code", doctorId );
            bundle.putString( "upload_img_list", GsonUtils.toJson( uploadList ) );
            bundle.putInt( "use_body", useOldBodyImg );
            bundle.putBoolean( "show_order_notice_dialog", orderShowNotice );
            if (useOldBodyImg == 1) {
                bundle.putBoolean( "activity_create_skip", true );
            } else {
                bundle.putBoolean( "activity_create_skip", false );
            }
            ActivityUtils.startActivity( bundle, BodyMeasureActivity.class );
        }
    }

    @Override
    public void uploadImageToCosError() {
        RxToast.normal( "预约失败" );
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the indicator shown before BodyMeasureActivity was launched once this screen is
        // visible again.
        hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checking isFinishing releases the fragment's speech recognition only when the activity
        // is closing, not on every pause.
        if (isFinishing()) {
            //activity结束时候停止语音识别
            ((OrderSymptomPhotoFragment) mAdapter.getItem( 3 )).releseBDYY();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps one page back and returns without calling super, so the default back handling
        // does not run. On page 0 the key is consumed and the save dialog decides whether to
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //当前页面不是首页时返回上一页
            if (vpOrderHealth.getCurrentItem() != 0) {
                vpOrderHealth.setCurrentItem( vpOrderHealth.getCurrentItem() - 1 );
                return false;
            } else {
                //退出时提示保存
                showSaveNoticeDialog();
                return true;
            }

        }
        return super.onKeyDown( keyCode, event );
    }


    /**
     * "Discard" removes the saved draft and, when the draft carries an order id, asks the shared
     * numCheckPresenter to close that uncommitted order. "Save" writes the draft JSON under
     * create_order_data, which a later launch can pass back in as create_order_data. Both choices
     * finish the activity.
     */
    private void showSaveNoticeDialog() {
        new c_2.c_3( mContext )
                .a( "提示" )
                .b( "是否放弃此次编辑？" )
                .a( "放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 删除本地缓存，则再次进入显示空白
                        SPUtils.remove( "create_order_data" );
                        if (orderParam != null
                                && !StringUtils.isTrimEmpty( orderParam.getOrderId() )) {
                            ((BaseActivity) mActivity).numCheckPresenter.closeUnCommitOrder( orderParam.getOrderId(), false );
                        }
                        dialogInterface.dismiss();
                        finish();
                    }
                } )
                .B( ContextCompat.getColor( mContext, R.color.main_theme_color ) )
                .c( "保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String orderData = GsonUtils.toJson( orderParam );
                        //保存到本地
                        SPUtils.save( "create_order_data", orderData );
                        dialogInterface.dismiss();
                        finish();
                    }
                } )
                .h( RxImageTool.dp2px( 160 ) )
                .g()
                .b( .6f )
                .show();
    }

}
