/*
 * Shows the user's past feedback in a paged, pull-to-refresh list and opens OpinionDetailsActivity
 * for a tapped item. updateViews and loadMore ask OpinionListPresenter for a page. The replies
 * come back through one of three callbacks: getOpinionList replaces the list and reads paging from
 * the response, loadMoreOpinion appends, and getOpinionListError reports failure. currentpage and
 * maxPage are shared by these methods and decide whether loadMore requests anything. Each item is
 * passed to the details screen as JSON under "opinion_item".
 */
package com.selbeto.health.ui.activity.mine;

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
import com.selbeto.health.di.opinion.contract.OpinionListContract;
import com.selbeto.health.di.opinion.presenter.OpinionListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OpinionListDataBean;
import com.selbeto.health.ui.adapter.opinion.OpinionListAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.text.DateFormat;

/**
 * 意见反馈列表
 */
public class OpinionListActivity extends BaseActivity<OpinionListPresenter> implements OpinionListContract.View {

    @BindView(R.id.rv_opinion_list)
    RecyclerView rvOpinionList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_opinion_empty)
    TextView tvOpinionEmpty;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    private OpinionListAdapter mAdapter;

    /**
     * Paging state. Both values start at 1, so loadMore requests nothing until a load reports more
     * than one page. For example, after a response with currentPage 1 and pageCount 3, loadMore
     * asks for page 2.
     */
    int currentpage = 1;
    int maxPage = 1;
    /**
     * The page size sent as a string with every request, whether refresh, reload or load-more.
     */
    int pageSize = 10;
    private OpinionListDataBean opinionListDataBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opinion_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OpinionListPresenter();
        mPresenter.setRxActivity(this);
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setTitleBarColors(R.color._f3);
        mTitleLayout.setTvCenterTitle("反馈记录");
        mTitleLayout.setIvBackVisible(View.VISIBLE);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Eyes.setStatusBarColor(OpinionListActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(OpinionListActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(OpinionListActivity.this);
        refreshLayout.a(new ClassicsHeader(this).c(15f).a("").a((DateFormat) null)) //传入DateFormat对象
                .a(ContextCompat.getColor(mContext, R.color._f2), ContextCompat.getColor(mContext, R.color.colorTranslucent_50));//设置主题颜色
        refreshLayout.a(new ClassicsFooter(this))
                .a(ContextCompat.getColor(mContext, R.color._f2), ContextCompat.getColor(mContext, R.color.colorTranslucent_50));//设置主题颜色
        // The adapter starts without data. getOpinionList fills it through refreshData and
        // loadMoreOpinion appends through loadMoreData.
        mAdapter = new OpinionListAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvOpinionList.setLayoutManager(manager);
        SpaceDecoration dividerItemDecoration = new SpaceDecoration(RxImageTool.dp2px(12f));
        dividerItemDecoration.a(false);
        dividerItemDecoration.b(true);
        dividerItemDecoration.c(true);
        rvOpinionList.addItemDecoration(dividerItemDecoration);
        rvOpinionList.setAdapter(mAdapter);
        // list item 的点击事件
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 跳转到详情页面
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data. That item is serialized back to
                // JSON for OpinionDetailsActivity to parse.
                bundle.putString("opinion_item", GsonUtils.toJson(mAdapter.getDatas().get(position)));
                ActivityUtils.startActivity(bundle, OpinionDetailsActivity.class);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * A refresh sends page 1 and a first load the current page, both with ONE_OBJECT, while
     * loadMore sends TWO_OBJECT. That constant is the only thing that tells the presenter the two
     * kinds of request apart.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        // The loading indicator shown here is hidden again by getOpinionList or
        // getOpinionListError.
        showLoading();
        if (isRefresh) {
            mPresenter.getOpinionList("1", pageSize + "", AppConstants.ONE_OBJECT);
        } else {
            mPresenter.getOpinionList(currentpage + "", pageSize + "", AppConstants.ONE_OBJECT);
        }
    }

    @Override
    protected void loadMore() {
        // Once the last page the server reported has been reached, no request is sent. For
        // example, currentpage 3 with maxPage 3 takes this branch.
        if (currentpage >= maxPage) {
            refreshLayout.i();
        } else {
            // The next page is requested, for example page 3 after page 2. currentpage advances
            // when it arrives.
            mPresenter.getOpinionList((currentpage + 1) + "", pageSize + "", AppConstants.TWO_OBJECT);
        }
    }

    @Override
    public void getOpinionList(OpinionListDataBean opinionListDataBean) {
        refreshLayout.g();
        hideLoading();
        this.opinionListDataBean = opinionListDataBean;
        // A null or empty list only shows the empty text. The adapter keeps its previous items,
        // and currentpage and maxPage keep their old values.
        if (opinionListDataBean.getList() == null || opinionListDataBean.getList().size() == 0) {
            tvOpinionEmpty.setVisibility(View.VISIBLE);
        } else {
            tvOpinionEmpty.setVisibility(View.GONE);
            // Paging is taken from the response meta. After a refresh, currentpage is whatever
            // page the server reports, and maxPage is updated from pageCount.
            currentpage = this.opinionListDataBean.get_meta().getCurrentPage();
            maxPage = this.opinionListDataBean.get_meta().getPageCount();
            mAdapter.refreshData(this.opinionListDataBean.getList());
        }
    }

    /**
     * Appends the next page and advances currentpage to it. maxPage is not read from this
     * response.
     */
    @Override
    public void loadMoreOpinion(OpinionListDataBean opinionListDataBean) {
        // currentpage is incremented locally rather than read from the meta. It therefore matches
        // the page loadMore requested, which is currentpage + 1.
        currentpage++;
        this.opinionListDataBean = opinionListDataBean;
        mAdapter.loadMoreData(this.opinionListDataBean.getList());
        refreshLayout.h();
    }

    @Override
    public void getOpinionListError(ErrorInfo error) {
        hideLoading();
        // Network errors and other errors switch to the network-error view. Any other state shows
        // the server message as a toast instead.
        if (error.getState() == ErrorInfo.NET_WORK_ERROR.getState() || error.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            showNetError();
        } else {
            RxToast.normal(error.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
