/*
 * Shows the personal-center screen. It fills the avatar, name and training counters from the first
 * user stored in the local database, asks the presenter for fresh user info, and redraws when
 * onGetUserInfo returns. A worker task measures the hidden-files directory and posts a readable
 * size through mHandler to the cache label; clearing that directory runs the measurement again.
 * Clicks open login-gated screens, clear the cache, log out, or start a version check, which
 * checkUpdateSuccess turns into a toast or an update dialog that downloads or installs an APK.
 * initViews and onResume call mPresenter without a null check, so the presenter must exist before
 * either runs.
 */
package com.selbeto.health.ui.fragment.mine;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.database.entity.UserInfo2;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.user.contract.UserInfoContract;
import com.selbeto.health.di.user.presenter.UserInfoPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.CheckUpdateDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.service.DownloadService;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.aiplan.AiPlanListActivity;
import com.selbeto.health.ui.activity.health.MyHealthListActivity;
import com.selbeto.health.ui.activity.houseplan.HousePlanListActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.activity.mine.OpinionCommitActivity;
import com.selbeto.health.ui.activity.order.MyOrderListActvity;
import com.selbeto.health.ui.activity.pay.MyWalletActivity;
import com.selbeto.health.ui.base.BaseFragment;
import com.selbeto.health.ui.dialog.VersionUpdateDialog;
import com.selbeto.health.util.DownloadUtils;
import com.selbeto.health.util.FileUtil;
import com.selbeto.health.util.PathFileUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.handler.Executor.ExecutorManager;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.AppUtils;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.Set;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.iv_mine_head)
    CircleImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_train_duration)
    TextView tvMineTrainDuration;
    @BindView(R.id.tv_mine_train_day_num)
    TextView tvMineTrainDayNum;

    @BindView(R.id.tv_mine_mark_num)
    TextView tvMineMarkNum;
    @BindView(R.id.ll_train_time)
    LinearLayout llTrainTime;
    @BindView(R.id.tv_mine_login)
    TextView tvMineLogin;
    @BindView(R.id.tv_ming_cache_center)
    TextView tvMingCacheCenter;
    @BindView(R.id.tv_ming_version)
    TextView tvMingVersion;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.ly_mine_setup)
    LinearLayout lyMineSetup;
    @BindView(R.id.ly_mine_cache)
    LinearLayout lyMineCache;
    @BindView(R.id.ly_mine_my_aiplan)
    LinearLayout lyMineMyAiplan;
    @BindView(R.id.ly_mine_my_body_measure)
    LinearLayout lyMineMyBodyMeasure;
    @BindView(R.id.ly_mine_my_health)
    LinearLayout lyMineMyHealth;
    @BindView(R.id.ly_mine_my_houseplan)
    LinearLayout lyMineMyHomeplan;
    @BindView(R.id.ly_mine_my_order)
    LinearLayout lyMineMyOrder;
    @BindView(R.id.ly_mine_opinion)
    LinearLayout lyMineOpinion;
    @BindView(R.id.ly_mine_version_update)
    LinearLayout lyMineVersionUpdate;
    @BindView(R.id.ly_mine_wallet)
    LinearLayout lyMineWallet;

    /**
     * Latest model returned by the server. initUserView reads it for the punch count, and the
     * RongIM user-info provider in login overwrites it.
     */
    private UserInfoModelBean userInfoModelBean;//个人信息

    /**
     * User last loaded from UserDao; null means no user is stored locally, and the screen then
     * shows the logged-out layout.
     */
    private UserInfo2 mUserInfoDBBean;
    Set<String> urls;

    /**
     * Message codes for mHandler: MSG_GETCACHE carries the formatted size string in msg.obj, and
     * MSG_CLEARCACHE makes the handler measure the cache again.
     */
    private static final int MSG_GETCACHE = 0X33;
    private static final int MSG_CLEARCACHE = 0X35;
    private String local_cache_path;
    /**
     * Created in initViews and reused. onResume skips its automatic version check while this
     * dialog is showing.
     */
    VersionUpdateDialog updateDialog;
    /**
     * Created in initViews; used by the update flow both to download the APK and to install an APK
     * already on disk.
     */
    private DownloadUtils utils;

    @Override
    public void initValue() {
        super.initValue();
        local_cache_path = PathFileUtil.getImagerCacheFilePath(mContext);
        // Version label is the name prefixed with "v"; a version name of 2.1 shows as v2.1.
        tvMingVersion.setText("v" + RxAppTool.getAppVersionName(mContext));
    }

    @Override
    public void loadData() {
        super.loadData();
        getFileCacheSize();
    }

    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the fragment, the main thread. View updates posted from the worker in
     * getFileCacheSize therefore run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GETCACHE:
                    // The message arrives 200 ms after it is posted. By then the views may have
                    // been unbound in onDestroyView, and ButterKnife's unbind nulls the bound
                    // fields.
                    if (tvMingCacheCenter != null)
                        tvMingCacheCenter.setText((String) msg.obj);
                    break;
                case MSG_CLEARCACHE:
                    getFileCacheSize();
                    break;
            }
        }
    };

    //获取缓存大小
    private void getFileCacheSize() {
        // The Thread is only handed to ExecutorManager as a Runnable, so run executes on the
        // executor's worker, off the main thread.
        Thread mThread = new Thread(new Runnable() {
            public void run() {
                long size = FileUtil.getDirSize(new File(StoragePaths.HIDDEN_FILES_DIR));
                String file = "0KB";
                // A zero size, for example an empty or missing directory, keeps the literal "0KB";
                // any positive byte count is formatted by convertStorage.
                if (size > 0) {
                    file = FileUtil.convertStorage(size);
                }
                Message msg = Message.obtain();
                msg.what = MSG_GETCACHE;
                msg.obj = file;
                mHandler.sendMessageDelayed(msg, 200);
            }
        });
        mThread.setPriority(Thread.NORM_PRIORITY - 1);
        ExecutorManager.getInstance().execute(mThread);
    }


    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible and the presenter exists. With a stored
        // user, both branches redraw from the database and request fresh info. Without one, the
        // login prompt is forced only if it is already visible; otherwise the current views are
        // left as they are.
        if (mPresenter != null && isVisibleToUser) {
            //查询本地缓存
            mUserInfoDBBean = UserDao.getInstance(mContext).loadFirstUser();
            if (tvMineLogin.getVisibility() == View.VISIBLE) {
                if (mUserInfoDBBean != null) {
                    //获取用户信息
                    String auth_key = initUserView(mUserInfoDBBean);
                    mPresenter.getUserInfo(auth_key);
                } else {
                    ViewUtils.gone(llTrainTime);
                    ViewUtils.gone(tvMineName);
                    ViewUtils.visible(tvMineLogin);
                }
            } else {
                if (mUserInfoDBBean != null) {
                    //获取用户信息
                    String auth_key = initUserView(mUserInfoDBBean);
                    mPresenter.getUserInfo(auth_key);
                }
            }
            // The cache size is measured again on every visible switch, so the label follows
            // deletions made elsewhere.
            getFileCacheSize();
        }
    }

    @Override
    protected void initViews() {
        // Builds the dialog and picks the logged-in or logged-out layout. logout also calls this
        // method after clearing the database, so that it finds no user and shows the login prompt.
        updateDialog = new VersionUpdateDialog();
        //查询本地缓存
        mUserInfoDBBean = UserDao.getInstance(mContext).loadFirstUser();
        if (mUserInfoDBBean != null) {
            //获取用户信息
            String auth_key = initUserView(mUserInfoDBBean);
            mPresenter.getUserInfo(auth_key);
            lyMineSetup.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.gone(llTrainTime);
            ViewUtils.gone(tvMineName);
            ViewUtils.visible(tvMineLogin);
            lyMineSetup.setVisibility(View.GONE);
        }
        utils = new DownloadUtils(mContext);
        initFontType();
    }

    private void initFontType() {
        // The font is read from assets on each call and applied only to the three numeric labels.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_condensed_bold.ttf");
        tvMineMarkNum.setTypeface(typeface);
        tvMineTrainDayNum.setTypeface(typeface);
        tvMineTrainDuration.setTypeface(typeface);
    }

    @NonNull
    private String initUserView(UserInfo2 mUserInfoDBBean) {
        String hzCode = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getHzCode());
        String name = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getNickname());
        String pic = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getAvatar());
        String phone = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getPhone());
        String train_day_num = StringUtils.isNullStringTo0(mUserInfoDBBean.getTrainingDaysNum());
        String train_duration = StringUtils.isNullStringTo0(mUserInfoDBBean.getTrainingDuration());
        String auth_key = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getAuthKey());
        String token = StringUtils.isNullTurnEmpty(mUserInfoDBBean.getRyToken());

        // The punch count exists only in the server model, so it stays at its layout value until
        // the first onGetUserInfo has stored a model.
        if (userInfoModelBean != null) {
            tvMineMarkNum.setText(String.valueOf(userInfoModelBean.getPunch_number()));
        }
        GlideUtils.loadCircleImage(mContext, pic, ivMineHead);
        tvMineName.setText(name);
        tvMineTrainDayNum.setText(train_day_num);
        tvMineTrainDuration.setText(train_duration);
        ViewUtils.visible(llTrainTime);
        ViewUtils.visible(tvMineName);
        ViewUtils.gone(tvMineLogin);
        lyMineSetup.setVisibility(View.VISIBLE);
        return auth_key;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Set in onCreateView and released in onDestroyView. Both calls are needed, or the bound views
     * outlive the view hierarchy.
     */
    Unbinder unbinder2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

    IBinder iBinder;
    DownloadService service;

    /**
     * The avatar and the login text check the stored "islogin" flag, while the other entries check
     * RongHelper.isLoggedIn and open LoginActivity when it is false. Body measure does nothing.
     */
    @OnClick({R.id.iv_mine_head, R.id.tv_mine_login, R.id.ly_mine_cache, R.id.ly_mine_version_update, R.id.ly_mine_my_order
            , R.id.ly_mine_my_houseplan, R.id.ly_mine_my_aiplan, R.id.ly_mine_my_health, R.id.ly_mine_opinion, R.id.ly_mine_wallet
            , R.id.ly_mine_my_body_measure, R.id.ly_mine_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_head:
                boolean islogin = (boolean) SPUtils.get("islogin", false);
                if (!islogin) {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_mine_login:
                if (!((boolean) SPUtils.get("islogin", false))) {
                    openActivity(LoginActivity.class);
                } else {

                }
                break;
            case R.id.ly_mine_cache:
                clearFileCache();
                break;
            case R.id.ly_mine_version_update:
                updateInfo();
                // Marks the check as started by the user. The success and error callbacks then
                // show their toasts and ignore the once-a-day suppression used for automatic
                // checks.
                clickUpdate = true;
                break;
            case R.id.ly_mine_my_order:
                if (RongHelper.isLoggedIn()) {
                    openActivityVerifyLogin(MyOrderListActvity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_my_houseplan:
                if (RongHelper.isLoggedIn()) {
                    ActivityUtils.startActivity(mContext, HousePlanListActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_my_aiplan:
                if (RongHelper.isLoggedIn()) {
                    ActivityUtils.startActivity(mContext, AiPlanListActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_my_health:
                if (RongHelper.isLoggedIn()) {
                    openActivityVerifyLogin(MyHealthListActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_opinion:
                if (RongHelper.isLoggedIn()) {
                    openActivityVerifyLogin(OpinionCommitActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_wallet:
                if (RongHelper.isLoggedIn()) {
                    openActivity(MyWalletActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ly_mine_my_body_measure:
                break;
            case R.id.ly_mine_setup:
                logout();
                break;

        }
    }

    /**
     * Asks for confirmation first, and cancelling only dismisses the dialog. On confirm it removes
     * the stored login and chat keys, clears the stored users, and logs out of RongIM. It then
     * redraws through initViews, resets the avatar, and finishes every activity except
     * MainActivity.
     */
    private void logout() {
        new c_2.c_3(mContext)
                .b("您确定退出当前账号吗？")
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
                        SPUtils.remove("islogin");
                        SPUtils.remove("auth_key");
                        SPUtils.remove("home_order_data");
                        SPUtils.remove("rong_user_id");
                        SPUtils.remove("rong_token");
                        // Users must be cleared before initViews below, otherwise loadFirstUser
                        // would still return the old user and the logged-in layout would be
                        // redrawn.
                        UserDao.getInstance(mContext).clearUsers();
                        RongIM.getInstance().logout();
                        SPUtils.remove("rong_login");
                        dialog.dismiss();
                        initViews();
                        GlideUtils.loadCircleImage(mContext, R.drawable.ic_default_head, ivMineHead);
                        ActivityUtils.finishOtherActivities(MainActivity.class);
                    }
                }).h(RxImageTool.dp2px(140)).g().b(0.6f)
                .show();
    }

    /**
     * Asks for confirmation before deleting the contents of the hidden-files directory. The toast
     * and the re-measure happen only when deleteAllInDir reports success; the dialog is dismissed
     * either way.
     */
    private void clearFileCache() {
        new c_2.c_3(mContext).a("提示").b("确认清除缓存？").a("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).B(ContextCompat.getColor(mContext, R.color.main_theme_color)).c("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (FileUtils.deleteAllInDir(StoragePaths.HIDDEN_FILES_DIR)) {
                    RxToast.normal("清除完成");
                    getFileCacheSize();
                }
                dialog.dismiss();
            }
        }).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
    }

    private void updateInfo() {
        // Sends the installed version code as a string; the result arrives in checkUpdateSuccess
        // or checkUpdateError.
        mPresenter.checkUpdate(String.valueOf(RxAppTool.getAppVersionCode(mContext)));
    }

    @Override
    public void onGetUserInfo(UserInfoModelBean userInfoModelBean) {
        this.userInfoModelBean = userInfoModelBean;
        UserDao.getInstance(mContext).saveUser(userInfoModelBean);
        UserInfo2 mUserInfoDBBean = UserDao.getInstance(mContext).loadFirstUser();
        initUserView(UserInfoHelper.toUserEntity(userInfoModelBean));
    }

    boolean clickUpdate;


    @Override
    public void onResume() {
        super.onResume();
        //查询本地缓存
        mUserInfoDBBean = UserDao.getInstance(mContext).loadFirstUser();
        if (mUserInfoDBBean != null) {
            //获取用户信息
            String auth_key = initUserView(mUserInfoDBBean);
            mPresenter.getUserInfo(auth_key);
            lyMineSetup.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.gone(llTrainTime);
            ViewUtils.gone(tvMineName);
            ViewUtils.visible(tvMineLogin);
            lyMineSetup.setVisibility(View.GONE);
            GlideUtils.loadCircleImage(mContext, R.drawable.ic_default_head, ivMineHead);
        }
        if (mPresenter != null && updateDialog != null) {
            if (updateDialog != null && !updateDialog.isShowing()) {
                mPresenter.checkUpdate(String.valueOf(RxAppTool.getAppVersionCode(mContext)));
            }
        }
        if (updateDialog != null) {
            updateDialog.canClick(true);
        }
    }

    @Override
    public void onGetUserInfoError(String err) {

    }


    @Override
    public void checkUpdateSuccess(final CheckUpdateDataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        int type = dataBean.getType();
        // Stored in seconds by cancel below, hence the multiplication by 1000 before isToday,
        // which takes milliseconds. A value of 0 means the dialog was never cancelled.
        Long show_sensitive_times_tamp = (Long) SPUtils.get("show_update_dialog", 0L);
        if (show_sensitive_times_tamp != 0 && TimeUtils.isToday(show_sensitive_times_tamp * 1000) && type == 0 && !clickUpdate)
            return;
        SPUtils.save("app_version_code", RxAppTool.getAppVersionCode(mContext));//存储版本号
        if (dataBean.getVersion_code() <= RxAppTool.getAppVersionCode(mContext) && clickUpdate) {
            RxToast.normal("当前已经是最新版本");
            clickUpdate = false;
        } else if (dataBean.getVersion_code() > RxAppTool.getAppVersionCode(mContext)) {
            if (updateDialog == null) {
                updateDialog = new VersionUpdateDialog();
            }
            updateDialog.showDialog(mContext, dataBean, new VersionUpdateDialog.DialogCallBack() {
                @Override
                public void sure() {
                    updateDialog.canClick(false);//点击下载不可再点击
                    String file_path = StoragePaths.EXTERNAL_DOWNLOAD_DIR + "/selbeto_v" + dataBean.getVersion() + ".apk";
                    if (!FileUtils.isFileExists(file_path) || !updateDialog.isDownloadFinish()) {
                        if (dataBean.getUrl().contains("http") && dataBean.getUrl().contains(".apk")) {
                            startDownloadService(dataBean.getUrl(), dataBean.getVersion());//下载最新版本
                        } else {
                            RxToast.normal("更新失败");
                            updateDialog.canClick(true);//点击下载可再次选择
                        }
                    } else {
                        utils.installAPK(file_path);//直接install
                    }
                }

                @Override
                public void cancel() {
                    if (dataBean.getType() == 1) {
                        AppUtils.exitApp();
                    } else {
                        SPUtils.save("show_update_dialog", TimeUtil.getCurrentSeconds());
                    }
                    updateDialog.canClick(true);
                    mmkv.encode("update_dialog_showing", false);
                }
            });
            // Records in mmkv that the update dialog is up; cancel clears the flag again.
            mmkv.encode("update_dialog_showing", true);
        }
    }

    @Override
    public void checkUpdateError(ErrorInfo errorInfo) {
        if (clickUpdate) {
            RxToast.normal(errorInfo.getMsg());
        }
        clickUpdate = false;
    }

    /**
     * Deletes any file already at the target name before downloading, so a partial file from an
     * earlier attempt is not mistaken for the new APK. Both branches download to the same name.
     */
    private void startDownloadService(String url, String version) {
        if (FileUtils.isFileExists(StoragePaths.EXTERNAL_DOWNLOAD_DIR + "/selbeto_v" + version + ".apk")) {
            FileUtils.deleteFile(StoragePaths.EXTERNAL_DOWNLOAD_DIR + "/selbeto_v" + version + ".apk");
            utils.downloadAPK(url, "selbeto_v" + version + ".apk");
        } else {
            utils.downloadAPK(url, "selbeto_v" + version + ".apk");
        }
        //监听进度
        utils.setOnProgressListener(new DownloadUtils.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
                // Progress is multiplied by 100 and truncated, so 0.427 shows as 42.
                updateDialog.changeProgress((int) (progress * 100));//更新进度
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Connects RongIM with the given token and records the outcome under "rong_login". An expired
     * token and a connect error both store false; success also stores the chat user id.
     */
    private void login(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("融云登录：", "Token过期");
                SPUtils.save("rong_login", false);
            }

            @Override
            public void onSuccess(String userId) {
                Log.e("融云登录：", "登录成功" + userId);
                SPUtils.save("rong_user_id", userId);
                SPUtils.save("rong_login", true);

                RongHelper.resetRongExtensions();
                // 设置个人社交信息访问
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String userId) {
                        // Builds the chat profile from the current database user, with hz_code as
                        // the id. It returns null when no user converts to a model.
                        UserInfo2 userInfo2 = UserInfoHelper.loadCurrentUser(mContext);
                        userInfoModelBean = UserInfoHelper.toUserModel(userInfo2);
                        if (userInfoModelBean == null) {
                            return null;
                        }
                        return new UserInfo(userInfoModelBean.getHz_code(), userInfoModelBean.getNickname(), Uri.parse(userInfoModelBean.getAvatar()));
                    }
                }, true);
                // 设置头像动态更新
                if (userInfoModelBean != null) {
                    // Pushes the known profile into RongIM's cache at once, so the avatar and name
                    // update without waiting for the provider to be asked.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoModelBean.getHz_code(), userInfoModelBean.getNickname(), Uri.parse(userInfoModelBean.getAvatar())));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("融云登录：", "登录失败：" + errorCode);
                SPUtils.save("rong_login", false);
            }
        });
    }
}
