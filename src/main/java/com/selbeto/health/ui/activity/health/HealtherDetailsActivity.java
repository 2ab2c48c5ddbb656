/*
 * Shows one rehab specialist's profile, a paged list of user comments and a bottom action whose
 * form depends on the user's current order. The health_code intent extra drives each request to
 * DoctorDetailsPresenter; onGetDoctorDetails fills the header, calls changeDoctorStatus and asks
 * for comment page one, while later pages come through loadMore(bean). The cached order, read from
 * RongHelper and replaced by showNowOrder, together with the stored detail bean chooses the button
 * text, and viewClick branches on that text. A local broadcast and onResume both re-fetch details.
 */
package com.selbeto.health.ui.activity.health;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.health.contract.DoctorDetailsContract;
import com.selbeto.health.di.health.presenter.DoctorDetailsPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentDataBean;
import com.selbeto.health.http.bean.doctor.DoctorDetailDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.module.im.BroadcastManager;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.adapter.health.HealtherCommentAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.CardItemSapce;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.selbeto.health.widget.statusbar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class HealtherDetailsActivity extends BaseActivity<DoctorDetailsPresenter> implements DoctorDetailsContract.View {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_certified_identity)
    TextView tvCertifiedIdentity;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_favorable)
    TextView tvFavorable;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_good_at)
    TextView tvGoodAt;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.id_comment_count)
    TextView idCommentCount;
    @BindView(R.id.tv_now_user)
    TextView tvNowUser;
    @BindView(R.id.llmydata)
    LinearLayout llmydata;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.sl_root)
    ScrollView slRoot;
    @BindView(R.id.tv_plan)
    RadiusTextView tvPlan;
    @BindView(R.id.tv_present_price)
    TextView tvPresentPrice;
    @BindView(R.id.tv_plan_price)
    TextView tvPlanPrice; //原价
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    private String mHealthCode;
    private HealtherCommentAdapter mAdapter;
    /**
     * Comment page size, sent as a string with each comment request.
     */
    private int page_sizi = 10;
    /**
     * currPage and totalPage start at 1 and are overwritten from the response meta in
     * onGetCommentlist; loadMore compares them before asking for another page.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * True only while a load-more request is outstanding, so the error handler knows to undo
     * loadMore's page increment.
     */
    private boolean mLoadMorePending = false;
    /**
     * Order consulted by changeDoctorStatus and the invite click; when it is null, every branch
     * that needs an order is skipped and the default plan button shows.
     */
    private HomeNowOrderDataBean order;

    @Override
    public void initValue() {
        super.initValue();
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity both as its contract view and as the Rx activity for
        // its requests.
        mPresenter = new DoctorDetailsPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        //设置状态栏颜色
        SystemBarHelper.tintStatusBar(mActivity, ContextCompat.getColor(mContext, R.color.main_theme_color), 0);

        //初始化评论适配器
        mAdapter = new HealtherCommentAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(linearLayoutManager);
        rvComment.addItemDecoration(new CardItemSapce(
                (int) mContext.getResources().getDimension(R.dimen.dimen_1dp)
        ));
        rvComment.setAdapter(mAdapter);
        // Order snapshot taken here; onResume and showNowOrder replace it later.
        order = RongHelper.getHomeOrderData();
        // Any broadcast with this action re-requests details for mHealthCode, which recomputes the
        // bottom action from the fresh detail bean.
        BroadcastManager.getInstance(mContext).addAction("action_refersh_order_state", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getDoctorDetails(mHealthCode);
            }
        });
    }

    @Override
    protected void updateViews(boolean isFromNet) {
        // Only the non-network call reads the health_code extra and asks for comment page 1 with
        // ZERO_OBJECT; other calls leave mHealthCode unchanged.
        if (!isFromNet) {
            //加载数据
            showLoading();
            mHealthCode = getIntent().getStringExtra("health_code");
            mPresenter.getCommentlist(mHealthCode, page_sizi + "", "1", AppConstants.ZERO_OBJECT);
        }
    }

    @Override
    protected void loadMore() {
        // The page is advanced before the check: with currPage 3 and totalPage 3 it becomes 4,
        // exceeds the total, and is put back to 3 without a request.
        currPage++;
        if (currPage > totalPage) {
            currPage--;
            refreshLayout.h();//结束加载更多
        } else {
            // Set before the request so onGetCommentlistError can roll the page back if this
            // request fails.
            mLoadMorePending = true;
            mPresenter.getCommentlist(mHealthCode, page_sizi + "", currPage + "", AppConstants.TWO_OBJECT);
        }
    }

    private DoctorDetailDataBean detailDataBean;

    @Override
    public void onGetDoctorDetails(DoctorDetailDataBean doctorDetailDataBean) {
        hideLoading();
        // A null bean closes the screen instead of leaving an empty profile.
        if (doctorDetailDataBean == null) {
            finish();
            return;
        }
        //保存当前的医生详情
        detailDataBean = doctorDetailDataBean;

        //填充数据
        tvNickname.setText(doctorDetailDataBean.getNickname());
        tvCertifiedIdentity.setText(doctorDetailDataBean.getCertified_identity());
        tvPosition.setText(doctorDetailDataBean.getPosition());
        tvFavorable.setText(doctorDetailDataBean.getFavorable() + mContext.getString(R.string.health_percent));
        tvOrderNum.setText("" + doctorDetailDataBean.getOrder_num());
        tvGoodAt.setText(doctorDetailDataBean.getGood_at());
        tvExperience.setText(doctorDetailDataBean.getExperience());
        tvNowUser.setText(doctorDetailDataBean.getNow_user()); //当前服务中病人
        // Comment count arrives as a string; the literal "0" or any text that parses to zero, such
        // as "00", shows the no-reviews label, otherwise the count is shown in brackets.
        if (doctorDetailDataBean.getComment_count().equals("0")
                || Integer.parseInt(doctorDetailDataBean.getComment_count()) == 0) {
            idCommentCount.setText("暂无评价");
        } else {
            idCommentCount.setText("用户评价(" + doctorDetailDataBean.getComment_count() + ")");
        }

        GlideUtils.loadImage(mContext, doctorDetailDataBean.getAvatar(), ivHead);

        // Recomputed after every details load, because the button depends on is_invited, is_full
        // and the specialist code in this bean.
        changeDoctorStatus();

        // Comment page 1 is requested again after each details load, so a resume or broadcast also
        // refreshes the first page of comments.
        mPresenter.getCommentlist(mHealthCode, page_sizi + "", "1", AppConstants.ZERO_OBJECT);
    }

    /**
     * 修改医生当前状态，提供不同的和医生交流方式呢
     */
    private void changeDoctorStatus() {
        //默认进来的时候样式
        tvPlan.setSelected(false);
        // Branches are tried in order and all need a non-null order. Status 1 with no assigned
        // specialist code offers an invite; status 1 with this specialist assigned shows invited;
        // any status except 0, 2 or 7 with this specialist assigned opens chat; anything else gets
        // the plan button. For example, status 1 with another specialist's code misses all three
        // and lands in the default.
        if (order != null
                && order.getOrder_status() == 1
                && (order.getDoctor_desc() == null
                || StringUtils.isEmpty(order.getDoctor_desc().getDoctor_hz_code()))) {
            //订单存在，且尚未指定医生
            llPlan.setVisibility(View.VISIBLE);
            llConsult.setVisibility(View.GONE);
            // The original price is shown struck through above the current price.
            RxTextTool.getBuilder(String.valueOf(detailDataBean.getOriginal_price()))
                    .setStrikethrough().into(tvPlanPrice);
            // is_invited "0" means not yet invited; any other value is treated as already invited.
            if (detailDataBean.getIs_invited().equals("0")) {
                //当前没有邀请
                tvPlan.setText("邀请接单");
            } else {
                //已经邀请该医生了
                tvPlan.setText("已邀请");
                tvPlan.setSelected(true);
            }
        } else if (order != null
                && order.getOrder_status() == 1
                && order.getDoctor_desc() != null
                && order.getDoctor_desc().getDoctor_hz_code().equals(detailDataBean.getDoctor_hz_code())) {
            //说明是当前医生帮用户下了单，但是还没有同意接单
            llPlan.setVisibility(View.VISIBLE);
            llConsult.setVisibility(View.GONE);
            //已邀请
            tvPlan.setText("已邀请");
            tvPlan.setSelected(true);
        } else if (order != null
                && order.getOrder_status() != 0
                && order.getOrder_status() != 2
                && order.getOrder_status() != 7
                && order.getDoctor_desc() != null
                && order.getDoctor_desc().getDoctor_hz_code() != null
                && order.getDoctor_desc().getDoctor_hz_code().equals(detailDataBean.getDoctor_hz_code())) {
            //说明该医生接单了
            tvInvite.setText("立即沟通");
            // Only this branch sets the chat text, which viewClick checks before opening a private
            // chat.
            ViewUtils.visible(llConsult);
            ViewUtils.gone(llPlan);
        } else {
            //默认显示的
            ViewUtils.gone(llConsult);
            ViewUtils.visible(llPlan);
            RxTextTool.getBuilder(String.valueOf(detailDataBean.getOriginal_price()))
                    .setStrikethrough().into(tvPlanPrice);
            tvPresentPrice.setText("限时免费");
            // is_full 1 turns the button into a queue booking; both texts reach the order path in
            // viewClick.
            if (detailDataBean.getIs_full() == 1) {//满员
                tvPlan.setText("插队预约");
            } else {
                //定制方案
                tvPlan.setText("定制方案");
            }
        }
    }


    @Override
    public void onGetDoctorDetailsError(ErrorInfo errorInfo) {
        hideLoading();
        // Network and other errors show the network error view; any other state shows the server
        // message as a toast.
        if (errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState()
                || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            showNetError();
        } else {
            RxToast.normal(errorInfo.getMsg());
        }
    }

    @Override
    public void showNowOrderError(ErrorInfo errorInfo) {

    }

    private DoctorCommentDataBean mDoctorCommentDataBean;

    @Override
    public void onGetCommentlist(DoctorCommentDataBean doctorCommentDataBean) {
        hideLoading();
        mDoctorCommentDataBean = doctorCommentDataBean;
        // Page numbers come from the response meta, so the server decides where load-more
        // continues.
        currPage = doctorCommentDataBean.get_meta().getCurrentPage();
        totalPage = doctorCommentDataBean.get_meta().getPageCount();
        // An empty or blank list leaves the adapter's current rows in place instead of clearing
        // them.
        if (!StringUtils.isListBlank(doctorCommentDataBean.getList())) {
            ViewUtils.visible(refreshLayout);
            mAdapter.refreshData(doctorCommentDataBean.getList());
        }
        refreshLayout.g();
        //结束刷新
    }

    @Override
    public void loadMore(DoctorCommentDataBean doctorCommentDataBean) {
        mLoadMorePending = false;
        // Appends the next page after the rows already shown.
        mAdapter.loadMoreData(doctorCommentDataBean.getList());
        refreshLayout.h();
    }

    @Override
    public void onGetCommentlistError(String errorMsg) {
        hideLoading();
        // Undoes loadMore's increment so the same page is asked for again next time; a failed page
        // 3 request leaves currPage at 2. Errors on page-one requests leave paging untouched.
        if (mLoadMorePending) {
            mLoadMorePending = false;
            currPage--;
            refreshLayout.h();//结束加载更多
        }
    }

    @Override
    public void inviteSuccess(MessageBean messageBean) {
        // Result code 2 is returned to the caller after an invite, whether it succeeds or fails.
        setResult(2);
        // Marking the bean invited keeps the invited state if changeDoctorStatus runs again before
        // the next details load.
        detailDataBean.setIs_invited("1");
        tvPlan.setText("已邀请");
        tvPlan.setSelected(true);
        tvPlan.setEnabled(true);
        RxToast.normal("邀请成功");
        hideLoading();
    }

    @Override
    public void inviteError(ErrorInfo info) {
        setResult(2);
        // Restores the invite text so the next tap sends the invite again through viewClick.
        tvPlan.setText("邀请接单");
        NetUtil.showErrorInfo(info);
        tvPlan.setSelected(false);
        tvPlan.setEnabled(true);
        hideLoading();
    }

    @Override
    public void showNowOrder(HomeNowOrderDataBean homeNowOrderDataBean) {
        // The fetched order replaces the cached one and is saved as JSON under home_order_data
        // before the button is recomputed; that recomputation reads detailDataBean, so details are
        // expected to be loaded already.
        this.order = homeNowOrderDataBean;
        SPUtils.save("home_order_data", GsonUtils.toJson(order));
        changeDoctorStatus();
    }


    /**
     * On any incoming message it requests the current order, whose reply arrives in showNowOrder,
     * sets result 2, and returns false.
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {
            if (mPresenter != null) {
                mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
                setResult(2);
            }
            return false;
        }
    }

    @OnClick({R.id.tv_plan, R.id.tv_invite})
    public void viewClick(View view) {
        // Actions are chosen by the texts set in changeDoctorStatus and the invite callbacks, so
        // those strings must match exactly.
        switch (view.getId()) {
            case R.id.tv_invite:
                //跳转到聊天界面
                if (tvInvite.getText().toString().equals("立即沟通")) {
                    RongHelper.startPrivateChat2(mContext, detailDataBean.getDoctor_hz_code(), detailDataBean.getNickname());
                }
                break;
            case R.id.tv_plan:
                String type = tvPlan.getText().toString();
                // Inviting needs an order number; without a cached order it requests one and
                // reports failure, so a later tap can succeed once showNowOrder has stored it.
                if (type.equals("邀请接单")) {
                    //邀请该康复师接单
                    if (order == null) {
                        mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
                        RxToast.normal("邀请失败，请稍后重试");
                        return;
                    }
                    mPresenter.inviteDoctor(order.getOrder_number(), detailDataBean.getDoctor_hz_code());
                } else if (type.equals("已邀请")) {
                    RxToast.normal("已经邀请该康复师");
                } else {
                    //跳转到下单界面
                    Bundle bundle = new Bundle();
                    bundle.putString("health_code", detailDataBean.getDoctor_hz_code());
                    // Login state is read from SPUtils key islogin, defaulting to false; a
                    // logged-in user goes to checkOrderNum with this specialist's code, otherwise
                    // the bundle carrying health_code goes to openActivityVerifyLogin for
                    // OrderCreateActivity.
                    boolean islogin = (boolean) SPUtils.get("islogin", false);
                    if (islogin)
                        checkOrderNum(detailDataBean.getDoctor_hz_code());
                    else
                        openActivityVerifyLogin(OrderCreateActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each resume re-enables the plan button, reloads the cached order and re-fetches details,
        // so the bottom action is recomputed from fresh data.
        super.onResume();
        //设置点击事件活了
        tvPlan.setEnabled(true);
        order = RongHelper.getHomeOrderData();
        mPresenter.getDoctorDetails(mHealthCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The broadcast receiver stays registered across ordinary pauses and is dropped here when
        // the activity finishes, and otherwise in onDestroy.
        if (this.isFinishing()) {
            BroadcastManager.getInstance(mContext).destroy("action_refersh_order_state");
        }
    }

    @Override
    protected void onDestroy() {
        // When finishing, onPause has already removed the receiver, so this check removes it only
        // in the remaining case and it is destroyed once either way.
        if (!isFinishing()) {
            BroadcastManager.getInstance(mContext).destroy("action_refersh_order_state");
        }
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_healther_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the view fields once the base onCreate has returned.
        ButterKnife.bind(this);
    }
}
