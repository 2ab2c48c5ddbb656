/*
 * Shows the order summary passed in as JSON (sex, age from the birthday, body part, symptom text,
 * report pictures and, optionally, the user's saved body images) and, on commit, turns it into a
 * server order. The commit walks orderParam's image list by imgIndex. Entries starting with "http"
 * are copied straight into imgList. Other entries are local files that go through getImageCosPath
 * and then uploadImage, and each upload success advances imgIndex. Once the list is used up, the
 * presenter's createOrder receives imgList as a JSON array. createOrderSuccess then branches on
 * the bullet box type into a free publish, a pay notice dialog or the queue pay screen.
 */
package com.selbeto.health.ui.activity.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.widget.res.c_2;
import com.google.gson.Gson;
import com.selbeto.health.R;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.order.contract.OrderCommitMeasureContract;
import com.selbeto.health.di.order.presenter.OrderCommitMeasurePresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.upload.UploadPhotoDataBean;
import com.selbeto.health.ui.activity.camera.BodyMeasureActivity;
import com.selbeto.health.ui.activity.pay.OrderQueuePayActivity;
import com.selbeto.health.ui.adapter.picture.PictureAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.order.OrderCreateParam;
import com.selbeto.health.ui.dialog.OrderPayNoticeDialog;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.OrderUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description ：提交量体订单确认界面
 */
