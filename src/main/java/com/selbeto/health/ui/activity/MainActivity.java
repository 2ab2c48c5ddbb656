/*
 * Runs the app's main screen: a four-page ViewPager kept in step with a bottom navigation bar, a
 * centre button whose label and action follow the current order status, and an unread badge on the
 * conversation tab. On creation it sets up the pages and navigation. It connects to RongIM when a
 * token is saved and no login is recorded, uploads device details when RongHelper reports a login,
 * and registers a receiver for custom push messages. Push extras from the launch intent, a new
 * intent or a broadcast all go through customMessageToActivity, which opens an order, plan session
 * or chat screen. MainPresenter makes the network requests and answers through the
 * MainContract.View methods, whose results are cached in SPUtils and mmkv or shown as prompts.
 */
package com.selbeto.health.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.database.entity.FriendInfo;
import com.selbeto.health.di.home.contract.MainContract;
import com.selbeto.health.di.home.presenter.MainPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.http.bean.home.AliPayShowStateDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.home.HousePlanUnreadDataBean;
import com.selbeto.health.http.bean.home.OrderUnPayDataBean;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.module.jpush.LocalBroadcastManager;
import com.selbeto.health.module.jpush.TagAliasOperatorHelper;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.activity.order.OrderCommentActivity;
import com.selbeto.health.ui.activity.order.OrderDetailsActivity;
import com.selbeto.health.ui.activity.order.OrderSuccessActivity;
import com.selbeto.health.ui.activity.pay.OrderQueuePayActivity;
import com.selbeto.health.ui.activity.plan.PlanReportActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionListActivity;
import com.selbeto.health.ui.adapter.main.MainViewPagerAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.PushExtraDataBean;
import com.selbeto.health.ui.fragment.health.HealthListFragment;
import com.selbeto.health.ui.fragment.home.HomeFragment;
import com.selbeto.health.ui.fragment.im.MyConversationListFragment;
import com.selbeto.health.ui.fragment.mine.MineFragment;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.AppUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.util.subutil.utilcode.util.NetworkUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.BottomNavigationViewHelper;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.notification.PushNotificationMessage;

