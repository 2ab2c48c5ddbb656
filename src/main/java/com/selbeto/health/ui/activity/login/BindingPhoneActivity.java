/*
 * Screen where a user enters a phone number and a verification code to bind that phone, using the
 * auth_key and type passed in the intent. The number field reformats itself into 3-4-4 groups as
 * the user types, and getUsername strips those spaces before any check or request. Asking for a
 * code validates the number, swaps the send button for a 60-second countdown and calls the
 * presenter, which answers through the onGetLoginPhoneCode and onToBindingPhone callback pairs. A
 * successful bind stores login state, connects the chat client, saves the user, updates the push
 * alias and closes both this screen and LoginActivity.
 */
package com.selbeto.health.ui.activity.login;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.config.RongHelper;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.di.user.contract.UserBindingPhoneContract;
import com.selbeto.health.di.user.presenter.UserBindingPhonePresenter;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.module.jpush.TagAliasOperatorHelper;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.Utils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Acts as the view side of UserBindingPhoneContract; the presenter is created in initPresenter and
 * drives the two request and response pairs below.
 */
public class BindingPhoneActivity extends BaseActivity<UserBindingPhonePresenter>
        implements UserBindingPhoneContract.View {
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.ivDiahua)
    ImageView ivDiahua;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.ivCleanphone)
    ImageView ivCleanphone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.ll_verification_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.rl_verification_code)
    RelativeLayout rlVerificationCode;
    @BindView(R.id.rlVerificationCodeRight)
    RelativeLayout rlVerificationCodeRight;
    @BindView(R.id.btn_binding_phone)
    HightLightButton btnBindingPhone;


    /**
     * Countdown for the resend button; null while no countdown runs, created in getVerfyCode and
     * cleared by setMyCountTimerCancel or onDestroy.
     */
    private MyCount mc;
    /**
     * Both are read from the intent extras in initValue and passed unchanged to toBindingPhone;
     * either is null if its extra is absent.
     */
    private String mAuthKey, type;


    @Override
    public void initValue() {
        super.initValue();
        mAuthKey = getIntent().getStringExtra("auth_key");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserBindingPhonePresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void initViews() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);
        mTitleLayout.setbackLayoutVisible(View.VISIBLE);
        mTitleLayout.setTvCenterTitle("绑定手机");
        mTitleLayout.setTitleBarColors(R.color.window_background);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Keeps the number grouped as it is typed and shows the clear icon only while the field
        // holds text.
        etUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入的内容变化的监听
                s = StringUtils.trim(s);
                // Empty input is left alone, so clearing the field does not trigger a rewrite.
                if (s == null || s.length() == 0 || s.equals("")) {
                    return;
                }
                // Rebuilds the text dropping spaces except those at positions 3 and 8, and inserts
                // a space before the 4th and 9th character; e.g. "13812345678" becomes "138 1234
                // 5678".
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        str.append(s.charAt(i));
                        if (str.length() == 4 || str.length() == 9) {
                            if (str.charAt(str.length() - 1) != ' ') {
                                str.insert(str.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below re-enters this listener with the formatted text, which rebuilds to
                // the same string, so this check ends the recursion.
                if (!str.toString().equals(s.toString())) {
                    // The cursor goes just after the edited character, one further when that spot
                    // holds an inserted space while typing (before == 0), or one back when
                    // deleting; e.g. typing the 4th digit at start 3 gives "138 1" and index 5.
                    int index = start + 1;
                    if (start != -1 && str.length() > start) {
                        if (str.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                    }
                    etUsername.setText(str.toString());
                    etUsername.setSelection(index);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 输入前的监听
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入后的监听
                if (!TextUtils.isEmpty(s) && ivCleanphone.getVisibility() == View.GONE) {
                    ivCleanphone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(s)) {
                    ivCleanphone.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * All three clicks arrive here through the listeners set in BindingPhoneActivity_ViewBinding.
     */
    @OnClick({R.id.btn_verification_code, R.id.btn_binding_phone, R.id.ivCleanphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                getVerfyCode();
                break;
            case R.id.btn_binding_phone:
                toLogin();
                break;
            case R.id.ivCleanphone:
                // Clearing the field also hides the clear icon through afterTextChanged.
                etUsername.setText("");
                break;
        }
    }


    public void getVerfyCode() {
        String phoneNum = getUsername();
        // An invalid number stops here with a toast, before the countdown starts or any request is
        // made.
        if (StringUtils.isMobileNO(phoneNum) == false) {
            RxToast.normal(Utils.getResources().getString(
                    R.string.please_enter_the_correct_cell_phone_number));
            return;
        }
        // The countdown view replaces the send button, so no second request can be made until
        // setMyCountTimerCancel restores it on timeout or a send error.
        btnVerificationCode.setVisibility(View.INVISIBLE);
        rlVerificationCode.setVisibility(View.VISIBLE);
        // 60000 ms in total with a tick every 1000 ms, so the resend label updates about once a
        // second.
        mc = new MyCount(60000, 1000);
        mc.start();
        mPresenter.getLoginPhoneCode(phoneNum);
    }

    public String getUsername() {
        // Removes the grouping spaces added by the text watcher, so "138 1234 5678" yields
        // "13812345678".
        String temp = etUsername.getText().toString().trim().replaceAll(" ", "");
        if (temp == null) {
            temp = "";
        }
        return temp;
    }

    public String getVerificationCodeStr() {
        String temp = etVerificationCode.getText().toString().trim().replaceAll(" ", "");
        if (temp == null) {
            temp = "";
        }
        return temp;
    }


    /**
     * Checks run in order: empty number, number format, empty code; the first failure shows its
     * toast and nothing is sent.
     */
    private void toLogin() {
        String phoneNum = getUsername();
        if (TextUtils.isEmpty(phoneNum)) {
            RxToast.normal("手机号码,不能为空");
            return;
        }
        if (!StringUtils.isMobileNO(phoneNum)) {
            RxToast.normal("手机号码格式错误，请重新输入。");
            return;
        }
        String code = getVerificationCodeStr();
        if (TextUtils.isEmpty(code)) {
            RxToast.normal("请输入验证码");
            return;
        }
        mPresenter.toBindingPhone(phoneNum, code, mAuthKey, type);
    }


    /**
     * 获取验证码回调
     */
    @Override
    public void onGetLoginPhoneCode(MessageBean success) {
        RxToast.normal("验证码发送成功");
    }

    @Override
    public void onGetLoginPhoneCodeError(String msg) {
        RxToast.normal(msg);
        // Cancels the countdown at once so the user can request a new code without waiting out the
        // 60 seconds.
        setMyCountTimerCancel();
    }

    @Override
    public void onToBindingPhone(UserInfoModelBean bean) {
        // Login state and tokens are written to preferences before the chat connect and the local
        // user save that follow.
        SPUtils.save("islogin", true);
        SPUtils.save("auth_key", bean.getAuth_key());
        SPUtils.save("rong_token", bean.getRy_token());
        login(bean.getRy_token());
        UserDao.getInstance(mContext).saveUser(bean);
        setJPushAli(bean);
        // Finishes any open LoginActivity as well as this screen.
        ActivityUtils.finishActivity(LoginActivity.class);
        finish();
    }

    private void setJPushAli(UserInfoModelBean userinfo) {
        //极光推送判断
        if (StringUtils.isTrimEmpty(mmkv.decodeString("jpush_user_ali")) || !mmkv.decodeString("jpush_user_ali").equals(userinfo.getHz_code())) {
            mmkv.encode("jpush_user_ali", userinfo.getHz_code());
            if (!((Boolean) SPUtils.get("jpush_user_ali_setting", false))) {
                //没有
                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.setAction(2);
                tagAliasBean.setAliasAction(true);
                tagAliasBean.setAlias(userinfo.getHz_code());
                TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
            }
        }
    }

    @Override
    public void onToBindingPhoneError(String message) {
        RxToast.normal(message);
    }


    /*
    * 计时器时间到后执行的方法
    */
    private void setMyCountTimerCancel() {
        // Also called on a send error; restores the send button, hides the countdown, re-enables
        // the number field and stops any running timer, and since mc is null-checked a second call
        // only resets the views.
        btnVerificationCode.setVisibility(View.VISIBLE);
        rlVerificationCode.setVisibility(View.INVISIBLE);
        etUsername.setEnabled(true);
        etUsername.setTextColor(getResources().getColor(R.color.colorBlack_5));
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }


    /*
      *倒计时类 1分钟reset事件和状态
      */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时完毕后要执行的方法
        @Override
        public void onFinish() {
            setMyCountTimerCancel();
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 45800 ms shows 45S; the null check covers a tick
            // after the views have been cleared.
            if (tvSecond != null) {
                tvSecond.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
            }
        }
    }

    private void login(String token) {
        // Connects the chat client with the returned token; each outcome records its result in the
        // "rong_login" flag, and success also stores the user id and resets the chat extensions.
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
                RongHelper.resetRongExtensions();
                SPUtils.save("rong_login", true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("融云登录：", "登录失败：" + errorCode);
                SPUtils.save("rong_login", false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks or finish callbacks touch this screen's views
        // after it is destroyed.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }
}