public class OrderCommitMeasureActivity extends BaseActivity<OrderCommitMeasurePresenter> implements OrderCommitMeasureContract.View {

    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.ly_user_info)
    LinearLayout lyUserInfo;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.rv_examine_report)
    RecyclerView rvExamineReport;
    @BindView(R.id.ly_user_hospital_report)
    LinearLayout lyUserHospitalReport;
    @BindView(R.id.rv_body_assessment)
    RecyclerView rvBodyAssessment;
    @BindView(R.id.ly_user_body_measure)
    LinearLayout lyUserBodyMeasure;
    @BindView(R.id.tv_symptom_desc)
    TextView tvSymptomDesc;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.tv_commit)
    RadiusTextView tvCommit;

    /**
     * Remote URLs collected for the order, in the same order as orderParam's image list; cleared
     * on each commit.
     */
    private List<String> imgList;
    /**
     * Position in orderParam.getImgList() of the picture being handled; reset to 0 on each commit.
     */
    private int imgIndex;
    /**
     * Local path of the picture being uploaded; the text after its last dot is sent as the file
     * extension.
     */
    String extendName;

    /**
     * Raw "use_body" extra, forwarded unchanged to createOrder; showBody is true only when it
     * equals 1.
     */
    int useOldBodyImg;
    private boolean showBody;
    private OrderPayNoticeDialog dialog;
    /**
     * True while the pay notice dialog is up; onKeyDown treats the first back press differently
     * while it is set.
     */
    private boolean dialogShow;

    OrderCreateParam orderParam;
    /**
     * From the "show_order_notice_dialog" extra; when true, bullet type 2 opens the queue pay
     * screen without the notice dialog.
     */
    private boolean noticeShow;
    /**
     * Order number from createOrderSuccess, used to publish a free order and passed as an extra to
     * the next screen.
     */
    String orderId;
    /**
     * From the "health_code" extra; when blank after trimming, success leads to
     * OrderSuccessActivity, otherwise to OrderDetailsActivity.
     */
    String doctorId;
    /**
     * Kept so publishFreeSuccess can pass the created order on to OrderSuccessActivity.
     */
    OrderCreateDataBean dataBean;
    String uploadList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_commit_measure;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderCommitMeasurePresenter();
        // The presenter answers through the OrderCommitMeasureContract.View callbacks below, so it
        // must be attached before any request.
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        imgList = new ArrayList<>();
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        mTitleLayout.setTvCenterTitle("订单确认").setTextColor(Color.BLACK);
        mTitleLayout.setTitleBarColors(R.color._f2);
        mTitleLayout.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载状态（1）下不响应返回
                if (mEmptyLayout != null && mEmptyLayout.getEmptyStatus() != 1) {
                    finish();
                }
            }
        });
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);
        if (getIntent() != null) {
            // showOrderInfo and every commit step dereference orderParam, so the
            // "create_order_data" extra must hold its JSON.
            orderParam = GsonUtils.fromJson(getIntent().getStringExtra("create_order_data"), OrderCreateParam.class);
            doctorId = getIntent().getStringExtra("health_code");
            useOldBodyImg = getIntent().getIntExtra("use_body", 0);
            // The body section is hidden here when showBody is false; only getUserInfoSuccess can
            // make it visible later.
            showBody = getIntent().getIntExtra("use_body", 0) == 1;
            if (!showBody) {
                lyUserBodyMeasure.setVisibility(View.GONE);
            }

            showOrderInfo();
            noticeShow = getIntent().getBooleanExtra("show_order_notice_dialog", false);
        }
        // A single dialog instance is shared by the createOrderSuccess paths and dismissed again
        // in noticeSuccess and publishFreeSuccess.
        dialog = new OrderPayNoticeDialog();
        hideLoading();
    }

    /**
     * 展示订单信息
     */
    private void showOrderInfo() {
        // Sex 0 shows 女; any other value shows 男.
        tvSex.setText(orderParam.getSex() == 0 ? "女" : "男");

        // The birthday must use the yyyy-MM-dd form; the age is counted up to the current date.
        tvAge.setText(DateUtils.getAge(TimeUtils.string2Date(orderParam.getBirthday(), new SimpleDateFormat("yyyy-MM-dd")), new Date()) + "");
        // getPart() must be a numeric string, or Integer.parseInt throws NumberFormatException.
        tvPart.setText(OrderUtils.getOrderPartByInt(Integer.parseInt(orderParam.getPart())));
        tvSymptomDesc.setText(orderParam.getDesc());

        // Report pictures appear in a 4-column vertical staggered grid only for a non-empty list;
        // a null or empty list hides the section.
        if (orderParam.getImgList() != null && orderParam.getImgList().size() > 0) {
            lyUserHospitalReport.setVisibility(View.VISIBLE);
            PictureAdapter pictureAdapter = new PictureAdapter(mContext, orderParam.getImgList(), 4);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            rvExamineReport.setLayoutManager(layoutManager);
            rvExamineReport.setAdapter(pictureAdapter);
        } else {
            lyUserHospitalReport.setVisibility(View.GONE);
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads the current user's profile so getUserInfoSuccess can decide whether to show the
        // saved body images.
        mPresenter.getUserInfo(UserInfoHelper.getCurrentAuthKey(mContext));
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void canCreateOrder(OrderQueuePayDataBean canCreateDataBean) {
        hideLoading();
    }

    @Override
    public void rejectCreateOrder(ErrorInfo error) {
        hideLoading();
        // Error code 202054 gets a two-button dialog, and both buttons only dismiss it; any other
        // error gets a single 知道了 button.
        if (error.getErrorCode() == 202054) {
            new c_2.c_3(mContext)
                    .a("提示")
                    .b(error.getMsg())
                    .a("暂不定制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .x(ContextCompat.getColor(mContext, R.color.main_theme_color))
                    .c("继续定制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .h(RxImageTool.dp2px(160))
                    .g()
                    .b(0.6f)
                    .show();
        } else {
            new c_2.c_3(mContext)
                    .a("提示")
                    .b(error.getMsg())
                    .x(ContextCompat.getColor(mContext, R.color.main_theme_color))
                    .c("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .h(RxImageTool.dp2px(160))
                    .g()
                    .b(0.6f)
                    .show();
        }
    }

    @Override
    public void createOrderSuccess(OrderCreateDataBean orderCreateDataBean) {
        // Re-enabled here and in the error callbacks, since the commit click disables it to block
        // duplicate orders.
        tvCommit.setEnabled(true);
        // Stored before the null check so publishFreeSuccess can reuse it after a free publish.
        dataBean = orderCreateDataBean;
        hideLoading();
        if (orderCreateDataBean == null) {
            RxToast.normal("订单信息异常");
            return;
        }

        orderId = orderCreateDataBean.getOrder_number();

        // A bullet box means the order needs one more step; without one the booking is finished at
        // once.
        if (orderCreateDataBean.getBullet_box() != null) {
            OrderQueuePayDataBean payDataBean = new OrderQueuePayDataBean();
            payDataBean.setBullet_type(orderCreateDataBean.getBullet_box().getBullet_type());
            payDataBean.setMessage(orderCreateDataBean.getBullet_box().getMessage());
            payDataBean.setReservation(orderCreateDataBean.getBullet_box().getReservation());
            // Type 0 publishes the order as free straight away, with no dialog.
            if (payDataBean.getBullet_type() == 0) {
                showLoading();
                mPresenter.publishFreeOrder(orderId);
            } else if (payDataBean.getBullet_type() == 2) {
                if (noticeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("health_code", doctorId);
                    bundle.putString("order_id", orderId);
                    bundle.putParcelable("order_success_data", orderCreateDataBean);
                    ActivityUtils.startActivity(bundle, mActivity, OrderQueuePayActivity.class);
                } else {
                    dialogShow = true;
                    dialog.showDialog(mActivity, payDataBean, new OrderPayNoticeDialog.PayClickCallBack() {
                        @Override
                        public void payClick() {
                            dialogShow = false;
                            Bundle bundle = new Bundle();
                            bundle.putString("health_code", doctorId);
                            bundle.putString("order_id", orderId);
                            bundle.putParcelable("order_success_data", orderCreateDataBean);
                            ActivityUtils.startActivity(bundle, mActivity, OrderQueuePayActivity.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void nextClick() {
                            showLoading();
                            mPresenter.tomorrowNotice();
                            dialogShow = false;
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Any other type shows the same dialog, but its second button publishes the order
                // as free.
                dialogShow = true;
                dialog.showDialog(mActivity, payDataBean, new OrderPayNoticeDialog.PayClickCallBack() {
                    @Override
                    public void payClick() {
                        dialog.dismiss();
                        dialogShow = false;
                        Bundle bundle = new Bundle();
                        bundle.putString("health_code", doctorId);
                        bundle.putString("order_id", orderId);
                        bundle.putParcelable("order_success_data", orderCreateDataBean);
                        ActivityUtils.startActivity(bundle, mActivity, OrderQueuePayActivity.class);
                    }

                    @Override
                    public void nextClick() {
                        showLoading();
                        dialog.dismiss();
                        dialogShow = false;
                        mPresenter.publishFreeOrder(orderId);
                    }
                });
            }
        } else {
            // Removes the saved draft, stored under the same key as the intent extra, before
            // leaving.
            SPUtils.remove("create_order_data");
            RxToast.normal("预约成功");
            Bundle bundle = new Bundle();
            if (StringUtils.isTrimEmpty(doctorId)) {
                bundle.putParcelable("order_success_data",orderCreateDataBean);
                ActivityUtils.startActivity(bundle, mActivity, OrderSuccessActivity.class);
            } else {
                bundle.putString("order_id", orderId);
                ActivityUtils.startActivity(bundle, mActivity, OrderDetailsActivity.class);
            }
        }
    }

    @Override
    public void createOrderError(ErrorInfo error) {
        // Re-enables commit for a retry; the next click resets imgIndex and imgList.
        tvCommit.setEnabled(true);
        hideLoading();
        RxToast.normal("提交订单失败");
    }

    @Override
    public void noticeSuccess(MessageBean messageBean) {
        hideLoading();
        dialog.dismiss();
        // Closes the earlier screens of the order flow along with this one.
        ActivityUtils.finishActivity(OrderCreateActivity.class);
        ActivityUtils.finishActivity(BodyMeasureActivity.class);
        finish();
    }

    @Override
    public void noticeError(ErrorInfo error) {
        hideLoading();
        NetUtil.showErrorInfo(error);
    }

    @Override
    public void publishFreeSuccess(MessageBean bean) {
        hideLoading();
        dialog.dismiss();
        // Same exit as the path without a bullet box in createOrderSuccess, and it also closes the
        // earlier flow screens.
        SPUtils.remove("create_order_data");
        Bundle bundle = new Bundle();
        if (StringUtils.isTrimEmpty(doctorId)) {
            bundle.putParcelable("order_success_data",dataBean);
            ActivityUtils.startActivity(bundle, mActivity, OrderSuccessActivity.class);
        } else {
            bundle.putString("order_id", orderId);
            ActivityUtils.startActivity(bundle, mActivity, OrderDetailsActivity.class);
        }
        ActivityUtils.finishActivity(OrderCreateActivity.class);
        ActivityUtils.finishActivity(BodyMeasureActivity.class);
        finish();
    }

    @Override
    public void publishFreeError(ErrorInfo error) {
        hideLoading();
        NetUtil.showErrorInfo(error);
    }

    @Override
    public void getUserInfoSuccess(UserInfoModelBean infoModelBean) {
        if (infoModelBean != null) {
            // Body images show only when showBody is set and the list has at least two entries,
            // the first two of them non-blank; those two are saved as the main and side images.
            if (infoModelBean.getBody_image() != null && infoModelBean.getBody_image().size() > 1 && showBody && !StringUtils.isTrimEmpty(infoModelBean.getBody_image().get(0)) && !StringUtils.isTrimEmpty(infoModelBean.getBody_image().get(1))) {
                lyUserBodyMeasure.setVisibility(View.VISIBLE);
                PictureAdapter mBodyImgAdapter = new PictureAdapter(mContext, infoModelBean.getBody_image(), 2);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvBodyAssessment.setLayoutManager(layoutManager);
                rvBodyAssessment.setAdapter(mBodyImgAdapter);
                SPUtils.save("body_image_main", infoModelBean.getBody_image().get(0));
                SPUtils.save("body_image_side", infoModelBean.getBody_image().get(1));
            } else {
                lyUserBodyMeasure.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getUserInfoError(ErrorInfo error) {

    }

    @Override
    public void getImageCosSuccess(ImageCosDataBean imageCosDataBean) {
        // Uploads the local file at imgIndex to the path the server returned, signed with the
        // returned signature.
        mPresenter.uploadImage(imageCosDataBean.getPath(), orderParam.getImgList().get(imgIndex), imageCosDataBean.getSignature());
    }

    @Override
    public void getImageCosError(ErrorInfo error) {
        tvCommit.setEnabled(true);
        RxToast.normal("上传失败");
        hideLoading();
    }

    @Override
    public void uploadImageToCosSuccess(UploadPhotoDataBean uploadPhotoDataBean) {
        // Stores the uploaded file's access URL at the position its source entry had.
        imgList.add(uploadPhotoDataBean.getData().getAccess_url());
        // Example with three entries [local, http, local]: after the first upload imgIndex becomes
        // 1, and the http entry goes to createOrder, which copies it, advances to 2 and requests
        // another upload path. That upload's success finds 2 + 1 not below 3 and submits the
        // order.
        if (imgIndex + 1 < orderParam.getImgList().size()) {
            imgIndex = imgIndex + 1;
            if (orderParam.getImgList().get(imgIndex).startsWith("http")) {
                createOrder();
            } else {
                extendName = orderParam.getImgList().get(imgIndex);
                mPresenter.getImageCosPath(0, extendName.substring(extendName.lastIndexOf(".") + 1));
            }
        } else {
            mPresenter.createOrder(orderParam.getSex(), orderParam.getBirthday(), orderParam.getPart(), orderParam.getDesc(), imgList == null || imgList.size() == 0 ? "" : new Gson().toJson(imgList), doctorId, useOldBodyImg);
        }
    }

    @Override
    public void uploadImageToCosError() {
        tvCommit.setEnabled(true);
        RxToast.normal("上传失败");
        hideLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the dialog flag is set, the first back press clears the flag and skips the default
        // key handling, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogShow) {
            dialogShow = false;
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.tv_commit)
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Disabled until createOrderSuccess or an error callback re-enables it.
                tvCommit.setEnabled(false);
                showLoading();
                // Resetting both lets a retry after an error start again from the first picture
                // with no leftover URLs.
                imgIndex = 0;
                imgList.clear();
                createOrder();
                break;
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        if (orderParam.getImgList() == null || orderParam.getImgList().size() <= 0 || imgIndex > orderParam.getImgList().size() - 1) {
            // Reached when the list is null, empty or fully walked; an empty imgList is sent as an
            // empty string, otherwise as a JSON array of URLs.
            mPresenter.createOrder(orderParam.getSex(), orderParam.getBirthday(), orderParam.getPart(), orderParam.getDesc(), imgList == null || imgList.size() == 0 ? "" : new Gson().toJson(imgList), doctorId, useOldBodyImg);
        } else if (orderParam.getImgList().get(imgIndex).startsWith("http")) {
            imgList.add(orderParam.getImgList().get(imgIndex));
            imgIndex = imgIndex + 1;
            createOrder();
        } else {
            extendName = orderParam.getImgList().get(imgIndex);

            // A path with no dot sends the whole path, since lastIndexOf returns -1 and substring
            // starts at 0; the walk resumes in getImageCosSuccess and uploadImageToCosSuccess.
            mPresenter.getImageCosPath(0, extendName.substring(extendName.lastIndexOf(".") + 1));
        }
    }

}
