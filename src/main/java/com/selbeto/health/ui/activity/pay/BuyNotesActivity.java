/*
 * Shows a paged list of transaction records in a vertical RecyclerView, asking
 * MoneyRechargeNotesPresenter for pages and drawing what it sends back. updateViews loads the
 * first page and loadMore asks for the next one while pages remain. The presenter answers through
 * getListSuccess, which replaces the list and sets maxPage from the page count, loadMoreList,
 * which appends and advances currentPage, or getListError. currentPage moves forward only after a
 * non-empty page arrives, so a load-more that returns nothing leaves the same page to be requested
 * next time.
 */
package com.selbeto.health.ui.activity.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.pay.contract.MoneyRechargeNotesContract;
import com.selbeto.health.di.pay.presenter.MoneyRechargeNotesPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.RechargeListDataBean;
import com.selbeto.health.ui.adapter.pay.MoneyRechargeListAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;

/**
 * @description ：交易记录
 */
public class BuyNotesActivity extends BaseActivity<MoneyRechargeNotesPresenter> implements MoneyRechargeNotesContract.View {

    @BindView(R.id.rv_buy_notes)
    RecyclerView rvBuyNotes;

    @BindView(R.id.tv_no_notes)
    TextView tvNoNotes;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    /**
     * currentPage is the last page shown, counted from 1 and reset to 1 on refresh.
     */
    int currentPage;
    int pageSize;
    /**
     * maxPage stays 0 until a non-empty first page arrives, so before that loadMore sees 1 >= 0
     * and requests nothing.
     */
    int maxPage;

    MoneyRechargeListAdapter mAdapter;
    RechargeListDataBean dataBean;

    /**
     * Attaching this view lets the presenter deliver its results to the callbacks below.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new MoneyRechargeNotesPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {

        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        mTitleLayout.setTvCenterTitle("交易记录").setTextColor(Color.BLACK);
        mTitleLayout.setTitleBarColors(R.color._f2);
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);

        // With pageSize 10 and a page count of 3, up to 30 records can be shown.
        currentPage = 1;
        pageSize = 10;

        initAdapter();
    }

    private void initAdapter() {

        // The adapter is created once with no data and attached to the list; later calls only swap
        // in the list held in dataBean.
        if (mAdapter == null) {
            mAdapter = new MoneyRechargeListAdapter(mContext, null);
            LinearLayoutManager linerLayoutManager = new LinearLayoutManager(mContext);
            linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvBuyNotes.setLayoutManager(linerLayoutManager);
            rvBuyNotes.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(dataBean.getList());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        // A refresh forces page 1 without the loading view; the other branch shows loading and
        // requests currentPage, which is 1 on first entry.
        if (isRefresh) {
            currentPage = 1;
            mPresenter.getRechargeList(currentPage, pageSize, AppConstants.ZERO_OBJECT);
        } else {
            showLoading();
            mPresenter.getRechargeList(currentPage, pageSize, AppConstants.ZERO_OBJECT);
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_buy_notes;
    }

    @Override
    protected void loadMore() {
        // Example: with currentPage 3 and maxPage 3 nothing is requested; with currentPage 2, page
        // 3 is requested, but currentPage becomes 3 only in loadMoreList.
        if (currentPage >= maxPage) {
            refreshLayout.i();
        } else {
            mPresenter.getRechargeList(currentPage + 1, pageSize, AppConstants.TWO_OBJECT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getListSuccess(RechargeListDataBean bean) {
        refreshLayout.g();
        hideLoading();
        // dataBean keeps the latest full result, even when it is null or empty.
        dataBean = bean;
        // A null bean or empty list hides the RecyclerView and shows the no-records text instead.
        if (bean == null || bean.getList().size() == 0) {
            // 数据为空
            tvNoNotes.setVisibility(View.VISIBLE);
            rvBuyNotes.setVisibility(View.GONE);
        } else {
            tvNoNotes.setVisibility(View.GONE);
            rvBuyNotes.setVisibility(View.VISIBLE);

            // maxPage is updated only when the result has items.
            maxPage = bean.get_meta().getPageCount();
            mAdapter.refreshData(bean.getList());
        }
    }

    @Override
    public void loadMoreList(RechargeListDataBean bean) {
        hideLoading();
        if (bean == null || bean.getList().size() == 0) {
            refreshLayout.i();
        } else {
            // Incrementing here, not in loadMore, keeps currentPage equal to the pages actually
            // received.
            currentPage++;
            mAdapter.loadMoreData(bean.getList());
            refreshLayout.h();
        }
    }

    @Override
    public void getListError(ErrorInfo errorInfo) {
        // The error is reported as a message and also through the base class's network error
        // state.
        NetUtil.showErrorInfo(errorInfo);
        showNetError();
    }
}
