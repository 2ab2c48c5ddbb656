/*
 * Shows the signed-in user's orders in a paged list and opens an order's details when a row is
 * tapped. Requests go through MyOrderListPresenter with the auth key read in initValue. Results
 * come back through onGetOrderList, loadMore(OrderListBean) or onGetOrderListError. Page one is
 * loaded on refresh, on resume while logged in, and when the details screen returns result 1, and
 * each load replaces the adapter's rows and recomputes the paging fields. Scrolling past the end
 * asks for the page after currPage, and the appended reply sets the paging fields from the
 * server's meta.
 */
package com.selbeto.health.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.order.contract.MyOrderListContract;
import com.selbeto.health.di.order.presenter.MyOrderListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.user.OrderBean;
import com.selbeto.health.http.bean.user.OrderListBean;
import com.selbeto.health.ui.adapter.main.MainOrderAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

/**
 * <p>描述：我的订单列表</p>
 */
public class MyOrderListActvity extends BaseActivity<MyOrderListPresenter> implements MyOrderListContract.View {

    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.tv_custom_scheme)
    TextView tvCustomScheme;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MainOrderAdapter mAdapter;
    private OrderListBean mDoctorListBean;
    /**
     * Page size, sent as a string in every default request; onGetOrderList also parses it to turn
     * a row count into pages, so it must stay a positive integer.
     */
    private String page_sizi = "10";
    /**
     * Read once in initValue; updateViews sends no request when it is empty, while onResume and
     * loadMore send it as it is.
     */
    private String authkey;
    /**
     * currPage and totalPage are set from each response in onGetOrderList and loadMore, and
     * loadMore compares against them.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private HomeNowOrderDataBean orderDataBean;

    @Override
    public void initValue() {
        super.initValue();
        authkey = UserInfoHelper.getCurrentAuthKey(mContext);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyOrderListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        mTitleLayout.setTvCenterTitle("我的订单");
        mTitleLayout.setTitleBarColors(R.color.white);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);

        // Starts with no rows; onGetOrderList replaces its rows and loadMore(OrderListBean)
        // appends to them.
        mAdapter = new MainOrderAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderList.setLayoutManager(linearLayoutManager);
        rvOrderList.addItemDecoration(new com.jude.easyrecyclerview.b.b_2(RxImageTool.dp2px(8.0F)));
        rvOrderList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderBean bean = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Appending "" turns the order number into a String whatever its type, since the
                // details screen reads order_id as a string.
                bundle.putString("order_id", bean.getOrder_number() + "");
                bundle.putInt("order_status", bean.getOrder_status());
                Intent orderDetailsIntent = new Intent(MyOrderListActvity.this, OrderDetailsActivity.class);
                orderDetailsIntent.putExtras(bundle);
                // Request code 1001 is the one onActivityResult matches to decide whether to
                // reload.
                startActivityForResult(orderDetailsIntent, 1001);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        orderDataBean = RongHelper.getHomeOrderData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Page one is reloaded only when the details screen ends with result code 1; any other
        // result keeps the list as it is.
        if (requestCode == 1001 && resultCode == 1) {
            showLoading();
            mPresenter.getOrderList(authkey, page_sizi, "1", AppConstants.ZERO_OBJECT);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh reloads page one with the default page size, and is skipped when there is no
        // auth key.
        if (isRefresh && !StringUtils.isEmpty(authkey)) {
            mPresenter.getOrderList(authkey, page_sizi, "1", AppConstants.ZERO_OBJECT);
        }
    }

    @Override
    protected void loadMore() {
        // The next page is requested while currPage is below totalPage. For example, on page 3 of
        // 3 no request is sent.
        if (currPage >= totalPage) {
            refreshLayout.h();
        } else {
            // Asks for currPage + 1 with TWO_OBJECT, unlike the page-one loads, which pass
            // ZERO_OBJECT.
            mPresenter.getOrderList(authkey, page_sizi, (currPage + 1) + "", AppConstants.TWO_OBJECT);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_order_actvity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongHelper.getHomeOrderData();
        if (RongHelper.isLoggedIn()) {
            // With no rows yet, one default page is loaded; otherwise page one is requested sized
            // to the current row count, so a list grown by load-more is refreshed whole. For
            // example, 25 shown rows send a page size of "25" rather than "10".
            if (mAdapter.getItemCount() == 0) {
                mPresenter.getOrderList(authkey, page_sizi, "1", AppConstants.ZERO_OBJECT);
            } else {
                mPresenter.getOrderList(authkey, String.valueOf(mAdapter.getItemCount()), "1", AppConstants.ZERO_OBJECT);
            }
        }
    }

    @OnClick({R.id.tv_custom_scheme, R.id.ll_no_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Starts the create-order check through the base activity's numCheckPresenter, with an
            // empty first argument and "0".
            case R.id.tv_custom_scheme:
                ((BaseActivity) mActivity).numCheckPresenter.checkCreateOrder("", String.valueOf(0));
                break;
        }
    }

    @Override
    public void onGetOrderList(OrderListBean bean) {
        mDoctorListBean = bean;
        hideLoading();
        // A reload may ask for all shown rows in one page, so currPage counts the pages of
        // page_sizi rows that it holds, and one more page is allowed while the server has more.
        int rows = bean.getList() == null ? 0 : bean.getList().size();
        // Ceiling division of the rows by the page size, never below 1. With page_sizi "10": 23
        // rows give (23 + 9) / 10 = 3, and 0 rows give 0, which becomes 1.
        currPage = Math.max(1, (rows + Integer.parseInt(page_sizi) - 1) / Integer.parseInt(page_sizi));
        // A single server page leaves nothing to load; otherwise one page beyond currPage is
        // allowed. For example, 23 rows and a pageCount of 5 give currPage 3 and totalPage 4, and
        // the next append takes the real figures from its reply.
        totalPage = bean.get_meta().getPageCount() > 1 ? currPage + 1 : currPage;
        // A null or empty list hides the refresh layout and shows the no-order view; the adapter
        // keeps its previous rows in that case.
        if (StringUtils.isListBlank(bean.getList())) {
            ViewUtils.gone(refreshLayout);
            ViewUtils.visible(llNoOrder);
        } else {
            ViewUtils.visible(refreshLayout);
            ViewUtils.gone(llNoOrder);
            mAdapter.setDatas(bean.getList());
        }
        refreshLayout.g();
    }

    @Override
    public void loadMore(OrderListBean bean) {
        // Paging is taken straight from the reply's meta, so the next loadMore compares against
        // the server's own page numbers.
        currPage = bean.get_meta().getCurrentPage();
        totalPage = bean.get_meta().getPageCount();
        mAdapter.loadMoreData(bean.getList());
        refreshLayout.h();
    }

    @Override
    public void onGetOrderListError(ErrorInfo info) {
        hideLoading();
        // Network and other errors show the base activity's error view; any other state shows the
        // server message as a toast.
        if (info.getState() == ErrorInfo.NET_WORK_ERROR.getState()
                || info.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            showNetError();
        } else {
            RxToast.normal(info.getMsg());
        }
    }
}
