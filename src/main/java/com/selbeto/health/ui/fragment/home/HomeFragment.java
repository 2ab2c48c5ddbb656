/*
 * Drives the home screen: it loads a feed of recent activity into a list that scrolls by itself,
 * and loads the user's current order, whose status picks the center image, the status texts, the
 * center button's action and a target for the sector progress view. The presenter answers through
 * showDynamicListSuccess and showNowOrder. The order is reloaded when the page becomes visible, on
 * resume, on updateViews and on a local broadcast. Two java.util.Timer pairs fire off the UI
 * thread and only post messages to homeHandler, which does all view work. Both timers are
 * cancelled in onDestroyView.
 */
package com.selbeto.health.ui.fragment.home;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.home.contract.HomeFragmentContract;
import com.selbeto.health.di.home.presenter.HomeFragmentPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNewDynamDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.module.im.BroadcastManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.camera.QRCodeScanerActivity;
import com.selbeto.health.ui.activity.health.SearchHealthActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.activity.order.OrderCommentActivity;
import com.selbeto.health.ui.activity.order.OrderDetailsActivity;
import com.selbeto.health.ui.activity.order.OrderSuccessActivity;
import com.selbeto.health.ui.activity.plan.PlanReportActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionListActivity;
import com.selbeto.health.ui.adapter.home.HomeNewAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.base.BaseFragment;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.SmoothScrollLayoutManager;
import com.selbeto.health.widget.WaveView;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.statusbar.SystemBarHelper;
import com.jude.easyrecyclerview.b.a_2;
import com.timqi.sectorprogressview.SectorProgressView;
import com.vondear.rxtool.RxImageTool;

import io.rong.imlib.RongIMClient;

