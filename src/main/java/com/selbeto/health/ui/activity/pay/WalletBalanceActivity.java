/*
 * Shows the wallet balance passed in through the "hz_coin_gold" intent extra, with a paged list of
 * coin change records loaded through MyBalancePresenter below it. initViews sets paging to page 1
 * with 10 rows and creates the list adapter. updateViews asks the presenter for a page, and the
 * answer comes back in getCoinChangeListSuccess, which shows either the empty notice or the list
 * and records the page count. loadMore asks for the following page while pages remain, and
 * loadMoreCoinChangeList appends that page and moves currentPage forward. Presenter failures are
 * only shown as an error message.
 */
package com.selbeto.health.ui.activity.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.pay.contract.MyBalanceContract;
import com.selbeto.health.di.pay.presenter.MyBalancePresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.CoinChangeListDataBean;
import com.selbeto.health.ui.adapter.pay.CoinChangeListAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;

/**
 * 我的钱包---余额
 */
public class WalletBalanceActivity extends BaseActivity<MyBalancePresenter> implements MyBalanceContract.View {
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @BindView(R.id.rv_coin_pay_list)
    RecyclerView rvCoinPayList;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lLayout_titleBar)
    CollapsingToolbarLayout lLayoutTitleBar;

    CoinChangeListAdapter mAdapter;
    /**
     * Number of the last page whose rows are on screen; only refreshes reset it and only
     * loadMoreCoinChangeList advances it.
     */
    int currentPage;
    int pageSize;
    /**
     * Stays at its default 0 until a non-empty page arrives in getCoinChangeListSuccess, so
     * loadMore requests nothing before the first successful load.
     */
    int maxPage;

    String coinNum;
    CoinChangeListDataBean coinChangeListDataBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyBalancePresenter();
        // Registering this activity as the contract view is what lets the presenter deliver
        // results through the success, load-more and error callbacks below.
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        // 沉浸式
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back_white);
        mTitleLayout.setTvCenterTitle("余额").setTextColor(Color.WHITE);
        mTitleLayout.setTitleBarColors(R.color.main_theme_color);

        e.b(this);
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.main_theme_color));//设置状态栏颜色
        if (null != getIntent()) {
            // An absent extra gives null, which the TextView shows as empty text.
            coinNum = getIntent().getStringExtra("hz_coin_gold");
            tvBalanceNum.setText(coinNum);
        }

        // updateViews and loadMore build every request from these two fields.
        currentPage = 1;
        pageSize = 10;
        initAdapter();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A refresh restarts at page 1 and drops whatever progress loadMore had made; otherwise
        // the page in currentPage is requested again.
        if (isRefresh) {
            currentPage = 1;
            mPresenter.getCoinChangetList(currentPage, pageSize, AppConstants.ZERO_OBJECT);
        } else {
            mPresenter.getCoinChangetList(currentPage, pageSize, AppConstants.ZERO_OBJECT);

        }
    }

    /**
     * initViews calls this while mAdapter is still null, so it builds an adapter with no rows,
     * gives the list a vertical LinearLayoutManager and attaches both; once the adapter exists, a
     * call only refills it from the last response kept in coinChangeListDataBean.
     */
    private void initAdapter() {
        if (null == mAdapter) {
            mAdapter = new CoinChangeListAdapter(mContext, null);
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
            linearLayout.setOrientation(LinearLayoutManager.VERTICAL);

            rvCoinPayList.setLayoutManager(linearLayout);
            rvCoinPayList.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(coinChangeListDataBean.getList());
        }

    }

    @Override
    protected void loadMore() {
        // Example: pageCount 3 with pages 1 and 2 shown gives currentPage 2, so page 3 is
        // requested; once its response sets currentPage to 3, this check stops any further
        // request.
        if (currentPage >= maxPage) {
            refreshLayout.i();
            return;
        }

        // The next page is requested; currentPage advances only when its response arrives.
        mPresenter.getCoinChangetList(currentPage + 1, pageSize, AppConstants.TWO_OBJECT);

    }


    @Override
    public void getCoinChangeListSuccess(CoinChangeListDataBean coinChangeListDataBean) {
        // The bean is stored so that initAdapter can refill from it. An empty page shows the
        // no-record text and returns before maxPage is updated.
        this.coinChangeListDataBean = coinChangeListDataBean;
        if (null == coinChangeListDataBean || coinChangeListDataBean.getList().size() == 0) {
            tvNoPay.setVisibility(View.VISIBLE);
            rvCoinPayList.setVisibility(View.GONE);
            return;
        }
        tvNoPay.setVisibility(View.GONE);
        rvCoinPayList.setVisibility(View.VISIBLE);
        // The page count from the response's meta is the upper bound that loadMore checks against.
        maxPage = coinChangeListDataBean.get_meta().getPageCount();
        mAdapter.refreshData(coinChangeListDataBean.getList());
    }

    @Override
    public void loadMoreCoinChangeList(CoinChangeListDataBean coinChangeListDataBean) {
        // The counter moves forward before the empty check, so a page that comes back empty still
        // counts as consumed.
        currentPage = currentPage + 1;
        if (null == coinChangeListDataBean || coinChangeListDataBean.getList().size() == 0) {
            refreshLayout.i();
            return;
        }
        mAdapter.loadMoreData(coinChangeListDataBean.getList());
        refreshLayout.h();
    }

    @Override
    public void getCoinChangeListError(ErrorInfo error) {
        NetUtil.showErrorInfo(error);
    }
}
