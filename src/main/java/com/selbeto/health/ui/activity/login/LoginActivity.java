/*
 * Runs the phone-number login screen. As the user types a number it is regrouped 3-4-4. Asking for
 * an SMS code starts a 60-second resend countdown, and the number and code are then sent through
 * UserPresenter. WeChat sign-in goes through the Umeng auth listener and the presenter's
 * authorization call instead. The presenter answers through the
 * onGetLoginPhoneCode/onToPhoneLogin/onToAuthorized callbacks, which persist login flags and
 * tokens, save the user, set a push alias, connect to RongIM and finish with result 1.
 */
package com.selbeto.health.ui.activity.login;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.di.user.contract.UserLoginContract;
import com.selbeto.health.di.user.presenter.UserPresenter;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.module.jpush.TagAliasOperatorHelper;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.AppUtils;
import com.selbeto.health.util.subutil.utilcode.util.NetworkUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.Utils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * Acts as the view half of UserLoginContract, so every network result arrives through one of the
 * onGet/onTo overrides below rather than as a return value.
 */
public class LoginActivity extends BaseActivity<UserPresenter> implements UserLoginContract.View {
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.btn_login_default)
    Button btnLoginDefault;
    @BindView(R.id.btn_login)
    HightLightButton btnLogin;
    @BindView(R.id.iv_weixin_login)
    HighlightImageView ivWeixinLogin;
    @BindView(R.id.txt_login_agree)
    TextView txtLoginAgree;
    @BindView(R.id.ckbox_login_icon)
    CheckBox ckboxLoginIcon;
    @BindView(R.id.rlVerificationCodeRight)
    RelativeLayout rlVerificationCodeRight;
    @BindView(R.id.ivCleanphone)
    ImageView ivCleanphone;
    @BindView(R.id.ckbox_login_agree)
    CheckBox ckboxLoginAgree;
    /**
     * The running resend countdown, or null when none is active; it is cleared both on timeout and
     * on a failed code request.
     */
    private MyCount mc;
    /**
     * Login platform code, set to "1" in the auth callback and forwarded to BindingPhoneActivity
     * when the account has no phone yet.
     */
    private String type;
    /**
     * Latest login result; it must be assigned before login() runs because the RongIM success
     * callback builds its UserInfo from this field.
     */
    private UserInfoModelBean userInfoModelBean;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_in;
    }

    @Override
    protected void initPresenter() {
        // The presenter needs both the view, for callbacks, and the activity, to tie its requests
        // to this activity's lifecycle.
        mPresenter = new UserPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        hideLoading();
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        mTitleLayout.setTvCenterTitle("登录");
        mTitleLayout.setTitleBarColors(R.color.white);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);

        // A stored "islogin" flag of true means a session already exists, so MainActivity is
        // opened straight away instead of asking for credentials again.
        if ((Boolean) SPUtils.get("islogin", false))
            openActivity(MainActivity.class);

        if (getIntent() != null) {
            // When started with show_kick set, shows a dialog carrying the intent's msg text with
            // a 确定 button that only dismisses it.
            if (getIntent().getBooleanExtra("show_kick", false)) {
                new c_2.c_3(mContext)
                        .b(getIntent().getStringExtra("msg"))
                        .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                        .c("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b(false)
                        .h(RxImageTool.dp2px(140))
                        .g()
                        .b(0.6f)
                        .show();
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void initListener() {
        super.initListener();
        // The two agreement checkboxes mirror each other. Checking either shows the working
        // btnLogin and hides the inert btnLoginDefault, and unchecking does the reverse. Calling
        // setChecked on the partner with the same value does not fire its listener again, so the
        // pair cannot loop.
        ckboxLoginAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ViewUtils.visible(btnLoginDefault);
                    ViewUtils.gone(btnLogin);
                } else {
                    ViewUtils.visible(btnLogin);
                    ViewUtils.gone(btnLoginDefault);
                }
                ckboxLoginIcon.setChecked(isChecked);
            }
        });

        ckboxLoginIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    ViewUtils.visible(btnLoginDefault);
                    ViewUtils.gone(btnLogin);
                } else {
                    ViewUtils.visible(btnLogin);
                    ViewUtils.gone(btnLoginDefault);
                }
                ckboxLoginAgree.setChecked(isChecked);
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or blank input is left alone, so clearing the field never triggers a
                // rewrite.
                CharSequence charSequence = StringUtils.trim(s);
                if (charSequence == null || charSequence.length() == 0 || charSequence.equals(""))
                    return;
                StringBuilder stringBuilder = new StringBuilder();
                // Rebuilds the number in 3-4-4 groups. Spaces are dropped except at input
                // positions 3 and 8, and a space is inserted before the 4th and 9th kept
                // character. Example: "13812345678" becomes "138 1" at i=3, "138 1234 5" at i=8,
                // and finally "138 1234 5678".
                for (int i = 0; i < charSequence.length(); i++) {
                    if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                        stringBuilder.append(charSequence.charAt(i));
                        if (stringBuilder.length() == 4 || stringBuilder.length() == 9) {
                            if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                stringBuilder.insert(stringBuilder.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText re-enters this watcher, but the second pass produces the same string, so
                // the comparison stops any further rewrite.
                if (!stringBuilder.toString().equals(charSequence.toString())) {
                    // The cursor goes one past the edit point and is shifted over a space landing
                    // there. Example: typing the 4th digit into "138" gives start=3, before=0; the
                    // new text has a space at index 3, so the index becomes 5, just after the
                    // digit. A one-character deletion moves the cursor back one instead.
                    int index = start + 1;
                    if (start != -1 && stringBuilder.length() > start) {
                        if (stringBuilder.charAt(start) == ' ') {
                            if (before == 0)
                                index++;
                            else
                                index--;

                        } else {
                            if (before == 1)
                                index--;
                        }
                    }
                    etUsername.setText(stringBuilder.toString());
                    etUsername.setSelection(index);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; the GONE check avoids
                // resetting visibility on every keystroke.
                if (!TextUtils.isEmpty(s) && ivCleanphone.getVisibility() == View.GONE) {
                    ivCleanphone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    ivCleanphone.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_login, R.id.txt_login_agree, R.id.iv_weixin_login, R.id.btn_login_default, R.id.ivCleanphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                getVerfyCode();
                break;
            case R.id.btn_login:
                toLogin();
                break;
            // btn_login_default is the button shown while the agreement is unchecked; tapping it
            // deliberately does nothing.
            case R.id.btn_login_default: // 不做任何处理
                break;
            case R.id.iv_weixin_login:
                // WeChat sign-in needs the agreement ticked. The share config asks for
                // authorization before fetching the profile, and the result comes back through
                // authListener.
                if (ckboxLoginIcon.isChecked()) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    RxToast.normal("请勾选用户协议");
                }
                break;
            case R.id.txt_login_agree:
                Bundle bundle = new Bundle();
                // Opens the user agreement page in OperaWebActivity through the web_url extra.
                bundle.putString("web_url", "https://m.app-site.example/agreement");
                ActivityUtils.startActivity(bundle, OperaWebActivity.class);
                break;
            case R.id.ivCleanphone:
                etUsername.setText("");
                break;
        }
    }

    private void toLogin() {
        // Validation runs in order: empty number, then mobile-number format, then empty code. Only
        // when all pass is the loading state shown and the login request sent.
        String phoneNumber = getUsername();
        if (TextUtils.isEmpty(phoneNumber)) {
            RxToast.normal("手机号码,不能为空");
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            RxToast.normal("手机号码格式错误，请重新输入。");
        } else {
            String verificationCodeStr = getVerificationCodeStr();
            if (TextUtils.isEmpty(verificationCodeStr)) {
                RxToast.normal("请输入验证码");
            } else {
                showLoading();
                mPresenter.toPhoneLogin(phoneNumber, verificationCodeStr);
            }
        }
    }

    public String getUsername() {
        // Strips every space so the 3-4-4 display grouping never reaches validation or the server;
        // "138 1234 5678" becomes "13812345678".
        String username = etUsername.getText().toString().trim().replaceAll(" ", "");
        if (username == null) {
            username = "";
        }
        return username;
    }

    public String getVerificationCodeStr() {
        // Same space stripping as getUsername, applied to the SMS code.
        String verificationCodeStr = etVerificationCode.getText().toString().trim().replaceAll(" ", "");
        if (verificationCodeStr == null) {
            verificationCodeStr = "";
        }
        return verificationCodeStr;
    }

    public void getVerfyCode() {
        String phoneNumber = getUsername();
        // An invalid number only shows a toast. A valid one swaps the send button for the
        // countdown area, starts a 60 s timer ticking each second, and requests the code.
        if (!StringUtils.isMobileNO(phoneNumber)) {
            RxToast.normal(Utils.getResources().getString(R.string.please_enter_the_correct_cell_phone_number));
        } else {
            btnVerificationCode.setVisibility(View.INVISIBLE);
            rlVerificationCode.setVisibility(View.VISIBLE);
            mc = new MyCount(60 * 1000, 1000);
            mc.start();

            mPresenter.getLoginPhoneCode(phoneNumber);
        }
    }

    @Override
    public void onGetLoginPhoneCode(MessageBean messageBean) {
        RxToast.normal("验证码发送成功");
        // Moves focus to the code field once the code has been sent, so the user can type it
        // directly.
        etVerificationCode.setFocusable(true);
        etVerificationCode.setFocusableInTouchMode(true);
        etVerificationCode.requestFocus();
    }

    @Override
    public void onGetLoginPhoneCodeError(String msg) {
        RxToast.normal(msg);
        // A failed send stops the countdown at once and restores the send button, so the user can
        // retry without waiting out the 60 seconds.
        setMyCountTimerCancel();
    }

    @Override
    public void onToPhoneLogin(UserInfoModelBean userInfoModelBean) {
        hideLoading();
        // On success the device info is uploaded first. Then the login flag, auth key and RongIM
        // token are stored, the user is written to UserDao and the push alias is set. The activity
        // returns result 1 and finishes, and the RongIM connection is started with the returned
        // token.
        uploadUserPhoneInfo();

        this.userInfoModelBean = userInfoModelBean;
        SPUtils.save("islogin", true);
        SPUtils.save("auth_key", userInfoModelBean.getAuth_key());
        SPUtils.save("rong_token", userInfoModelBean.getRy_token());
        UserDao.getInstance(mContext).saveUser(userInfoModelBean);

        setJPushAli(userInfoModelBean);

        setResult(1);//返回结果1，代表登录成功，
        finish();
        login(userInfoModelBean.getRy_token());
    }

    @Override
    public void onToPhoneLoginError(String msg) {
        RxToast.normal(msg);
        hideLoading();
    }

    @Override
    public void onToAuthorized(UserInfoModelBean userInfoModelBean) {
        hideLoading();
        uploadUserPhoneInfo();

        this.userInfoModelBean = userInfoModelBean;

        // An authorized account with no phone number goes to BindingPhoneActivity with its auth
        // key and platform type. Nothing is persisted and this screen stays open; otherwise the
        // same persistence and RongIM connection as phone login follow.
        if (StringUtils.isEmpty(userInfoModelBean.getPhone())) {
            Bundle bundle = new Bundle();
            bundle.putString("auth_key", userInfoModelBean.getAuth_key());
            bundle.putString("type", type);
            openActivity(BindingPhoneActivity.class, bundle);
        } else {
            SPUtils.save("auth_key", userInfoModelBean.getAuth_key());
            SPUtils.save("islogin", true);
            SPUtils.save("rong_token", userInfoModelBean.getRy_token());
            setJPushAli(userInfoModelBean);
            UserDao.getInstance(mContext).saveUser(userInfoModelBean);

            login(userInfoModelBean.getRy_token());
            setResult(1);//返回结果1，代表登录成功，
            finish();
        }
    }

    private void setJPushAli(UserInfoModelBean userInfoModelBean) {
        // Returns early when the stored alias already equals this user's hz_code, so the push
        // alias is only sent when it changes. The new hz_code is recorded first, and the request
        // is also skipped when the jpush_user_ali_setting flag is true.
        if (!StringUtils.isTrimEmpty(mmkv.decodeString("jpush_user_ali"))
                && mmkv.decodeString("jpush_user_ali").equals(userInfoModelBean.getHz_code()))
            return;
        mmkv.encode("jpush_user_ali", userInfoModelBean.getHz_code());
        boolean isSettingAlis = (boolean) SPUtils.get("jpush_user_ali_setting", false);
        if (isSettingAlis)
            return;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(2);
        tagAliasBean.setAliasAction(true);
        tagAliasBean.setAlias(userInfoModelBean.getHz_code());
        // Hands the alias request to TagAliasOperatorHelper using its shared sequence number.
        TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    public void onToAuthorizedError(String msg) {
        RxToast.normal(msg);
        hideLoading();
    }

    /**
     * Countdown for the resend button; each tick shows the whole seconds left, truncated. For
     * example 45300 ms remaining displays "重新发送(45S)".
     */
    class MyCount extends CountDownTimer {
        //参数依次为总时长,和计时的时间间隔
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry the same reset as a failed send runs, which also releases this timer.
            setMyCountTimerCancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null check keeps a late tick from touching a view that is no longer bound.
            if (tvSecond != null)
                tvSecond.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
        }

    }

    private void setMyCountTimerCancel() {
        // Restores the send button, hides the countdown area, re-enables the number field with its
        // normal colour, and cancels and drops the timer, if any.
        btnVerificationCode.setVisibility(View.VISIBLE);
        rlVerificationCode.setVisibility(View.INVISIBLE);
        etUsername.setEnabled(true);
        etUsername.setTextColor(getResources().getColor(R.color.colorBlack_5));
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading state opens when authorization starts. onError and onCancel close it,
            // and on success the presenter's authorization callbacks close it.
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String openid = "";
            String screen_name = "";
            String profile_image_url = "";
            int gender = 0;
            String uid = "";
            String name = "";
            String avatar_hd = "";
            String unionid = "";

            // Copies the known profile keys out of the platform's map; keys that are absent keep
            // their empty-string or zero defaults.
            for (String s : data.keySet()) {
                if ("openid".equals(s))
                    openid = data.get(s);
                else if ("screen_name".equals(s))
                    screen_name = data.get(s);
                else if ("profile_image_url".equals(s))
                    profile_image_url = data.get(s);
                else if ("gender".equals(s)) {
                    // Gender is sent as text: "男" maps to 1, while "女", any other value or a
                    // missing key give 0.
                    String mgender = data.get(s);
                    if ("女".equals(mgender))
                        gender = 0;
                    else
                        gender = "男".equals(mgender) ? 1 : 0;
                } else if ("uid".equals(s))
                    uid = data.get(s);
                else if ("name".equals(s))
                    name = data.get(s);
                else if ("avatar_hd".equals(s))
                    avatar_hd = data.get(s);
                else if ("unionid".equals(s))
                    unionid = data.get(s);
            }

            type = "1";// 微信=1
            // Only a WeChat result calls the presenter, sending unionid, screen name, gender and
            // avatar URL with type "1".
            if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mPresenter.toAuthorized(type, unionid, screen_name, gender + "", profile_image_url);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An error message containing 2008 gets a platform-specific install prompt; any other
            // error shows its own message.
            if (t.getMessage().contains("2008")) {
                if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                    RxToast.normal("请安装微信");
                } else if (SHARE_MEDIA.QQ.equals(platform)) {
                    RxToast.normal("请安装QQ");
                } else if (SHARE_MEDIA.SINA.equals(platform)) {
                    RxToast.normal("请安装新浪微博QQ");
                }
            } else {
                RxToast.normal(t.getMessage());
            }
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            RxToast.normal("取消授权");
            hideLoading();
        }
    };

    private void login(String token) {
        // Connects RongIM with the token from the login result and records the outcome in the
        // rong_login flag: false when the token is rejected or on any error, true on success.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e("融云登录：", "Token过期");
                SPUtils.save("rong_login", false);
            }

            @Override
            public void onSuccess(String userid) {
                Log.e("融云登录：", "登录成功" + userid);
                // On success the RongIM user id is stored, RongHelper resets the extensions, and a
                // user-info provider is registered. Both the provider and the cache refresh take
                // hz_code, nickname and avatar from the userInfoModelBean field.
                SPUtils.save("rong_user_id", userid);
                SPUtils.save("rong_login", true);

                RongHelper.resetRongExtensions();

                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        return new UserInfo(userInfoModelBean.getHz_code(), userInfoModelBean.getNickname(), Uri.parse(userInfoModelBean.getAvatar()));
                    }
                }, true);

                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoModelBean.getHz_code(), userInfoModelBean.getNickname(), Uri.parse(userInfoModelBean.getAvatar())));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("融云登录：", "登录失败：" + errorCode);
                SPUtils.save("rong_login", false);
            }
        });
    }

    /**
     * 上传用户信息
     */
    public void uploadUserPhoneInfo() {
        String unique = (String) SPUtils.get("unique_serial_num", "");
        // The stored device id is replaced whenever it is blank or no longer matches
        // LLUtils.getUniqueId2, so the upload always carries the current id.
        if (StringUtils.isTrimEmpty(unique) || (!unique.equals(LLUtils.getUniqueId2(mContext)))) {
            unique = LLUtils.getUniqueId2(mContext);
            SPUtils.save("unique_serial_num", unique);
        }
        // The model is sent as "BRAND;MODEL", followed by the OS release, the IP address, the app
        // version name and fixed values for the remaining fields.
        String model = android.os.Build.BRAND + ";" + android.os.Build.MODEL;
        if (StringUtils.isTrimEmpty(model)) {
            model = "获取信息失败";
        }
        mPresenter.uploadUserPhoneInfo(
                1,
                model,
                "android",
                unique,
                "",
                android.os.Build.VERSION.RELEASE,
                NetworkUtils.getIPAddress(true),
                AppUtils.getAppVersionName(),
                "",
                "",
                "");
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops ticks once the activity is destroyed.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }
}
