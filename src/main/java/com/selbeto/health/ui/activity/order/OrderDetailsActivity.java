/*
 * Shows one order's details, fetched through OrderDetailsPresenter for the order_id passed in the
 * Intent, and reshapes the page according to the order's status. A fetch starts from updateViews,
 * from a cancel result, from the refresh broadcast or when onResume sees a status change.
 * onGetOrderDetails stores the bean, syncs the cached home order, fills the views, applies the
 * status rules and builds the image grids. The order_status field is seeded from the Intent and
 * then replaced on each fetch, and it decides the toolbar menu and the cancel dialog's labels.
 */
package com.selbeto.health.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.widget.a.a.a_2;
import com.selbeto.health.R;
import com.selbeto.health.callback.CancelOrderCallback;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.order.contract.OrderDetailsContract;
import com.selbeto.health.di.order.presenter.OrderDetailsPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.user.OrderDetailsBean;
import com.selbeto.health.module.im.BroadcastManager;
import com.selbeto.health.ui.activity.plan.PlanReportActivity;
import com.selbeto.health.ui.adapter.picture.PictureAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.util.OrderUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.view.RxToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * @class describe 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.View {
    /**
     * Request code for OrderCancelActivity; onActivityResult reloads only when this code comes
     * back with result 1.
     */
    private static final int CANCEL_REQUEST = 1001;
    @BindView(R.id.chronometer_order_cd)
    Chronometer chronometerOrderCd;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rv_examine_report)
    RecyclerView rvExamineReport;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_upshot_desc)
    TextView tvUpshotDesc;
    @BindView(R.id.tv_upshot)
    TextView tvUpshot;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;
    @BindView(R.id.tv_symptom_desc)
    TextView tvSymptomDesc;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_waiting_orders)
    LinearLayout llWaitingOrders;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.rv_body_assessment)
    RecyclerView rvBodyAssessment;
    @BindView(R.id.sl_root)
    ScrollView slRoot;
    @BindView(R.id.tv_custom_scheme)
    TextView tvCustomScheme;
    @BindView(R.id.ll_see_scheme)
    LinearLayout llSeeScheme;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.ll_therapists_details)
    LinearLayout llTherapistsDetails;
    @BindView(R.id.ly_order_pay)
    LinearLayout lyOrderPay;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ly_user_hospital_report)
    LinearLayout lyUserHospitalReport;
    @BindView(R.id.ly_user_body_measure)
    LinearLayout lyUserBodyMeasure;
    @BindView(R.id.ly_body_question)
    LinearLayout lyBodyQuestion;
    @BindView(R.id.ly_user_info)
    LinearLayout lyUserInfo;
    @BindView(R.id.ly_user_report)
    LinearLayout lyUserReport;
    private String order_id;
    /**
     * Labels of the cancel dialog; the dialog reads this field each time the menu is tapped, so
     * changeOrderState can swap the wording after a fetch.
     */
    private String[] cancelItems;
    /**
     * Whole hours on the order chronometer, recomputed on every tick and read only inside the tick
     * listener.
     */
    private int xiaoshi;//小时
    /**
     * Starts as the Intent extra, or -1 when it is absent, and is replaced by the parsed status of
     * each fetched bean.
     */
    private int order_status;
    /**
     * Last fetched details; null until the first successful fetch.
     */
    OrderDetailsBean dataBean;

    @Override
    public void initValue() {
        super.initValue();
        order_id = getIntent().getStringExtra("order_id");
        // -1 matches none of the statuses 1 to 7, so a missing extra still installs the menu icon
        // in initViews and differs from any cached status in onResume.
        order_status = getIntent().getIntExtra("order_status", -1);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, so fetch results come back through
        // onGetOrderDetails or onGetOrderDetailsError.
        mPresenter = new OrderDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        mTitleLayout.setTvCenterTitle("订单详情");
        mTitleLayout.setTitleBarColors(R.color._f2);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        // The status bar colour matches the title bar colour set just above.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);
        cancelItems = new String[]{"我再想想", "取消订单"};
        // The more icon and its cancel dialog are installed only when the launch status is not 2,
        // 6 or 7; changeOrderState later only toggles the icon's visibility.
        if (order_status == 6 || order_status == 7 || order_status == 2) {

        } else {
            mTitleLayout.setIvRight(R.drawable.ic_bar_more, new AutoLoadToolbarLayout.OnRightImagerClickListener() {
                @Override
                public void onClickRightImager(View view) {
                    a_2.f builder = new a_2.f(mContext).a(cancelItems)
                            .a("是否取消订单？")
                            .b(0, R.color.main_theme_color)
                            .b(1, R.color.colorTranslucent_20)
                            .a(new a_2.h() {
                                @Override
                                public void onClick(com.aries.ui.widget.a_2 dialog, View itemView, int position) {
                                    // Index 1 is the second label, "取消订单" or, for status 1,
                                    // "不想等了", and it starts cancellation; index 0 just closes the
                                    // dialog.
                                    if (position == 1) {
                                        cancelOrder();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                    builder.g().b(0.4f).show();
                }
            });
        }
        // Each refresh broadcast refetches the details. The receiver is removed in onPause when
        // the activity is finishing, and otherwise in onDestroy.
        BroadcastManager.getInstance(mContext).addAction("action_refersh_order_state", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getOrderDetails(UserInfoHelper.getCurrentAuthKey(mContext),
                        order_id,
                        UserInfoHelper.getCurrentHzCode(mContext));
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Without an order id there is nothing to cancel, so the tap does nothing.
        if (StringUtils.isTrimEmpty(order_id)) {
            return;
        }
        // checkCancelOrderNum is handed a callback whose toCancelOrderActivity opens
        // OrderCancelActivity for a result under CANCEL_REQUEST, with the id in the bundle.
        checkCancelOrderNum(order_id, new CancelOrderCallback() {
            @Override
            public void toCancelOrderActivity() {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", order_id);
                ActivityUtils.startActivityForResult(bundle, OrderDetailsActivity.this, OrderCancelActivity.class, CANCEL_REQUEST);
            }
        });
    }

    /**
     * @describe 根据order状态设置样式
     */
    private void changeOrderState() {
        // Menu visibility and dialog labels are reset first so a status change between fetches
        // does not keep the previous branch's settings; a status outside 1 to 7 ends with only
        // these defaults.
        mTitleLayout.setIvRightVisible(View.VISIBLE);
        cancelItems = new String[]{"我再想想", "取消订单"};
        // Each branch sets only some views, and any view it leaves alone keeps what
        // changeViewValue or an earlier fetch set; for example, status 7 leaves
        // llTherapistsDetails as doctor_desc decided.
        if (1 == order_status) {
            ViewUtils.visible(llWaitingOrders);
            ViewUtils.gone(llTherapistsDetails);
            ViewUtils.gone(llSeeScheme);
            // Waiting orders use different wording for the same two-item dialog, and index 1 still
            // calls cancelOrder.
            cancelItems = new String[]{"继续等待", "不想等了"};
        } else if (2 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.gone(llSeeScheme);
            ViewUtils.gone(tvCustomScheme);
            mTitleLayout.setIvRightVisible(View.GONE);
        } else if (3 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.visible(llTherapistsDetails);
            ViewUtils.gone(llSeeScheme);
        } else if (4 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.visible(llTherapistsDetails);
            ViewUtils.visible(llSeeScheme);
        } else if (5 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.visible(llTherapistsDetails);
            ViewUtils.visible(llSeeScheme);
        } else if (6 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.visible(llTherapistsDetails);
            ViewUtils.gone(llSeeScheme);
            ViewUtils.visible(llComment);
            mTitleLayout.setIvRightVisible(View.GONE);
        } else if (7 == order_status) {
            ViewUtils.gone(llWaitingOrders);
            ViewUtils.gone(tvCustomScheme);
            ViewUtils.gone(llSeeScheme);
            ViewUtils.gone(llComment);
            mTitleLayout.setIvRightVisible(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result 1 from the cancel screen the page reloads behind the loading view, and
        // setResult(1) passes the same code to the activity that started this one.
        if (requestCode == CANCEL_REQUEST && resultCode == 1) {
            showLoading();
            mPresenter.getOrderDetails(UserInfoHelper.getCurrentAuthKey(mContext),
                    order_id,
                    UserInfoHelper.getCurrentHzCode(mContext));
            setResult(1);
        }
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The loading view is shown before the request, and both onGetOrderDetails and
        // onGetOrderDetailsError hide it.
        showLoading();
        mPresenter.getOrderDetails(UserInfoHelper.getCurrentAuthKey(mContext), order_id, UserInfoHelper.getCurrentHzCode(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        HomeNowOrderDataBean homeNowOrderDataBean = RongHelper.getHomeOrderData();
        // The cached home order is compared by status alone, with no order-number check here; a
        // mismatch refetches without showing the loading view.
        if (homeNowOrderDataBean != null) {
            if (homeNowOrderDataBean.getOrder_status() != this.order_status) {
                mPresenter.getOrderDetails(UserInfoHelper.getCurrentAuthKey(mContext), order_id, UserInfoHelper.getCurrentHzCode(mContext));
            }
        }
    }

    @OnClick({2131296833, 2131296782, 2131296777, 2131296761, 2131297547})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Only three ids are handled, and a click from any other bound view falls through with no
        // action.
        switch (view.getId()) {
            case R.id.tv_custom_scheme:
                //个性化方案
                RongHelper.startPrivateChat2(mContext, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname());
                break;
            case R.id.ll_comment:
                // The bundle key is "order_id", but its value is the bean's order number; the
                // scheme case below does the same.
                bundle.putString("order_id", dataBean.getOrder_number());
                ActivityUtils.startActivity(bundle, OrderCommentActivity.class);
                break;
            case R.id.ll_see_scheme:
                bundle.putString("order_id", dataBean.getOrder_number());
                ActivityUtils.startActivity(bundle, PlanReportActivity.class);
                break;
        }
    }

    @Override
    public void onGetOrderDetails(OrderDetailsBean dataBean) {
        this.dataBean = dataBean;
        // Integer.parseInt throws NumberFormatException for a null or non-numeric status, before
        // any view is updated.
        order_status = Integer.parseInt(dataBean.getOrder_status());
        HomeNowOrderDataBean homeNowOrderDataBean = RongHelper.getHomeOrderData();
        // Only when the cached home order is this same order are its doctor and status updated and
        // saved back as JSON under "home_order_data", which keeps onResume's comparison in step.
        if (homeNowOrderDataBean != null && homeNowOrderDataBean.getOrder_number().equals(dataBean.getOrder_number())) {
            homeNowOrderDataBean.setDoctor_desc(dataBean.getDoctor_desc());
            homeNowOrderDataBean.setOrder_status(Integer.parseInt(dataBean.getOrder_status()));
            SPUtils.save("home_order_data", GsonUtils.toJson(homeNowOrderDataBean));
        }
        hideLoading();
        // changeViewValue runs first so that changeOrderState can override the llTherapistsDetails
        // visibility that changeViewValue set from doctor_desc, for statuses 1, 3, 4, 5 and 6.
        changeViewValue();
        changeOrderState();
        // A null or empty list hides the section; otherwise every fetch installs a new
        // PictureAdapter and a new three-column vertical staggered grid.
        if (dataBean.getHospital_image() == null || dataBean.getHospital_image().size() == 0) {
            lyUserHospitalReport.setVisibility(View.GONE);
        } else {
            lyUserHospitalReport.setVisibility(View.VISIBLE);
            PictureAdapter rvAdapter = new PictureAdapter(mContext, dataBean.getHospital_image());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvExamineReport.setLayoutManager(staggeredGridLayoutManager);
            rvExamineReport.setAdapter(rvAdapter);
        }

        // Body images follow the same rule with their own grid.
        if (dataBean.getBody_image() == null || dataBean.getBody_image().size() == 0) {
            lyUserBodyMeasure.setVisibility(View.GONE);
        } else {
            lyUserBodyMeasure.setVisibility(View.VISIBLE);
            PictureAdapter rvBodyAdapter = new PictureAdapter(mContext, dataBean.getBody_image());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvBodyAssessment.setLayoutManager(staggeredGridLayoutManager);
            rvBodyAssessment.setAdapter(rvBodyAdapter);
        }

        // isTrimEmpty treats null and whitespace-only text as empty, so such a question hides the
        // whole block.
        if (!StringUtils.isTrimEmpty(dataBean.getBody_question())) {
            lyBodyQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(dataBean.getBody_question());
        } else {
            lyBodyQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * @describe 给页面属性赋值
     */
    private void changeViewValue() {
        tvSex.setText(StringUtils.isNullTurnEmpty(dataBean.getSex()));
        // Age is joined with "" to make it a string before isNullStringTo0 is applied.
        tvAge.setText(StringUtils.isNullStringTo0(dataBean.getAge()+""));
        // Part arrives as a string and is parsed for OrderUtils, so non-numeric text throws
        // NumberFormatException.
        tvPart.setText(OrderUtils.getOrderPartByInt(Integer.parseInt(dataBean.getPart())));
        // An empty or whitespace diagnosis hides both the result text and the whole report block.
        if (StringUtils.isTrimEmpty(dataBean.getDiagnose_upshot())) {
            lyUserReport.setVisibility(View.GONE);
            tvUpshot.setVisibility(View.GONE);
        } else {
            tvUpshot.setText(dataBean.getDiagnose_upshot());
            tvUpshot.setVisibility(View.VISIBLE);
            lyUserReport.setVisibility(View.VISIBLE);
        }
        if (dataBean.getDoctor_desc() != null) {
            llTherapistsDetails.setVisibility(View.VISIBLE);
            tvItemTitle.setText(dataBean.getDoctor_desc().getNickname());
            tvItemSubTitle.setText(dataBean.getDoctor_desc().getCertified_identity());
            GlideUtils.loadImage(mContext, dataBean.getDoctor_desc().getAvatar(), ivHead);
        } else {
            llTherapistsDetails.setVisibility(View.GONE);
        }
        tvUpshotDesc.setText(dataBean.getDiagnose_report());
        tvSymptomDesc.setText(dataBean.getSymptom_desc());
        // Order type 1 shows the fee row with fee_content; any other type is labelled as a normal
        // order and the fee row is hidden.
        if (dataBean.getOrder_type() == 1) {
            tvOrderType.setText("插队预约");
            lyOrderPay.setVisibility(View.VISIBLE);
            tvOrderPayMoney.setText(dataBean.getFee_content());
        } else {
            tvOrderType.setText("普通订单");
            lyOrderPay.setVisibility(View.GONE);
        }
        // The base makes the elapsed time equal the time since created_at plus 10 s. The
        // difference is multiplied by 1000 to give milliseconds, so both times are taken as
        // seconds. For example, an order created 125 s ago shows 135 s, which Chronometer renders
        // as 02:15 before the prefix below is added.
        chronometerOrderCd.setBase(SystemClock.elapsedRealtime() - ((10 * 1000) + ((TimeUtil.getCurrentSeconds() - dataBean.getCreated_at()) * 1000L)));
        chronometerOrderCd.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer cArg) {
                // Elapsed milliseconds divided by 1000 and then by 3600 give whole hours: 135 s
                // gives 0 and 3,900 s gives 1.
                xiaoshi = (int) ((SystemClock.elapsedRealtime() - cArg.getBase()) / 1000 / 3600);
                // Chronometer's own text is MM:SS under an hour and H:MM:SS after, so this format
                // makes the display uniform: at 0 hours it reads "00:02:15", from 1 to 9 hours a 0
                // is prefixed, as in "01:05:00", and from 10 hours the text is used as is.
                if (xiaoshi > 0 && xiaoshi < 10) {
                    cArg.setFormat("0%s");
                } else if (xiaoshi == 0) {
                    cArg.setFormat("00:%s");
                } else {
                    cArg.setFormat("%s");
                }
            }
        });
        // start runs on every fetch; the new base set above resets the count.
        chronometerOrderCd.start();
    }

    @Override
    public void onGetOrderDetailsError(ErrorInfo errorInfo) {
        hideLoading();
        // Network and other errors switch to the net-error view; any other state shows the server
        // message as a toast.
        if (errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState() || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            showNetError();
        } else {
            RxToast.normal(errorInfo.getMsg());
        }
    }

    /**
     * Every received message triggers a refetch without the loading view, and the method returns
     * false for each one.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            //refersh data
            mPresenter.getOrderDetails(UserInfoHelper.getCurrentAuthKey(mContext), order_id, UserInfoHelper.getCurrentHzCode(mContext));
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's layout once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Only removed here when finishing, so the receiver stays active while the page is merely
            // paused.
            BroadcastManager.getInstance(mContext).destroy("action_refersh_order_state");
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped while finishing, because onPause has already removed the receiver in that case.
        if (!isFinishing()) {
            BroadcastManager.getInstance(mContext).destroy("action_refersh_order_state");
        }
        super.onDestroy();
    }
}
