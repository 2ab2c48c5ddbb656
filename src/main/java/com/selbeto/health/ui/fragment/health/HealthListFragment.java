/*
 * Lists specialists page by page through SearchDoctorListPresenter, which calls back
 * onGetDoctorList for a first page, loadMore for a next page, and the error and invite callbacks.
 * The first page is requested again on refresh, when the fragment becomes visible with a different
 * home order object, and when the detail screen returns result 2. A tap on a row opens the detail
 * screen. A tap on its action button branches on the button's label: build an order, open a chat,
 * or invite the specialist to the current home order. currPage and totalPage come from the
 * response meta and decide whether loadMore asks for another page.
 */
package com.selbeto.health.ui.fragment.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.di.health.contract.SearchDoctorListContract;
import com.selbeto.health.di.health.presenter.SearchDoctorListPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorSearchDataBean;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.ui.activity.health.HealtherDetailsActivity;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.adapter.home.HealthListFragmentAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.base.BaseFragment;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的查询
 */
public class HealthListFragment extends BaseFragment<SearchDoctorListPresenter> implements SearchDoctorListContract.View {
    private static final String TAG = "TrainFragment";
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_health_list)
    RecyclerView rvHealthList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_doctor)
    ImageView ivNoDoctor;

    private HealthListFragmentAdapter mAdapter;
    /**
     * Page size sent as a string with every request.
     */
    private String page_sizi = "20";
    private int currPage = 1;
    /**
     * Starts equal to currPage, so loadMore requests nothing until a response supplies the real
     * page count.
     */
    private int totalPage = 1;
    private DoctorSearchDataBean mDoctorListBean;
    List<InviteDoctorListDataBean.ListBean> doctorsList;
    Context context;
    HomeNowOrderDataBean orderDataBean;       // 存储订单号信息
    /**
     * Row of the most recent invite, read by inviteSuccess and inviteError; a second invite sent
     * before the reply overwrites it.
     */
    private int invitePosition;

    @Override
    public void initValue() {
        super.initValue();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchDoctorListPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);

    }

    /**
     * 其他页面切换到这里
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both are null until initPresenter and initViews have run, so early visibility calls are
        // ignored.
        if (isVisibleToUser && mPresenter != null && mAdapter != null) {

            //判断订单信息是否更新过
            if (orderDataBean == null || orderDataBean != RongHelper.getHomeOrderData()) {
                // The check above compares references, so the list reloads only when RongHelper
                // hands back a different object, not when the same object's fields change.
                orderDataBean = RongHelper.getHomeOrderData();       // 初始化请求这里得到订单信息
                //请求数据
                mPresenter.getDoctorList("", "1", page_sizi, AppConstants.ZERO_OBJECT);
            }

        }
    }

    @Override
    protected void initViews() {
        titleBar.b("康复师");
        titleBar.A(ContextCompat.getColor(getActivity(), R.color.black));
        titleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        titleBar.k(ContextCompat.getColor(getActivity(), R.color.white));
        // Captured here so the first setUserVisibleHint compares against it and does not reload at
        // once.
        orderDataBean = RongHelper.getHomeOrderData();       // 初始化请求这里得到订单信息

        //初始化adapter
        doctorsList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter and its listener are created once; later calls, such as from
        // onGetDoctorList, only replace the data.
        if (mAdapter == null) {
            mAdapter = new HealthListFragmentAdapter(mContext, doctorsList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvHealthList.setLayoutManager(layoutManager);
            rvHealthList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any click not coming from the tv_custom_scheme view counts as a row click
                    // and opens the detail screen under request 1003.
                    if (view.getId() != R.id.tv_custom_scheme) {
                        //进行页面跳转（健康师详情页面)
                        InviteDoctorListDataBean.ListBean bean = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("health_code", bean.getDoctor_hz_code() + "");
                        Intent intent = new Intent(mContext, HealtherDetailsActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1003);
                    } else {
                        //发起订单
                        InviteDoctorListDataBean.ListBean healthBean = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("health_code", healthBean.getDoctor_hz_code());
                        // The action is chosen by the button's current text, so these literals
                        // must match the adapter's labels exactly; an unmatched label falls
                        // through to the last order branch.
                        TextView tt = ((TextView) view);
                        String inv = tt.getText().toString();
                        if (inv.equals("定制方案")) {
                            //直接跳入定制订单
                            if ((Boolean) SPUtils.get("islogin", false)) {
                                //已经登录跳入下单流程
                                showReOrderDialog(healthBean.getDoctor_hz_code());
                            } else {
                                //未登录跳入登录界面登录
                                openActivityVerifyLogin(OrderCreateActivity.class, bundle);
                            }


                        } else if (inv.equals("立即沟通")) {
                            //进入聊天界面
                            RongHelper.startPrivateChat2(mContext, healthBean.getDoctor_hz_code(), healthBean.getNickname());
                        } else if (inv.equals("邀请接单")) {
                            // The selected flag and the new label are set before the server
                            // replies, and inviteError later asks the adapter to redraw the row.
                            if (!tt.isSelected()) {
                                //邀请订单
                                if (orderDataBean == null) {
                                    orderDataBean = RongHelper.getHomeOrderData();
                                }
                                mPresenter.inviteDoctor(orderDataBean.getOrder_number(), healthBean.getDoctor_hz_code());
                                tt.setSelected(true);
                                invitePosition = position;
                                ((TextView) view).setText("已邀请");
                            }
                        } else if (inv.equals("已邀请")) {
                            // The toast shows only for rows whose label came from the adapter, not
                            // for a button just switched to this label by an invite tap, since
                            // that one is selected.
                            if (!tt.isSelected()) {
                                RxToast.normal("已邀请该康复师");
                            }
                        } else {
                            //发起订单
                            if ((Boolean) SPUtils.get("islogin", false)) {
                                //已经登录跳入下单流程
                                ((BaseActivity) mContext).checkOrderNum(healthBean.getDoctor_hz_code());

                            } else {
                                //未登录跳入登录界面登录
                                openActivityVerifyLogin(OrderCreateActivity.class, bundle);
                            }

                        }


                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mAdapter.setDatas(doctorsList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the detail screen (request 1003) reloads the first page.
        if (requestCode == 1003 && resultCode == 2) {
            //刷新页面
            mPresenter.getDoctorList("", "1", page_sizi, AppConstants.ZERO_OBJECT);
        }
    }

    private void showReOrderDialog(String healthCode) {
        //发起订单
        Bundle bundle = new Bundle();
        bundle.putString("health_code", healthCode);
        HomeNowOrderDataBean targetObject = GsonUtils.fromJson((String) SPUtils.get("home_order_data", ""), HomeNowOrderDataBean.class);
        ((BaseActivity) mContext).checkOrderNum(healthCode);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both branches request page 1 with the same arguments.
        if (isRefresh) {
            //请求数据
            mPresenter.getDoctorList("", "1", page_sizi, AppConstants.ZERO_OBJECT);
        } else {
            mPresenter.getDoctorList("", "1", page_sizi, AppConstants.ZERO_OBJECT);
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_health;
    }

    /**
     * 刷新加载更多
     */
    @Override
    protected void loadMore() {
        // Example: with currentPage 2 and pageCount 3, page 3 is requested; once currPage reaches
        // 3, no request is sent.
        if (currPage >= totalPage) {
            refreshLayout.h();
        } else {
            mPresenter.getDoctorList("", (currPage + 1) + "", page_sizi, AppConstants.TWO_OBJECT);
        }

    }


    @Override
    public void onGetDoctorList(DoctorSearchDataBean doctorListBean) {
        this.mDoctorListBean = doctorListBean;
        refreshLayout.g();
        ivNoDoctor.setVisibility(View.GONE);
        // On a null response the empty image shows, and the old rows and page counters stay as
        // they were.
        if (mDoctorListBean == null) {
            ivNoDoctor.setVisibility(View.VISIBLE);
            return;
        }
        // A first-page response replaces the rows; initAdapter passes them to the existing
        // adapter.
        doctorsList = doctorListBean.getList();
        initAdapter();
        currPage = doctorListBean.get_meta().getCurrentPage();
        totalPage = doctorListBean.get_meta().getPageCount();
        // An empty list hides the refresh layout so that only the empty image shows.
        if (StringUtils.isListBlank(doctorListBean.getList())) {
            ViewUtils.gone(refreshLayout);
            ivNoDoctor.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.visible(refreshLayout);
        }
    }

    @Override
    public void loadMore(DoctorSearchDataBean doctorListBean) {
        // Appends to the current rows and advances currPage to the page just loaded.
        mAdapter.loadMoreData(doctorListBean.getList());
        currPage = currPage + 1;
        refreshLayout.h();
    }

    @Override
    public void onGetDoctorListError(ErrorInfo error) {
        // The error message and empty image appear only when no rows are shown yet; with rows on
        // screen, the refresh layout is just reset below.
        if (mAdapter == null || mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            NetUtil.showErrorInfo(error);
            ivNoDoctor.setVisibility(View.VISIBLE);
        }

        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void inviteSuccess(MessageBean messageBean) {
        // Success is detected by the reply text containing the word for success, and only then is
        // the item's invited flag set to "1".
        if (messageBean.getMessage().contains("成功")) {
            RxToast.normal("邀请成功");
            mAdapter.getItem(invitePosition).setIs_invited("1");
        }
    }

    @Override
    public void inviteError(ErrorInfo error) {
        NetUtil.showErrorInfo(error);
        // The row is redrawn from its item, whose invited flag this failed request did not set.
        mAdapter.notifyItemChanged(invitePosition);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,  view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();;
    }
}