import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements View.OnClickListener, HomeFragmentContract.View {
    private static final String TAG = "HomeFragment";

    /**
     * Latest feed response; its list seeds the adapter and is appended again whenever the
     * auto-scroll nears the end.
     */
    private HomeNewDynamDataBean listData;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    // Adapter
    private HomeNewAdapter mAdapter;

    /**
     * Sector percentages for each order stage; switchState maps orderStatus onto one of these as
     * the animation target.
     */
    private static final int SPV_PROGRESS_ZERO = 0;
    private static final int SPV_PROGRESS_ONE = 10;
    private static final int SPV_PROGRESS_TWO = 30;
    private static final int SPV_PROGRESS_THREE = 50;
    private static final int SPV_PROGRESS_FOUR = 70;
    private static final int SPV_PROGRESS_FIVE = 90;

    /**
     * Latest order, or null when the presenter returned none; every status other than 0 comes from
     * a non-null bean, so the status branches can read it.
     */
    private HomeNowOrderDataBean dataBean;

    /**
     * Auto-scroll timer pair; startRvScroll replaces it and onDestroyView cancels it.
     */
    private Timer rvTimer;
    private TimerTask rvTimerTask;
    /**
     * Adapter index the list was last smooth-scrolled to; it only grows, by 2 per tick.
     */
    private int position = 0;

    /**
     * Status of the current order, 0 when there is none; read by switchState, homeStatusChange and
     * onClick.
     */
    int orderStatus;
    /**
     * Target percentage that the progress animation stops at; keeps its previous value when the
     * status has no mapping.
     */
    private int newProgress = 0;


    /**
     * Shared with the hosting activity (scoped by getActivity()), so other screens of that
     * activity observe the same order bean.
     */
    private BaseViewModel<HomeNowOrderDataBean> viewModel;

    @BindView(R.id.chronometer_order_cd)
    Chronometer chronometerOrderCd;

    @BindView(R.id.rl_home_status_right)
    RelativeLayout rlHomeStatusRight;

    @BindView(R.id.iv_home_center_bg)
    ImageView ivHomeCenterBg;
    @BindView(R.id.tv_home_search)
    TextView tvHomeSearch;

    @BindView(R.id.iv_scaner)
    ImageView ivScaner;
    @BindView(R.id.tv_scaner)
    TextView tvSweep;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.btn_home_center)
    HightLightButton btnHomeCenter;

    @BindView(R.id.tv_home_status_zero)
    TextView tvHomeStatusZero;
    @BindView(R.id.tv_home_status_one)
    TextView tvHomeStatusOne;

    @BindView(R.id.rl_home_top)
    RelativeLayout rlHomeTop;
    @BindView(R.id.tv_home_status_right)
    TextView tvHomeStatusRight;

    @BindView(R.id.iv_home_status_three_head)
    CircleImageView ivHomeStatusThreeHead;
    @BindView(R.id.tv_home_status_three_txt)
    TextView tvHomeStatusThreeTxt;
    @BindView(R.id.ly_home_status_three)
    LinearLayout lyHomeStatusThree;
    @BindView(R.id.iv_home_status_right)
    HighlightImageView ivHomeStatusRight;

    @BindView(R.id.btn_parse_video)
    Button btnParseVideo;

    @BindView(R.id.spv)
    SectorProgressView spv;

    @BindView(R.id.waveView1)
    WaveView waveView1;

    /**
     * Progress-animation timer pair, created by initProgress and cleared to null by cancelTimer.
     */
    private Timer pgTimer;
    private TimerTask pgTimerTask;

    /**
     * Percentage currently drawn on the sector; a float so it can step by 0.5.
     */
    private float progress;

    /**
     * Whole hours shown by the chronometer, recomputed on every tick.
     */
    private static int xiaoshi;

    private int scrollY;
    private Gson gson;

    @Override
    protected void initPresenter() {
        // The presenter must exist before any view callback, because setUserVisibleHint, onResume
        // and updateViews call into it.
        mPresenter = new HomeFragmentPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    boolean addStatusHeight;

    @Override
    protected void initViews() {

        // When the window's status bar is not translucent, the top bar gets the status-bar height
        // and padding added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            if (!((mContext.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS))
                SystemBarHelper.setHeightAndPadding(getContext(), rlHomeTop);

        progress = 0f;

        waveView1.start();

        // Scoped to the activity, not the fragment, so the order bean outlives this fragment's
        // view.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        gson = new Gson();

        // Any sender of this action makes the fragment reload the current order with the stored
        // auth key.
        BroadcastManager.getInstance(mContext).addAction("action_refersh_order_state", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
            }
        });

    }

    @Override
    protected void loadMore() {

    }

    /**
     * Starts the order chronometer as a count-up of time since the order was created; needs
     * dataBean to be non-null, so it is called only for status 1.
     */
    private void initTimerShow() {
        // Count up from the order's creation time, offset by ten seconds
        chronometerOrderCd.setBase(SystemClock.elapsedRealtime() - 10000L
                - (TimeUtil.getCurrentSeconds() - dataBean.getCreated_at()) * 1000L);

        chronometerOrderCd.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed milliseconds since the base, in whole hours; e.g. 2 h 5 min 3 s gives 2.
                xiaoshi = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
                // Chronometer shows H:MM:SS once past an hour, so for 1 to 9 hours a leading zero
                // is added: 2:05:03 becomes 02:05:03. Under an hour it stays MM:SS, and from 10
                // hours on it already has two digits.
                if (xiaoshi > 0 && xiaoshi < 10) {
                    chronometer.setFormat("0%s");
                } else {
                    chronometer.setFormat("%s");
                }
            }
        });

        chronometerOrderCd.start();
    }

    /**
     * Builds the list setup on the first feed response only; later responses just trigger a redraw
     * of the existing adapter.
     */
    private void initAdapter() {

        if (mAdapter == null) {
            mAdapter = new HomeNewAdapter(getContext(), listData.getList());
            layoutManager = new SmoothScrollLayoutManager(getContext());
            rvHome.setLayoutManager(layoutManager);
            rvHome.setAdapter(mAdapter);
            a_2 dividerDecoration = new a_2(Color.parseColor("#1f000000"), 1, RxImageTool.dip2px(10f), RxImageTool.dip2px(10f));
            dividerDecoration.a(true);
            dividerDecoration.b(false);
            rvHome.addItemDecoration(dividerDecoration);

            // Auto-scroll needs more than two items; with fewer the list stays still.
            if (listData.getList().size() > 2) {
                startRvScroll();
            }

            // Consuming every touch keeps the user from dragging the list, so only the timer moves
            // it and position stays in step with what is shown.
            rvHome.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts the auto-scroll: any earlier timer is cancelled first so two timers never post
     * scroll messages together.
     */
    private void startRvScroll() {

        if (rvTimer != null)
            rvTimer.cancel();
        if (rvTimerTask != null)
            rvTimerTask.cancel();

        rvTimer = new Timer();
        rvTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks while the main activity is in the background are dropped, so the list does
                // not advance unseen.
                if (MainActivity.isForeground) {
                    homeHandler.sendEmptyMessage(1);
                }
            }
        };

        // First scroll after 5 s, then every 5 s.
        rvTimer.schedule(rvTimerTask, 5000, 5000);

    }

    /**
     * Created with the default constructor, so messages are handled on the Looper of the thread
     * that builds the fragment; the timer threads only send messages here and never touch views.
     */
    Handler homeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // After onDestroyView the bound views are null, and a late tick must not touch
                    // them.
                    if (spv == null) return;
                    // Progress starts from a whole number and steps by 0.5, so it lands exactly on
                    // the target. E.g. 0 to 30 takes 60 ticks of 20 ms, about 1.2 s.
                    if ((int) progress == newProgress) {
                        cancelTimer();
                    } else {
                        progress += 0.5f;
                        spv.setPercent(progress);
                    }
                    break;
                case 1:
                    // Each tick moves two rows. With 20 items, the check passes first at position
                    // 16 (16 > 20 - 6), and the list grows to 40, so scrolling never runs out of
                    // rows.
                    position += 2;

                    if (position > (mAdapter.getCount() - 6)) {
                        mAdapter.addAll(listData.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                    if (rvHome != null)
                        rvHome.smoothScrollToPosition(position);

                    // Makes the center button clickable again on every scroll tick, as onResume
                    // also does.
                    btnHomeCenter.setClickable(true);
                    break;
            }
        }
    };

    /**
     * Can run before the presenter exists, hence the null check. The order is reloaded on each
     * show when logged in; the feed is fetched only when nothing has been loaded yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mPresenter != null) {
            if ((Boolean) SPUtils.get("islogin", false))
                mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));

            if (mPresenter != null && (listData == null || mAdapter == null || mAdapter.getAllData() == null || mAdapter.getAllData().size() == 0))
                mPresenter.getDynamicList(20);
        }
    }

    /**
     * A refresh reloads both the 20-item feed and the current order.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getDynamicList(20);
        mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
    }

    /**
     * Stops the progress animation; nulling the fields lets initProgress and onDestroyView call
     * this any number of times.
     */
    private void cancelTimer() {

        if (pgTimer != null) {
            pgTimer.cancel();
            pgTimer = null;
        }

        if (pgTimerTask != null) {
            pgTimerTask.cancel();
            pgTimerTask = null;
        }
    }

    /**
     * Animates the sector from the current progress toward newProgress, posting a step every 20 ms
     * from time 0; the handler stops the timer once the target is reached.
     */
    private void initProgress() {
        cancelTimer();
        pgTimer = new Timer();
        pgTimerTask = new TimerTask() {
            @Override
            public void run() {
                homeHandler.sendEmptyMessage(0);

            }
        };
        pgTimer.schedule(pgTimerTask, 0, 20);

    }

    /**
     * Sets the progress target for the current status and then redraws the status views. Statuses
     * 0, 2 and 7 share the initial stage; any other value leaves newProgress unchanged.
     */
    private void switchState() {

        switch (orderStatus) {
            case 0:// 初始状态
            case 2:
            case 7:
                newProgress = SPV_PROGRESS_ZERO;
                break;
            case 1:// 已下单状态
                newProgress = SPV_PROGRESS_ONE;
                break;
            case 3:// dr已接单状态
                newProgress = SPV_PROGRESS_TWO;
                break;
            case 4:// 方案制定完成
                newProgress = SPV_PROGRESS_THREE;
                break;
            case 5:// 方案执行中
                newProgress = SPV_PROGRESS_FOUR;
                break;
            case 6:// 方案执行完成
                newProgress = SPV_PROGRESS_FIVE;
                break;
        }

        homeStatusChange();
    }

    /**
     * Stops any running chronometer, hides every status view, then shows only the views and texts
     * of the current status. A status with no branch shows just the center button with its
     * previous text.
     */
    private void homeStatusChange() {
        if (chronometerOrderCd != null)
            chronometerOrderCd.stop();

        hiddenAllStatus();
        switch (orderStatus) {
            case 0:// 初始订单状态
            case 2:
            case 7:
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_1);

                tvHomeStatusZero.setVisibility(View.VISIBLE);

                tvHomeStatusZero.setText("专业认证康复师视频沟通，制定专属运动康复方案，全程咨询答疑，为您的健康保驾护航！");

                btnHomeCenter.setText("定制方案");

                break;
            case 1:// 已下单
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_2);
                tvHomeStatusOne.setVisibility(View.VISIBLE);
                rlHomeStatusRight.setVisibility(View.VISIBLE);
                tvHomeStatusRight.setText("订单详情");
                btnHomeCenter.setVisibility(View.GONE);
                // Status 1 swaps the center button for the running order timer.
                chronometerOrderCd.setVisibility(View.VISIBLE);
                initTimerShow();

                break;
            case 3:// dr已接单状态
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_3);

                lyHomeStatusThree.setVisibility(View.VISIBLE);

                // The doctor line is filled in only when the order carries doctor details;
                // otherwise the previous text stays.
                if (dataBean.getDoctor_desc() != null)
                    tvHomeStatusThreeTxt.setText("运动康复师" + dataBean.getDoctor_desc().getNickname() + "已经接受您的预约，即将与您进行沟通。");

                btnHomeCenter.setText("立即沟通");


                break;
            case 4:// 方案制定完成
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_4);

                lyHomeStatusThree.setVisibility(View.VISIBLE);

                if (dataBean.getDoctor_desc() != null)
                    tvHomeStatusThreeTxt.setText("运动康复师" + dataBean.getDoctor_desc().getNickname() + "已为您制定专属个性化方案，有任何问题，随时与康复师联系。");
                rlHomeStatusRight.setVisibility(View.VISIBLE);
                tvHomeStatusRight.setText("立即沟通");

                btnHomeCenter.setText("查看方案");
                break;
            case 5:// 方案执行中
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_5);

                // Plan type 0 shows the doctor panel with a chat shortcut; plan type 1 shows only
                // the plain text; any other type shows neither.
                if (dataBean.getPlan_type() == 0) {
                    lyHomeStatusThree.setVisibility(View.VISIBLE);
                    rlHomeStatusRight.setVisibility(View.VISIBLE);
                    tvHomeStatusThreeTxt.setText("请根据您的视频方案坚持训练，有任何问题可以随时与您的专属康复师沟通。");
                    tvHomeStatusRight.setText("立即沟通");
                } else if (dataBean.getPlan_type() == 1) {
                    tvHomeStatusZero.setVisibility(View.VISIBLE);
                    tvHomeStatusZero.setText("每天按照计划坚持训练，两周智能方案助你缓解疼痛。");
                }

                btnHomeCenter.setText("开始训练");
                break;
            case 6:// 方案执行完成
                ivHomeCenterBg.setImageResource(R.drawable.img_home_center_bg_6);

                lyHomeStatusThree.setVisibility(View.VISIBLE);

                tvHomeStatusThreeTxt.setText("恭喜您已经完成了此阶段的康复训练，请您对此阶段训练服务进行评价。");
                btnHomeCenter.setText("评价");
                break;
        }

    }

    /**
     * Resets the status area to its base state: all optional status views gone, center button
     * visible.
     */
    private void hiddenAllStatus() {

        tvHomeStatusZero.setVisibility(View.GONE);
        tvHomeStatusOne.setVisibility(View.GONE);
        lyHomeStatusThree.setVisibility(View.GONE);
        rlHomeStatusRight.setVisibility(View.GONE);
        chronometerOrderCd.setVisibility(View.GONE);

        btnHomeCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDynamicListError() {

    }

    @Override
    public void showDynamicListSuccess(HomeNewDynamDataBean listData) {
        this.listData = listData;
        initAdapter();
    }


    @Override
    public void showNowOrderError(ErrorInfo error) {

    }

    @Override
    public void showNowOrder(HomeNowOrderDataBean dataBean) {
        this.dataBean = dataBean;

        if (dataBean == null) {
            orderStatus = 0;
        } else {
            orderStatus = dataBean.getOrder_status();

            // The avatar loads only when the hosting activity is not destroyed, a check that needs
            // API 17.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                if (!mContext.isDestroyed() && dataBean.getDoctor_desc() != null)
                    GlideUtils.loadImage(mContext, dataBean.getDoctor_desc().getAvatar(), ivHomeStatusThreeHead);
        }
        viewModel.setLiveData(dataBean);
        SPUtils.save("home_order_data", GsonUtils.toJson(dataBean));

        switchState();

        // Only forward moves are animated. A target at or below the current value is drawn at
        // once, and progress is set to it so the next animation starts from there.
        if (newProgress > progress) {
            initProgress();
        } else {
            cancelTimer();
            progress = newProgress;
            spv.setPercent(newProgress);
        }
    }

    private void logout(DialogInterface dialog) {
        SPUtils.remove("islogin");
        SPUtils.remove("auth_key");
        SPUtils.remove("home_order_data");
        SPUtils.remove("rong_user_id");
        UserDao.getInstance(mContext).clearUsers();
        dialog.dismiss();
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity != null) {
                activity.finish();
            }
        }
        ActivityUtils.startActivity(LoginActivity.class);
    }

    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int i) {
            mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));

            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Makes the center button clickable again whenever the page returns.
        btnHomeCenter.setClickable(true);

        if (mPresenter != null && (Boolean) SPUtils.get("islogin", false))
            mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; the fields are then bound to it, and the unbinder is
        // released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    @OnClick({2131296400, 2131296672, 2131296393, 2131297574, 2131296441, 2131296706})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home_center:
                Bundle bundle = new Bundle();
                // Center button per status: start a new order or log in (0, 2, 7 and unknown),
                // order details (1), chat with the doctor (3), plan report (4), session list (5)
                // or comment page (6).
                switch (orderStatus) {
                    case 0:// 初始订单状态
                    case 2:
                    case 7:
                        // checkOrderNum on the hosting BaseActivity runs only for logged-in users;
                        // others are sent to login first.
                        if ((Boolean) SPUtils.get("islogin", false))
                            ((BaseActivity) mContext).checkOrderNum("");
                        else
                            openActivity(LoginActivity.class);
                        break;
                    case 1:// 已下单
                        bundle.putString("order_id", dataBean.getOrder_number());
                        openActivity(OrderDetailsActivity.class, bundle);
                        break;
                    case 3:// dr已接单状态
                        RongHelper.startPrivateChat2(mContext, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname());
                        break;
                    case 4:// 方案制定完成
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, PlanReportActivity.class);
                        break;
                    case 5:// 方案执行中
                        bundle.putString("order_id", dataBean.getOrder_number());
                        bundle.putInt("order_type", dataBean.getPlan_type());
                        // Passes the plan type and the order status along so the session list
                        // knows which plan kind to show.
                        bundle.putInt("order_status", dataBean.getOrder_status());
                        ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
                        break;
                    case 6:// 方案执行完成
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, OrderCommentActivity.class);
                        break;
                    default:
                        if ((Boolean) SPUtils.get("islogin", false))
                            ((BaseActivity) mContext).checkOrderNum("");
                        else
                            openActivity(LoginActivity.class);
                        break;
                }
                break;
            case R.id.iv_home_status_right:
                // Status-right image: order details for status 1, chat with the doctor for 4 and
                // 5, and nothing for other statuses.
                switch (orderStatus) {
                    case 1:// 已下单
                        bundle = new Bundle();
                        bundle.putString("order_id", dataBean.getOrder_number());
                        openActivity(OrderDetailsActivity.class, bundle);
                        break;
                    case 4:
                        RongHelper.startPrivateChat2(mContext, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname());
                        break;
                    case 5:// 已开始
                        RongHelper.startPrivateChat2(mContext, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname());
                        break;
                }
                break;
            case R.id.iv_scaner:
                ActivityUtils.startActivity(QRCodeScanerActivity.class);
                break;
            case R.id.tv_home_search:
                ActivityUtils.startActivity(mContext, SearchHealthActivity.class);
                break;
            case R.id.chronometer_order_cd:
                bundle = new Bundle();
                bundle.putString("order_id", dataBean.getOrder_number());
                // A non-blank doctor code leads to the order details page; without one, the order
                // success page opens instead.
                if (dataBean.getDoctor_desc() != null && !StringUtils.isTrimEmpty(dataBean.getDoctor_desc().getDoctor_hz_code()))
                    ActivityUtils.startActivity(bundle, OrderDetailsActivity.class);
                else
                    ActivityUtils.startActivity(bundle, OrderSuccessActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Subscriptions are dropped only when the activity is finishing, so a pause alone keeps
        // pending requests alive.
        if (mContext.isFinishing())
            mPresenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, which is why the handler checks spv and
        // rvHome.
        unbinder.unbind();

        // Both timers are stopped so that no further messages reach the handler for a destroyed
        // view.
        if (rvTimer != null)
            rvTimer.cancel();

        if (rvTimerTask != null)
            rvTimerTask.cancel();

        cancelTimer();
    }
}
