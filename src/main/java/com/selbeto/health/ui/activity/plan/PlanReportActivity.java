/*
 * Shows one plan order as two swipeable pages, a plan page and a report page, and adjusts the
 * bottom bars and the more menu to the order's status. The order id comes from the "order_id"
 * extra. updateViews asks PlanReportDetailsPresenter for the details, and showPlanDetails stores
 * the bean, publishes it into an activity-scoped BaseViewModel and calls changeByStatus. Every
 * click goes through clickView, which reads the stored bean, so the handlers rely on a completed
 * load. Adding a plan, the session list, comments, order details and cancellation all start there,
 * and a cancellation reported back to onActivityResult closes this screen.
 */
package com.selbeto.health.ui.activity.plan;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selbeto.health.R;
import com.selbeto.health.callback.CancelOrderCallback;
import com.selbeto.health.di.plan.contract.PlanReportDetailsContract;
import com.selbeto.health.di.plan.presenter.PlanReportDetailsPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.selbeto.health.ui.activity.order.OrderCancelActivity;
import com.selbeto.health.ui.activity.order.OrderCommentActivity;
import com.selbeto.health.ui.activity.order.OrderDetailsActivity;
import com.selbeto.health.ui.adapter.main.MainViewPagerAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.dialog.plan.SelectStartDaySheetDialog;
import com.selbeto.health.ui.fragment.plan.PlanReportInfoFragment;
import com.selbeto.health.ui.fragment.plan.PlanReportServiceFragment;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;

/**
 * 我的方案报告
 */