/**
 * The activity is also the centre image's click listener and the presenter's view, so every
 * MainContract callback below runs against this instance and its fields.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener, MainContract.View {
    /**
     * Times of the last two taps on the conversation tab while that tab is already shown. Zero
     * means no tap has been recorded, and both are set back to zero once a pair has been judged.
     */
    long firstClick = 0;
    long secondClick = 0;

    private static final String TAG = "MainActivity";
    private MyConversationListFragment newsFragment;
    private String userId;
    private String ryToken;
    @BindView(R.id.vp_main)
    ViewPager mViewPager;
    Unbinder unbinder;
    private MainViewPagerAdapter adapter;
    /**
     * Time of the last back press that showed the exit hint; a second press within 2000 ms of it
     * leaves the screen.
     */
    private long mLastClickTime;
    /**
     * Index of the page last selected, written by the page-change listener in initFragment.
     */
    private int pagePosition;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    /**
     * Menu item view at child index 3, which onPageSelected ties to page 2, the conversation list.
     * The inflated badge and its count TextView are attached to it, and setNewsNum updates them.
     */
    private BottomNavigationItemView newsNav;
    private View badge;
    TextView count;
    @BindView(R.id.navigation_center_image)
    HighlightImageView navigationCenterImage;
    @BindView(R.id.tv_center_button)
    TextView tvCenterButton;
    /**
     * Latest current-order data delivered by the view model. It stays null until the first
     * delivery; until then changeCenterButton leaves the label alone and a centre tap falls back
     * to checkOrderNum.
     */
    private HomeNowOrderDataBean dataBean;
    private BaseViewModel<HomeNowOrderDataBean> viewModel;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each menu item maps to one page: train to 0, find to 1, browse to 2 and mine to 3.
            // Returning true lets the item show as selected, and the default path returns false.
            switch (item.getItemId()) {
                case R.id.navigation_train:
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                    }
                    return true;
                case R.id.navigation_browse:
                    if (mViewPager.getCurrentItem() != 2) {
                        mViewPager.setCurrentItem(2);
                    } else {
                        // A tap on browse while page 2 is already shown is timed. The first tap of
                        // a pair leaves secondClick at zero, so the difference is negative and
                        // nothing happens. With taps at t and t+500 the gap is 500, within 800, so
                        // the list jumps to an unread conversation and both stamps reset. A gap of
                        // 1000 only resets them, so the next tap starts a new pair.
                        if (firstClick == 0) {
                            firstClick = System.currentTimeMillis();
                        } else {
                            secondClick = System.currentTimeMillis();
                        }
                        RLog.i(TAG, "time = " + (secondClick - firstClick));

                        if (secondClick - firstClick > 0 && secondClick - firstClick <= 800) {
                            if (newsFragment != null && newsFragment.getmConversationListFragment() != null) {
                                newsFragment.getmConversationListFragment().focusUnreadItem();
                            }
                            firstClick = 0;
                            secondClick = 0;
                        } else if (firstClick != 0 && secondClick != 0) {
                            firstClick = 0;
                            secondClick = 0;
                        }
                    }
                    return true;
                case R.id.navigation_find:
                    if (mViewPager.getCurrentItem() != 1) {
                        mViewPager.setCurrentItem(1);
                    }
                    return true;
                case R.id.navigation_mine:
                    if (mViewPager.getCurrentItem() != 3) {
                        mViewPager.setCurrentItem(3);
                    }
                    return true;
                default:
                    break;
            }

            return false;

        }
    };

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * True between onResume and onPause; it is public and static, so it can be read without
     * holding this activity.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    /**
     * Action that registerMessageReceiver filters on; MessageReceiver checks it again before it
     * handles the extras.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";


    @Override
    protected void initPresenter() {
        // The presenter gets this activity through setRxActivity and attachView. Requests made in
        // updateViews and onResume go through it, and their results return to the
        // MainContract.View methods below.
        mPresenter = new MainPresenter();
        mPresenter.setRxActivity(this);
        mPresenter.attachView(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_theme_color));
        // Clears the mmkv flag that the plan notice, the unpaid-order prompt and the unread-plan
        // launch all check, so those start out allowed.
        mmkv.encode("update_dialog_showing", false);

        // Builds the pages and the page listener, which sets the checked navigation item; the item
        // listener set next goes the other way and moves the pager.
        initFragment();

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);//底部导航栏切换监听
        BottomNavigationViewHelper.disableShiftMode(navigation);//禁止底部导航栏动画
        // A null tint list lets the menu icons keep their own drawable colours instead of the
        // default tint.
        navigation.setItemIconTintList(null);
        // Child 0 of the BottomNavigationView is its menu view. Child 3 of that menu view is the
        // item that page 2 maps to in onPageSelected, so the badge sits on the conversation tab.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        newsNav = (BottomNavigationItemView) menuView.getChildAt(3);
        badge = LayoutInflater.from(this).inflate(R.layout.view_menu_badge, navigation, false);
        newsNav.addView(badge);
        count = (TextView) badge.findViewById(R.id.tv_msg_count);

        userId = (String) SPUtils.get("rong_user_id", "");
        ryToken = (String) SPUtils.get("rong_token", "");
        // 登录融云云服务
        boolean islogin = (boolean) SPUtils.get("rong_login", false);
        if (!islogin) {
            if (!StringUtils.isEmpty(ryToken)) {
                login(ryToken);
            }
        }

        initViewModel();

        // A launch from a RongIM push carries a push_message parcel and opens that private chat.
        // Without one, the extras are checked for a custom push payload instead.
        if (getIntent() != null) {
            PushNotificationMessage message = getIntent().getParcelableExtra("push_message");
            if (message != null) {
                RongHelper.startPrivateChat2(mContext, message.getTargetId(), message.getTargetUserName());
            } else {
                customMessageToActivity(getIntent().getExtras());
            }
        }

        if (RongHelper.isLoggedIn()) {
            String uniqueSerialNum = (String) SPUtils.get("unique_serial_num", "");
            // The stored device id is replaced when it is blank or differs from the one LLUtils
            // computes now, so the upload below always sends the current id.
            if (StringUtils.isTrimEmpty(uniqueSerialNum) || !uniqueSerialNum.equals(LLUtils.getUniqueId2(mContext))) {
                uniqueSerialNum = LLUtils.getUniqueId2(mContext);
                SPUtils.save("unique_serial_num", uniqueSerialNum);
            }

            // The alias is set only while jpush_user_ali_setting is false, and setJPushAli checks
            // the same flag again before sending.
            boolean isJpush = (boolean) SPUtils.get("jpush_user_ali_setting", false);
            if (!isJpush) {
                setJPushAli();
            }

            String phoneModel = Build.BRAND + ";" + Build.MODEL;
            if (StringUtils.isTrimEmpty(phoneModel)) {
                phoneModel = "获取信息失败";
            }
            // Sends the device brand and model, OS release, IP address, app version and device id;
            // the empty strings fill the parameters this screen has no value for.
            mPresenter.uploadUserPhoneInfo(1, phoneModel, "android",
                    uniqueSerialNum, "", Build.VERSION.RELEASE, NetworkUtils.getIPAddress(true),
                    AppUtils.getAppVersionName(), "", "", "");
        }

        // Deletes a Selbeto directory at the root of external storage if one exists.
        if (FileUtils.isFileExists(Environment.getExternalStorageDirectory().getPath() + "/Selbeto")) {
            FileUtils.deleteDir(Environment.getExternalStorageDirectory().getPath() + "/Selbeto");
        }

        // Registered at the end of setup and unregistered in onDestroy, so custom push broadcasts
        // are handled for the rest of this activity's life.
        registerMessageReceiver();
    }

    private void initViewModel() {

        // The view model is scoped to this activity, so it survives configuration changes. Each
        // value it emits replaces the dataBean field and relabels the centre button.
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        viewModel.getLiveData().observe(this, new Observer<HomeNowOrderDataBean>() {
            @Override
            public void onChanged(@Nullable HomeNowOrderDataBean dataBean) {
                MainActivity.this.dataBean = dataBean;
                changeCenterButton();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            PushNotificationMessage message = intent.getParcelableExtra("push_message");
            if (message != null) {
                RongHelper.startPrivateChat2(mContext, message.getTargetId(), message.getTargetUserName());
            } else {
                customMessageToActivity(intent.getExtras());
            }
        }
    }

    private void changeCenterButton() {
        // Statuses 0, 2 and 7 share one label, each of 1, 3, 4, 5 and 6 has its own, and any other
        // value keeps the previous label. Status 4 also opens the plan notice, but only once per
        // activity instance, because of planShow.
        if (dataBean == null) {
            return;
        }
        switch (dataBean.getOrder_status()) {
            case 0:
            case 2:
            case 7:
                tvCenterButton.setText("定制方案");
                break;
            case 1:
                tvCenterButton.setText("预约完成");
                break;
            case 3:
                tvCenterButton.setText("立即沟通");
                break;
            case 5:
                tvCenterButton.setText("开始训练");
                break;
            case 4:
                tvCenterButton.setText("查看方案");
                if (!planShow) {
                    showNoticeDialog();
                    planShow = true;
                }
                break;
            case 6:
                tvCenterButton.setText("评价");
                break;
            default:
                break;
        }
    }

    /**
     * Set after the first status-4 notice, so later updates that carry the same status do not open
     * it again. It is not persisted, so a new activity instance can show the notice once more.
     */
    private boolean planShow;

    private void showNoticeDialog() {
        // Skipped while update_dialog_showing is set. The text uses the doctor nickname from
        // getDoctor_desc, and the confirm listener opens PlanReportActivity with the current order
        // number.
        boolean isShowing = mmkv.decodeBool("update_dialog_showing");
        if (isShowing) return;
        new c_2.c_3(mContext)
                .a("提示")
                .b(dataBean.getDoctor_desc().getNickname() + "康复师为您定制好了康复计划，请查看")
                .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                .c("立即查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, PlanReportActivity.class);
                        dialog.dismiss();
                    }
                })
                .h(RxImageTool.dp2px(160))
                .g()
                .b(0.6f)
                .show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Asks for an unpaid queue order for the current auth key. It also asks for system copy
        // text, sending the stored version, which is "0" until getSystemCopywritingSuccess saves
        // one.
        mPresenter.getUnPayOrderInfo(UserInfoHelper.getCurrentAuthKey(mContext));
        mPresenter.getSystemCopywriting(mmkv.decodeString("system_copy_writing_version", "0"));
    }

    @Override
    protected void loadMore() {

    }

    /**
     * Shows on the badge the total unread count of private conversations minus the unread count of
     * the one private conversation with target "30000000". With 105 unread in total and 10 in that
     * conversation, 95 is shown. With 120 and 5, the result is 115, shown as "..." because
     * anything from 100 up is shortened. A result of zero or less hides the badge.
     */
    public void setNewsNum() {

        RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {

            /**
             * 获取消息未读总数成功
             * @param integer 获取最新的消息未读总数
             */
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    if (integer == 0) {
                        count.setVisibility(View.GONE);
                        return;
                    }
                    // Stored in the field so the nested callback can adjust it. If that second
                    // query fails, the total is shown unchanged.
                    unreadNum = integer;
                    RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, "30000000", new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            if (integer > 0) {
                                unreadNum -= integer;
                            }
                            if (unreadNum <= 0) {
                                count.setVisibility(View.GONE);
                            } else {
                                if (unreadNum >= 100) {
                                    count.setText(String.valueOf("..."));
                                    count.setVisibility(View.VISIBLE);
                                } else {
                                    count.setText(String.valueOf(unreadNum));
                                    count.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            if (unreadNum <= 0) {
                                count.setVisibility(View.GONE);
                            } else {
                                if (unreadNum >= 100) {
                                    count.setText(String.valueOf("..."));
                                    count.setVisibility(View.VISIBLE);
                                } else {
                                    count.setText(String.valueOf(unreadNum));
                                    count.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } else {
                    // A total of zero, or a failed total query in onError below, hides the badge.
                    count.setVisibility(View.GONE);
                }
            }

            /**
             * 获取消息未读总数失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                count.setVisibility(View.GONE);
            }
        }, Conversation.ConversationType.PRIVATE);

    }

    /**
     * Shared by the two nested callbacks of setNewsNum; it holds the last badge value they
     * computed.
     */
    int unreadNum = 0;

    private void initFragment() {
        // The conversation fragment is kept in a field so the double-tap handler can reach its
        // list.
        if (newsFragment == null) {
            newsFragment = new MyConversationListFragment();
        }

        adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new HealthListFragment());
        adapter.addFragment(newsFragment);
        adapter.addFragment(new MineFragment());
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 4 means no page is torn down when the user moves between
        // them, so each fragment keeps its state.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                if (position < 2) {
                    navigation.getMenu().getItem(position).setChecked(true);
                } else {
                    navigation.getMenu().getItem(position + 1).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Connects RongIM with the saved token and records the result in rong_login. On success, the
     * returned user id replaces rong_user_id and RongHelper resets the extensions. Both failure
     * paths store false, so a later initViews with a saved token tries again.
     */
    private void login(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误。可以从下面两点检查 1.  Token 是否过期，如果过期您需要向 App Server 重新请求一个新的 Token 2.  token
             * 对应的 appKey 和工程里设置的 appKey 是否一致
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("融云登录：", "Token过期");
                SPUtils.save("rong_login", false);
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("融云登录：", "登录成功" + userid);
                SPUtils.save("rong_user_id", userid);
                SPUtils.save("rong_login", true);

                RongHelper.resetRongExtensions();
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码，可到官网 查看错误码对应的注释
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("融云登录：", "登录失败：" + errorCode);
                SPUtils.save("rong_login", false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms leave the screen. A press at 0 shows the hint, a press at
        // 1500 exits, and a press at 2500 instead shows the hint again and restarts the window.
        if (System.currentTimeMillis() - mLastClickTime > 2000) {
            mLastClickTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();

        // userId holds the value read in initViews. When it is set, the badge is recounted on
        // every resume.
        if (!RxDataTool.isNullString(userId)) {
            setNewsNum();
        }

        // The Alipay display flag is refreshed on every resume; the unread home plan is checked
        // only when an auth key is present.
        if (mPresenter != null) {
            mPresenter.getAliPayShowState();
            if (!StringUtils.isTrimEmpty(UserInfoHelper.getCurrentAuthKey(mContext))) {
                mPresenter.getUnreadHousePlan(UserInfoHelper.getCurrentAuthKey(mContext));
            }
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver, which runs at the end of initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.navigation_center_image)
    @Override
    public void onClick(View v) {
        // Without the islogin flag, LoginActivity opens. When logged in but no order data has
        // arrived, checkOrderNum runs. Otherwise the status chooses the screen, matching the
        // labels set in changeCenterButton.
        if (v.getId() == R.id.navigation_center_image) {
            boolean isLogin = (boolean) SPUtils.get("islogin", false);
            if (isLogin) {
                if (dataBean == null) {
                    checkOrderNum("");
                    return;
                }
                int status = dataBean.getOrder_status();
                Bundle bundle = new Bundle();
                switch (status) {
                    case 0:
                    case 2:
                    case 7:
                        boolean login = (boolean) SPUtils.get("islogin", false);
                        if (login) {
                            checkOrderNum("");
                        } else {
                            openActivity(LoginActivity.class);
                        }

                        break;
                    // Status 1 opens order details once a doctor code is present, and the booking
                    // success screen while the doctor info or its code is missing.
                    case 1:
                        bundle.putString("order_id", dataBean.getOrder_number());
                        bundle.putInt("order_status", dataBean.getOrder_status());
                        if (dataBean.getDoctor_desc() != null && !StringUtils.isTrimEmpty(dataBean.getDoctor_desc().getDoctor_hz_code())) {
                            ActivityUtils.startActivity(bundle, OrderDetailsActivity.class);
                        } else {
                            ActivityUtils.startActivity(bundle, OrderSuccessActivity.class);
                        }
                        break;
                    // Status 3 opens a private chat with the doctor, using the doctor code as the
                    // target id and the nickname as the title.
                    case 3:
                        RongHelper.startPrivateChat2(mContext, dataBean.getDoctor_desc().getDoctor_hz_code(), dataBean.getDoctor_desc().getNickname());
                        break;
                    case 4:
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, PlanReportActivity.class);
                        break;
                    // Status 5 passes the plan type as order_type, together with the order status.
                    case 5:
                        bundle.putString("order_id", dataBean.getOrder_number());
                        bundle.putInt("order_type", dataBean.getPlan_type());
                        bundle.putInt("order_status", dataBean.getOrder_status());
                        ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
                        break;
                    case 6:
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, OrderCommentActivity.class);
                        break;
                    default:
                        boolean login2 = (boolean) SPUtils.get("islogin", false);
                        if (login2) {
                            ((BaseActivity) mContext).checkOrderNum("");
                        } else {
                            openActivity(LoginActivity.class);
                        }
                        break;
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }

    /**
     * Records which button closed the unpaid-order prompt: 1 after continue-to-pay, 0 after the
     * other button. The dismiss listener reads it to decide whether to close the order.
     */
    private int unPayType = 0;

    @Override
    public void getUnPayOrderSuccess(OrderUnPayDataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (dataBean.isIs_exists()) {
            boolean isShowing = mmkv.decodeBool("update_dialog_showing");
            if (isShowing) return;
            new c_2.c_3(mContext)
                    .a("提示")
                    .b("您有待付款的插队订单，是否继续付款")
                    .a((dataBean.getBullet_box().getBullet_type() == 2) ? "放弃支付" : "放弃插队", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unPayType = 0;
                            dialog.dismiss();
                        }
                    })
                    .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                    .c("继续支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unPayType = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", dataBean.getOrder_number());
                            bundle.putString("health_code", dataBean.getDoctor_hz_code());
                            ActivityUtils.startActivity(bundle, OrderQueuePayActivity.class);
                            dialog.dismiss();
                        }
                    })
                    .h(RxImageTool.dp2px(160))
                    .a(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (unPayType == 0) {
                                mPresenter.closeOrder(dataBean.getOrder_number());
                            }
                        }
                    })
                    .b(false)
                    .g()
                    .b(0.6f)
                    .show();
        }
    }

    @Override
    public void closeOrderSuccess(MessageBean bean) {
        mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
    }

    @Override
    public void closeOrderError(ErrorInfo error) {
        NetUtil.showErrorInfo(error);
    }

    @Override
    public void getNowOrderSuccess(HomeNowOrderDataBean bean) {
        if (bean != null && bean.getOrder_status() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", bean.getOrder_number());
            ActivityUtils.startActivity(bundle, OrderSuccessActivity.class);
        }
    }

    @Override
    public void getNowOrderError(ErrorInfo error) {

    }

    @Override
    public void getAliPayShowStateSuccess(AliPayShowStateDataBean bean) {
        if (bean != null) {
            // Stores whether the Alipay option should show; the value is true only when
            // is_display_ali equals 1.
            SPUtils.save("show_ali_pay", bean.getIs_display_ali() == 1);
        }
    }

    @Override
    public void getAiplanQuestionListSuccess(AiPlanQuestionListDataBean bean) {
        // The survey version is saved for any non-null result, but the JSON copy of the bean is
        // written only when it has a list, so a reply without one keeps the previous list.
        if (bean != null) {
            mmkv.encode("ai_plan_question_version", bean.getSurvey_version());
            if (bean.getList() != null) {
                mmkv.encode("ai_plan_question_list_data", GsonUtils.toJson(bean));
            }
        }
    }

    @Override
    public void getAiplanQuestionListError(ErrorInfo error) {

    }

    @Override
    public void getSystemCopywritingSuccess(SystemCopywritingDataBean bean) {
        // Data and version are written together and only when a list is present, so the version
        // that updateViews sends next time belongs to the stored data.
        if (bean.getList() != null) {
            mmkv.encode("system_copy_writing_data", GsonUtils.toJson(bean));
            mmkv.encode("system_copy_writing_version", String.valueOf(bean.getCopywriting_version()));
        }
    }

    @Override
    public void getSystemCopywritingError() {

    }

    @Override
    public void getUnreadHousePlanSuccess(HousePlanUnreadDataBean bean) {
        // A plan id of 0 is ignored. Any other id opens that plan session with order_type 2,
        // unless update_dialog_showing is set.
        if (bean != null && !StringUtils.isTrimEmpty(String.valueOf(bean.getPlan_id())) && bean.getPlan_id() != 0) {
            boolean isShowing = mmkv.decodeBool("update_dialog_showing");
            if (isShowing) return;
            Bundle bundle = new Bundle();
            bundle.putString("plan_session_id", String.valueOf(bean.getPlan_id()));
            bundle.putInt("order_type", 2);
            ActivityUtils.startActivity(bundle, PlanSessionDetailsActivity.class);
        }
    }

    private void setCostomMsg(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注册消息接收
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Filters on MESSAGE_RECEIVED_ACTION at SYSTEM_HIGH_PRIORITY and registers through the
        // LocalBroadcastManager from the jpush module; onDestroy unregisters the same receiver.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * 接收推送自定义消息
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    customMessageToActivity(intent.getExtras());
                }
            } catch (Exception e) {
                Log.e(TAG, "handle push message failed", e);
            }
        }
    }

    /**
     * Reads the JSON under cn.jpush.android.EXTRA, parses it into PushExtraDataBean and routes on
     * its hz type. A null bundle, blank JSON, missing hz part or blank related id ends here
     * without action. For example, hz type 2 with related id "15" opens PlanSessionDetailsActivity
     * with plan_session_id "15"; an unknown type does nothing.
     */
    private void customMessageToActivity(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (StringUtils.isTrimEmpty(extra)) {
            return;
        }
        PushExtraDataBean extraDataBean = GsonUtils.fromJson(extra, PushExtraDataBean.class);
        if (extraDataBean == null || extraDataBean.getHz() == null) {
            return;
        }
        int type = extraDataBean.getHz().getType();
        String relatedId = extraDataBean.getHz().getRelated_id();
        if (StringUtils.isTrimEmpty(relatedId)) {
            return;
        }
        Bundle bundle1 = new Bundle();
        switch (type) {
            case 1:
                bundle1.putString("order_id", relatedId);
                ActivityUtils.startActivity(bundle1, OrderDetailsActivity.class);
                break;
            case 2:
                bundle1.putString("plan_session_id", relatedId);
                ActivityUtils.startActivity(bundle1, PlanSessionDetailsActivity.class);
                break;
            case 3:
                // Type 3 looks up the related id as a friend in the local UserDao store. An
                // unknown friend opens nothing; a known one opens a private chat with that
                // friend's code and nickname.
                FriendInfo friendInfo = UserDao.getInstance(mContext).loadFriend(relatedId);
                if (friendInfo == null) {
                    return;
                }
                RongHelper.startPrivateChat2(mContext, friendInfo.getFriendHzCode(), friendInfo.getNickname());
                break;
            default:
                break;
        }
    }

    private void setJPushAli() {
        // The alias is the hz code of the first stored user. It is saved to jpush_user_ali when it
        // is blank there or differs from the stored value, and the alias request goes out only
        // while jpush_user_ali_setting is false.
        UserInfoModelBean infoModelBean = UserInfoHelper.toUserModel(UserDao.getInstance(mContext).loadFirstUser());
        if (StringUtils.isTrimEmpty(mmkv.decodeString("jpush_user_ali")) || !mmkv.decodeString("jpush_user_ali").equals(infoModelBean.getHz_code())) {
            mmkv.encode("jpush_user_ali", infoModelBean.getHz_code());
            boolean isJpush = (boolean) SPUtils.get("jpush_user_ali_setting", false);
            if (!isJpush) {
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.setAction(2);
                tagAliasBean.setAliasAction(true);
                tagAliasBean.setAlias(infoModelBean.getHz_code());
                // The request uses action 2 with alias mode on, the helper's shared sequence
                // number and the user's hz code as alias.
                TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
            }
        }
    }
}
