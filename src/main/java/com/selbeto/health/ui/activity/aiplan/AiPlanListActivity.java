/*
 * Lists the user's plans page by page and opens a plan's session list when its status allows it.
 * initViews sets up the title and an empty adapter. onResume then fetches from page 1, using the
 * current item count as the page size when rows are already shown, so one request reloads
 * everything loaded so far. getAiPlanListSuccess replaces the adapter data and rebuilds
 * currentPage and totalPage from the returned count, while loadMoreAiPlanList appends a page and
 * takes both counters from the response metadata.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.aiplan.contract.AiPlanListContract;
import com.selbeto.health.di.aiplan.presenter.AiPlanListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanListDataBean;
import com.selbeto.health.ui.activity.plan.PlanSessionListActivity;
import com.selbeto.health.ui.adapter.aiplan.AiPlanListAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.jude.easyrecyclerview.b.b_2;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

/**
 * @des 我的智能方案列表
 */
public class AiPlanListActivity extends BaseActivity<AiPlanListPresenter> implements AiPlanListContract.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_aiplan_list)
    RecyclerView rvAiplanList;
    AiPlanListAdapter mAdapter;
    @BindView(R.id.tv_go_aiplan)
    RadiusTextView tvGoAiplan;
    /**
     * Pages already shown, counted in units of pageSize; set by the two list callbacks.
     */
    int currentPage = 1;
    int pageSize = 20;
    /**
     * Zero until the first response, so a loadMore before any data arrives finds currentPage (1)
     * at least totalPage and requests nothing.
     */
    int totalPage = 0;
    AiPlanListDataBean dataBean;
    @BindView(R.id.ly_no_aiplan)
    LinearLayout lyNoAiplan;

    @Override
    protected void initPresenter() {
        mPresenter = new AiPlanListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        titleBar.b("我的智能方案");
        titleBar.v(R.drawable.ic_bar_back);
        LLUtils.setBarLeftBack(mActivity, titleBar);
        initAdapter();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Without a refresh only the loading indicator is shown; the fetch itself is issued by
        // onResume.
        if (isRefresh) {
            mPresenter.getAiPlanList(1, pageSize, AppConstants.ZERO_OBJECT);
        } else {
            showLoading();
        }
    }

    private void initAdapter() {
        // Starts with no data; rows arrive through setDatas in getAiPlanListSuccess.
        mAdapter = new AiPlanListAdapter(mContext, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAiplanList.setLayoutManager(layoutManager);
        b_2 myItemDecoration = new b_2(RxImageTool.dp2px(8));
        rvAiplanList.addItemDecoration(myItemDecoration);
        rvAiplanList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AiPlanListDataBean.ListBean bean = mAdapter.getItem(position);
                // Statuses 3 to 7 open the session list; any other value, such as 1 or 8, only
                // shows a plan-cancelled toast.
                switch (bean.getOrder_status()) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        String orderId = bean.getOrder_number();
                        // A blank order number would leave the next screen without an id, so the
                        // tap stops here with a toast.
                        if (StringUtils.isTrimEmpty(orderId)) {
                            RxToast.normal("课程异常");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", orderId);
                        bundle.putInt("order_status", bean.getOrder_status());
                        // The plan's own status is passed on, with order_type fixed at 1.
                        bundle.putInt("order_type", 1);
                        ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
                        break;
                    default:
                        RxToast.normal("方案已取消");
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected void loadMore() {
        // Once currentPage reaches totalPage nothing is requested; for example, page 2 of 2 only
        // calls refreshLayout.h().
        if (currentPage >= totalPage) {
            refreshLayout.h();
        } else {
            // The next page is requested and the counter advances when it arrives. For example,
            // currentPage 1 with totalPage 3 requests page 2.
            mPresenter.getAiPlanList(currentPage + 1, pageSize, AppConstants.TWO_OBJECT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getAiPlanListSuccess(AiPlanListDataBean dataBean) {
        this.dataBean = dataBean;
        // A null list counts as zero items.
        int loaded = dataBean.getList() == null ? 0 : dataBean.getList().size();
        // Rounds the item count up to whole pages of pageSize, with a floor of 1: 45 items give
        // (45 + 19) / 20 = 3, 40 items give 2, and 0 items give 1. This keeps the counter in
        // pageSize units after onResume reloads all shown rows as one larger page.
        currentPage = Math.max(1, (loaded + pageSize - 1) / pageSize);
        // When the server reports more than one page, exactly one further page is assumed beyond
        // currentPage, so loadMore asks for currentPage + 1 and loadMoreAiPlanList then replaces
        // both counters with the server's values.
        totalPage = dataBean.get_meta().getPageCount() > 1 ? currentPage + 1 : currentPage;
        if (dataBean.getList() != null && dataBean.getList().size() != 0) {
            mAdapter.setDatas(dataBean.getList());
            mAdapter.notifyDataSetChanged();
            lyNoAiplan.setVisibility(View.GONE);
        } else {//无方案
            lyNoAiplan.setVisibility(View.VISIBLE);
        }
        refreshLayout.g();
        hideLoading();
    }

    @Override
    public void loadMoreAiPlanList(AiPlanListDataBean dataBean) {
        // Both counters come straight from the response metadata here, unlike the full-reload
        // path.
        currentPage = dataBean.get_meta().getCurrentPage();
        totalPage = dataBean.get_meta().getPageCount();
        // Rows are appended to the existing data rather than replacing it.
        mAdapter.loadMoreData(dataBean.getList());
        refreshLayout.h();
    }

    @Override
    public void getAiPlanListError(ErrorInfo info) {
        hideLoading();
        refreshLayout.h();
        // The empty-state layout is shown on failure no matter how many rows the adapter already
        // holds.
        lyNoAiplan.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Using the current item count as the page size refreshes every row already shown in one
        // request; for example, 40 rows request page 1 with size 40. With no rows, the normal
        // pageSize of 20 is used.
        if (mAdapter != null && mAdapter.getItemCount() != 0)
            mPresenter.getAiPlanList(1, mAdapter.getItemCount(), AppConstants.ZERO_OBJECT);
        else
            mPresenter.getAiPlanList(1, pageSize, AppConstants.ZERO_OBJECT);
    }

    @OnClick({R.id.tv_go_aiplan})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_aiplan:
                ((BaseActivity) mActivity).numCheckPresenter.checkCreateOrder("", String.valueOf(1));
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aiplan_list;
    }
}