public class PlanReportActivity extends BaseActivity<PlanReportDetailsPresenter> implements PlanReportDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tl_report_top)
    SegmentTabLayout tlReportTop;
    @BindView(R.id.vp_plan_report)
    ViewPager vpPlanReport;
    @BindView(R.id.tv_report_add_now)
    TextView tvReportAddNow;
    @BindView(R.id.ly_pay_bottom)
    LinearLayout lyPayBottom;
    @BindView(R.id.tv_go)
    RadiusTextView tvGo;
    @BindView(R.id.ly_bottom_go)
    LinearLayout lyBottomGo;
    @BindView(R.id.tv_plan_price)
    TextView tvPlanPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;


    MainViewPagerAdapter viewPagerAdapter;

    /**
     * Pairs the OrderCancelActivity launch in cancelOrder with the check in onActivityResult.
     */
    private static final int    CANCELREQUEST          = 1001;

    /**
     * Last loaded order; changeByStatus and every click handler read it, so showPlanDetails must
     * have set it before they run.
     */
    PlanReportDataBean dataBean;


    String orderId;

    /**
     * Receives each loaded bean in showPlanDetails so it can be shared beyond this activity's own
     * fields.
     */
    BaseViewModel<PlanReportDataBean> viewModel;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PlanReportDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color._f2));  // 设置状态栏颜色
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));  //设置状态栏白底黑字
        e.a(this);

        // The pager gets its fragments first; initTabLayout then links the pager and the tab bar.
        initViewPager();
        initTabLayout();
        if (null != getIntent()) {
            orderId = getIntent().getStringExtra("order_id");
        } else {
            finish();
        }
        // ViewModelProviders.of(this) scopes the model to this activity, so any request for
        // BaseViewModel against this activity returns the same instance that holds the data set in
        // showPlanDetails.
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);

    }

    private void initViewPager() {
        viewPagerAdapter= new MainViewPagerAdapter(getSupportFragmentManager());
        // Fragment order must match the tab titles set in initTabLayout: index 0 is the plan tab
        // and index 1 the report tab.
        viewPagerAdapter.addFragment(new PlanReportServiceFragment());
        viewPagerAdapter.addFragment(new PlanReportInfoFragment());
        vpPlanReport.setAdapter(viewPagerAdapter);
    }

    private void initTabLayout() {
        tlReportTop.setTabData(new String[]{"方案","报告"});
        // Tabs and pager are kept in step both ways: picking a tab moves the pager, and a swipe
        // selects the matching tab.
        tlReportTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPlanReport.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpPlanReport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlReportTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPlanReport.setCurrentItem(0);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every update reloads the whole order by orderId; showPlanDetails hides the loading
        // indicator again.
        showLoading();
        mPresenter.getPlanDetails(orderId);

    }

    @Override
    protected void loadMore() {

    }

    /**
     * All three status views are hidden first, so a reload never leaves views from an earlier
     * status on screen. Statuses 4 and 5 then show the more icon and the pay bar, 6 shows the more
     * icon and the go bar labelled 评价, and any other value leaves all three hidden.
     */
    private void changeByStatus(){
        lyPayBottom.setVisibility(View.GONE);
        lyBottomGo.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        // The original price is drawn struck through whatever the status is.
        RxTextTool.getBuilder(dataBean.getOriginal_price()).setStrikethrough().into(tvPlanPrice);
        // parseInt throws NumberFormatException if order_status is not a plain integer, and the
        // same holds in clickView.
        switch (Integer.parseInt(dataBean.getOrder_status())) {
            case 4:
            case 5:
                ivMore.setVisibility(View.VISIBLE);
                lyPayBottom.setVisibility(View.VISIBLE);
                lyBottomGo.setVisibility(View.GONE);
                break;
            case 6:
                ivMore.setVisibility(View.VISIBLE);
                lyPayBottom.setVisibility(View.GONE);
                lyBottomGo.setVisibility(View.VISIBLE);
                tvGo.setText("评价");
                break;
        }
    }

    @Override
    public void showPlanDetails(PlanReportDataBean dataBean) {
        // The bean goes into the field before changeByStatus runs, because that method reads it
        // from the field.
        this.dataBean = dataBean;
        hideLoading();
        viewModel.setLiveData(dataBean);
        changeByStatus();

    }

    @Override
    public void showPlanDetailsError(ErrorInfo error) {
        showNetError();
    }

    @Override
    public void addPlanSuccess(MessageBean messageBean) {
        Bundle bundle = new Bundle();
        // After a plan is added, the session list opens for this order and the details are
        // reloaded so the bottom bars follow the new status.
        bundle.putString("order_id", dataBean.getOrder_number());
        ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
        showLoading();
        mPresenter.getPlanDetails(orderId);
    }

    @Override
    public void addPlanError(ErrorInfo error) {
        hideLoading();
        NetUtil.showErrorInfo(error);
    }

    /**
     * The start day picked in the dialog is turned into a time by DateUtils.getTimeForDay and sent
     * with the order number; addPlanSuccess or addPlanError then takes over from the loading
     * state.
     */
    private void addPlan(){
        SelectStartDaySheetDialog.showDialog(this, new SelectStartDaySheetDialog.SelectionDialogCallBack() {
            @Override
            public void sure(int day) {
                mPresenter.addPlan(dataBean.getOrder_number(), DateUtils.getTimeForDay(day));
                showLoading();
            }
        });
    }

    @OnClick({R.id.tv_report_add_now, R.id.iv_back, R.id.tv_go, R.id.iv_more})
    public void clickView(View v){
        // One bundle is shared by the branches that pass the order number on.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.tv_report_add_now:
                // Status 4 adds the plan through the start-day dialog, status 5 goes straight to
                // the session list, and any other status does nothing here.
                if (Integer.parseInt(dataBean.getOrder_status()) == 4) {
                    addPlan();
                } else if (Integer.parseInt(dataBean.getOrder_status()) == 5) {
                    bundle.putString("order_id", dataBean.getOrder_number());
                    ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go:
                bundle.putString("order_id", dataBean.getOrder_number());
                // The action is chosen by the button's current label text, so the label strings
                // set elsewhere and the strings compared here must stay identical.
                if (tvGo.getText().toString().equals("开始训练")) {
                    ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
                } else if (tvGo.getText().toString().equals("评价")) {
                    ActivityUtils.startActivity(bundle, OrderCommentActivity.class);
                }
                break;
            case R.id.iv_more:
                // For status 6 a toast says the finished order cannot be cancelled, and no menu is
                // built.
                if (Integer.parseInt(dataBean.getOrder_status()) == 6) {
                    RxToast.normal("订单已完成，不能取消");
                    return;
                }
                // The popup is built with the dialog_order_top layout, RxImageTool.dp2px(120) and
                // ivMore passed in; the two rows below are looked up in its content view.
                com.c.a.a.b_2 popwindow = new com.c.a.a.b_2.a_2(mContext).a(R.layout.dialog_order_top).a(RxImageTool.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT).f(true).a(0.7f).a().a(ivMore, 0, -10);
                View contentView = popwindow.d().getContentView();
                LinearLayout linearLayoutDetail = (LinearLayout) contentView.findViewById(R.id.ll_order_pop_details);
                linearLayoutDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, OrderDetailsActivity.class);
                        popwindow.c();
                        // This screen finishes after the order details open, so going back does
                        // not return here.
                        finish();
                    }
                });
                LinearLayout linearLayoutCancel = (LinearLayout) contentView.findViewById(R.id.ll_order_pop_cancel);
                linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder();
                    }
                });
                break;

        }
    }
    private void cancelOrder(){
        // The cancel screen opens only through the callback handed to checkCancelOrderNum, started
        // for a result under CANCELREQUEST.
        checkCancelOrderNum(dataBean.getOrder_number(), new CancelOrderCallback() {
            @Override
            public void toCancelOrderActivity() {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", dataBean.getOrder_number());
                ActivityUtils.startActivityForResult(bundle, PlanReportActivity.this, OrderCancelActivity.class, CANCELREQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the value of Activity.RESULT_FIRST_USER; any other result, such as
        // RESULT_CANCELED, keeps this screen open.
        if (requestCode == CANCELREQUEST && resultCode == 1) {
            finish();
        }
    }
}
