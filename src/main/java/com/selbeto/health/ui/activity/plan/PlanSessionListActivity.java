/*
 * Shows the plan sessions of one order in a RecyclerView and, for some orders, offers to cancel
 * the order. initViews reads order_id, order_status and order_type from the launching intent, and
 * updateViews asks PlanSessionListPresenter for the list, which answers through
 * showPlanSessionList or showError. showPlanSessionList stores the bean and calls initAdapter,
 * which builds the adapter with a header the first time, saves the notice, sets the header title
 * and opens a week after a short delay. Choosing cancel starts OrderCancelActivity for a result,
 * and a result code of 1 closes this screen.
 */
package com.selbeto.health.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.a.a.a_2;
import com.selbeto.health.R;
import com.selbeto.health.di.plan.contract.PlanSessionListContract;
import com.selbeto.health.di.plan.presenter.PlanSessionListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.ui.activity.order.OrderCancelActivity;
import com.selbeto.health.ui.adapter.plan.PlanWeekListAdapter;
import com.selbeto.health.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class PlanSessionListActivity extends BaseActivity<PlanSessionListPresenter> implements PlanSessionListContract.View {


    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_plan_list)
    RecyclerView rvPlanList;

    /**
     * Request code that ties the OrderCancelActivity launch in cancelOrder to the check in
     * onActivityResult.
     */
    private static final int CANCEL_REQUEST = 1001;

    PlanWeekListAdapter planListAdapter;
    LinearLayoutManager linearLayoutManager;
    List<List<String>> dataList = new ArrayList<>();
    String orderId;
    /**
     * Last bean delivered by the presenter; initAdapter does nothing while it is still null.
     */
    private PlanSessionListDataBean dataBean;
    String[] cancelItems;
    /**
     * Title TextView inside the list header; it stays null until initAdapter has built the adapter
     * once.
     */
    TextView title;
    /**
     * Both values come from the launching intent and default to 0 when the extra is missing, in
     * which case the cancel action is not offered.
     */
    int order_status;
    int orderType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PlanSessionListPresenter();
        // attachView makes this activity the view that receives showPlanSessionList and showError
        // from the presenter.
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        titleBar.b("康复方案");
        LLUtils.setBarLeftBack(this, titleBar);
        cancelItems = new String[]{"我再想想", "取消订单"};
        if (getIntent() != null) {
            // getStringExtra returns null when order_id is absent, and cancelOrder treats null the
            // same as a blank id.
            orderId = getIntent().getStringExtra("order_id");
            order_status = getIntent().getIntExtra("order_status", 0);
            orderType = getIntent().getIntExtra("order_type", 0);
        } else orderId = "";
    }

    private void initAdapter() {
        // Called on every successful load; returns at once if no bean has arrived.
        if (dataBean == null) return;
        // The adapter, layout manager and header are built only on the first load; later loads
        // reuse them and only redo the steps after this block.
        if (planListAdapter == null) {
            planListAdapter = new PlanWeekListAdapter(this, dataBean.getList());
            linearLayoutManager = new LinearLayoutManager(this);
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(planListAdapter);
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_plan_list_title, null);
            title = headerView.findViewById(R.id.tv_item_title);
            headerAndFooterWrapper.addHeaderView(headerView);
            rvPlanList.setLayoutManager(linearLayoutManager);
            rvPlanList.setAdapter(headerAndFooterWrapper);
        }
        // Stores the notice under the key plan_notice for other code to read.
        SPUtils.save("plan_notice", dataBean.getNotice());
        // When RxDataTool.isNullString reports the subject as null or empty, the header shows an
        // empty string instead.
        title.setText(RxDataTool.isNullString(dataBean.getSubject()) ? "" : dataBean.getSubject());
        // new Handler() binds to the looper of the calling thread, so this must run on the main
        // thread; autoOpenWeek then runs 200 ms later instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                planListAdapter.autoOpenWeek();
            }
        }, 200);
        // Offer order cancellation only for order type 1 outside statuses 0, 2 and 7
        if (orderType == 1 && (order_status != 0 && order_status != 7 && order_status != 2))
            titleBar.L(R.drawable.ic_bar_more).c(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.f builder = new a_2.f(mContext);
                    builder.a(cancelItems)
                            .a("是否取消订单？")
                            .b(0, R.color.main_theme_color)
                            .b(1, R.color.colorTranslucent_20)
                            .a(new a_2.h() {
                                @Override
                                public void onClick(com.aries.ui.widget.a_2 aDialog, View itemView, int position) {
                                    // Position 1 starts the cancel flow; any other position, such
                                    // as 0, only dismisses the dialog.
                                    if (position == 1) {
                                        cancelOrder();
                                    } else {
                                        aDialog.dismiss();
                                    }
                                }
                            }).g().b(0.4f).show();
                }
            });
    }


    private void cancelOrder() {
        // isTrimEmpty is true for null and for whitespace-only ids, so no cancel screen opens
        // without an order id.
        if (StringUtils.isTrimEmpty(orderId)) {
            RxToast.normal("订单异常");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        // The order id travels in the bundle under order_id, the same key this activity reads from
        // its own intent.
        ActivityUtils.startActivityForResult(bundle, mActivity, OrderCancelActivity.class, CANCEL_REQUEST);
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void updateViews(boolean isSwitchHost) {
        // With isSwitchHost true nothing is requested; otherwise the list is fetched for orderId.
        if (!isSwitchHost) {
            mPresenter.getPlanSessionList(orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void showPlanSessionList(PlanSessionListDataBean dataBean) {
        this.dataBean = dataBean;
        // hideLoading runs before initAdapter, so the loading state ends even when the bean is
        // null and nothing is drawn.
        hideLoading();
        initAdapter();

    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        hideLoading();
        showNetError();
        NetUtil.showErrorInfo(errorInfo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CANCEL_REQUEST:
                // Only a result code of exactly 1 closes this screen; Activity.RESULT_OK is -1 and
                // RESULT_CANCELED is 0, so neither of them does.
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
