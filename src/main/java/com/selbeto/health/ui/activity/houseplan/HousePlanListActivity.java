/*
 * Shows a paged list of house plans with pull-to-refresh, load-more and long-press delete.
 * updateViews, loadMore and the delete dialog each send requests to HousePlanListPresenter, and
 * the results come back through the success and error callbacks for listing, loading more and
 * deleting. page and maxPage are overwritten from the response metadata on each successful list or
 * load-more result, and loadMore uses them to decide whether another page exists. deleteIndex
 * carries the tapped position from the confirm dialog to deleteHousePlanSuccess.
 */
package com.selbeto.health.ui.activity.houseplan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.houseplan.contract.HousePlanListContract;
import com.selbeto.health.di.houseplan.presenter.HousePlanListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.houseplan.HousePlanListDataBean;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;
import com.selbeto.health.ui.adapter.houseplan.HousePlanListAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.jude.easyrecyclerview.b.b_2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

public class HousePlanListActivity extends BaseActivity<HousePlanListPresenter> implements HousePlanListContract.View {

    @BindView(R.id.rv_aiplan_list)
    RecyclerView rvAiplanList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_go_aiplan)
    RadiusTextView tvGoAiplan;
    @BindView(R.id.ly_no_aiplan)
    LinearLayout lyNoAiplan;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;

    /**
     * pageSize is sent with each request. page and maxPage both start at 1, so loadMore stops at
     * once until the first response sets them.
     */
    private int pageSize = 20;
    private int page = 1;
    private int maxPage = 1;
    private HousePlanListAdapter mAdapter;
    HousePlanListDataBean dataBean;

    /**
     * deleteIndex is the adapter position awaiting deletion. It is set when the user confirms and
     * reset to -1 once the delete request succeeds or fails.
     */
    private int deleteIndex;


    @Override
    protected void initPresenter() {
        // Attaches this activity as the contract view that receives the list and delete results.
        mPresenter = new HousePlanListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_house_plan_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {

        titleBar.b("我的家庭方案");
        titleBar.v(R.drawable.ic_bar_back);
        LLUtils.setBarLeftBack(mActivity, titleBar);
    }

    @Override
    protected void updateViews(boolean isPullRefresh) {
        // A pull refresh always requests page 1. Any other load shows the loading indicator and
        // requests the current page.
        if (isPullRefresh) {
            mPresenter.getHousePlanList(pageSize, 1, AppConstants.ONE_OBJECT);

        } else {
            showLoading();
            mPresenter.getHousePlanList(pageSize, page, AppConstants.ZERO_OBJECT);
        }
    }

    @Override
    protected void loadMore() {
        // For example, with page 2 and maxPage 3 this requests page 3. Once page reaches 3, it
        // ends loading with false instead of sending a request.
        if (page >= maxPage){
            finishLoadMore(false);
        }else{
            mPresenter.getHousePlanList(pageSize, page + 1, AppConstants.TWO_OBJECT);
        }
    }

    private void initAdapter() {
        // The adapter and RecyclerView setup run only once. Later successful list loads just
        // replace the adapter's data.
        if (mAdapter == null) {
            mAdapter = new HousePlanListAdapter(mContext, dataBean.getList());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAiplanList.setLayoutManager(mLayoutManager);
            rvAiplanList.addItemDecoration(new b_2(RxImageTool.dp2px(8)));
            rvAiplanList.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HousePlanListDataBean.ListBean item = mAdapter.getItem(position);
                    // The plan's session details open only for a non-blank plan id, which is
                    // passed along with order type 2. Otherwise a toast is shown.
                    if (!StringUtils.isTrimEmpty(item.getPlan_id())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("plan_session_id", item.getPlan_id());
                        bundle.putInt("order_type", 2);
                        ActivityUtils.startActivity(bundle, PlanSessionDetailsActivity.class);
                    } else {
                        RxToast.normal("方案异常");
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    new c_2.c_3(mContext)
                            .a("提示")
                            .b("您确定要删除该方案吗？")
                            .a("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                            .c("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The position is recorded before the request so that the
                                    // success callback knows which row to drop.
                                    deleteIndex = position;
                                    mPresenter.deleteHousePlan(mAdapter.getItem(position).getPlan_id());
                                }
                            })
                            .h(RxImageTool.dp2px(160))
                            .g()
                            .b(0.6f)
                            .show();
                }
            });
        } else {
            mAdapter.setDatas(dataBean.getList());
        }
    }

    @Override
    public void getHousePlanListSuccess(HousePlanListDataBean bean) {
        // Paging state follows the response metadata, so a refresh sets page to whatever page the
        // response reports.
        maxPage = bean.get_meta().getPageCount();
        page = bean.get_meta().getCurrentPage();
        dataBean = bean;
        finishRefresh(true);
        hideLoading();
        // A null or empty list shows the empty-state layout and leaves any existing adapter
        // contents untouched.
        if (dataBean.getList() != null && dataBean.getList().size() != 0) {
            lyNoAiplan.setVisibility(View.GONE);
            initAdapter();
        } else {
            lyNoAiplan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHousePlanListError(ErrorInfo errorInfo) {
        hideLoading();
        finishRefresh(false);
        NetUtil.showErrorInfo(errorInfo, true);
        // Any list failure, whether on the first load, a refresh or a load-more, ends both the
        // refresh and load-more indicators and shows the network error view.
        showNetError();
        finishLoadMore(true);
    }

    @Override
    public void loadMoreHousePlanList(HousePlanListDataBean bean) {
        page = bean.get_meta().getCurrentPage();
        maxPage = bean.get_meta().getPageCount();
        // Appends the new page after the adapter's existing items.
        mAdapter.loadMoreData(bean.getList());
        finishLoadMore(true);
    }

    @Override
    public void deleteHousePlanSuccess(MessageBean bean) {
        // The removed row is the one at deleteIndex from the confirmed dialog. If the data list is
        // empty after removal, the empty-state layout is shown.
        mAdapter.notifyItemRemoved(deleteIndex);
        mAdapter.getDatas().remove(deleteIndex);
        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            lyNoAiplan.setVisibility(View.VISIBLE);
        }
        RxToast.normal("成功删除方案");
        deleteIndex = -1;
    }

    @Override
    public void deleteHousePlanError(ErrorInfo errorInfo) {
        NetUtil.showErrorInfo(errorInfo);
        deleteIndex = -1;
    }


}
