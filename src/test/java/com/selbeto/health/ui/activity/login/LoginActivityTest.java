/*
 * Covers the login screen: SMS-code login opened from the Mine tab, WeChat sign-in followed by
 * phone binding, the agreement page and the input checks. Started screens are read from the
 * application's shadow with nextStarted() and then built from that Intent, so extras reach them.
 * typePhoneAndCode asks the app to send a code, then reads the code the backend issued through
 * /admin/login-code and types it. Login success is checked against the backend's user record:
 * nickname, hz_code and saved preferences.
 */
package com.selbeto.health.ui.activity.login;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.util.SPUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
/** The login screen: log in by SMS code, WeChat sign-in and phone binding, the agreement. */
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Reads from the application rather than one activity, so it sees starts from any screen; each
     * call consumes one Intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the phone, asks for a code and types the one the backend sent. */
    private static void typePhoneAndCode(Activity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.et_username)).setText(phone);
        // The code is fetched only after the success toast, since it exists on the backend only
        // once the send request has been handled.
        screen.findViewById(R.id.btn_verification_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = admin("/admin/login-code", "phone", phone).getAsJsonObject().get("code").getAsString();
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(code);
    }

    @Test
    public void logInByCodeFromMineTab() throws Exception {
        // Kept as a controller so the main screen can be paused while login runs and resumed
        // after.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_mine).performClick();
        settle(300);
        TextView loginLink = main.get().findViewById(R.id.tv_mine_login);
        assertEquals("登录/注册", loginLink.getText().toString());
        loginLink.performClick();
        Intent started = nextStarted();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // A plain login from the Mine tab carries show_kick false.
        assertFalse(started.getBooleanExtra("show_kick", false));
        main.pause();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((CheckBox) login.findViewById(R.id.ckbox_login_agree)).setChecked(true);
        typePhoneAndCode(login, "13800138000");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the login screen, which is what the wait detects.
        waitFor(login::isFinishing);

        main.resume();
        JsonObject user = admin("/admin/user", "phone", "13800138000").getAsJsonObject();
        TextView name = main.get().findViewById(R.id.tv_mine_name);
        // After resume the Mine tab must show the nickname the backend holds for the new user.
        waitFor(() -> user.get("nickname").getAsString().equals(name.getText().toString()));
        assertEquals(View.GONE, loginLink.getVisibility());
        assertEquals(user.get("hz_code").getAsString(), AppTestSupport.currentUserHzCode());
        // The push stand-in's alias callback recorded the alias as set.
        assertTrue((Boolean) SPUtils.get("jpush_user_ali_setting", false));
    }

    @Test
    public void weChatAccountBindsPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // WeChat's sign-in answer, which the share/sign-in stand-in can't give (WeChat isn't installed here).
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-union-1");
        weChat.put("screen_name", "微信小王");
        weChat.put("gender", "男");
        weChat.put("profile_image_url", "");
        // Calls the activity's listener directly with WeChat's answer, the path a completed
        // sign-in takes.
        login.authListener.onComplete(SHARE_MEDIA.WEIXIN, 2, weChat);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = nextStarted();
        assertEquals(BindingPhoneActivity.class.getName(), started.getComponent().getClassName());
        // The binding screen is started with "type" set to "1".
        assertEquals("1", started.getStringExtra("type"));

        BindingPhoneActivity binding = Robolectric.buildActivity(BindingPhoneActivity.class, started).setup().get();
        typePhoneAndCode(binding, "13900139000");
        binding.findViewById(R.id.btn_binding_phone).performClick();
        waitFor(binding::isFinishing);

        // Binding the phone finishes the login screen too, and the "islogin" preference is saved
        // as true.
        assertTrue(login.isFinishing());
        assertTrue((Boolean) SPUtils.get("islogin", false));
        JsonObject user = admin("/admin/user", "phone", "13900139000").getAsJsonObject();
        // The WeChat screen_name becomes the new user's nickname.
        assertEquals("微信小王", user.get("nickname").getAsString());
        assertEquals(user.get("hz_code").getAsString(), AppTestSupport.currentUserHzCode());
    }

    @Test
    public void agreementLinkShowsAgreementPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_login_agree).performClick();
        Intent started = nextStarted();
        assertEquals(OperaWebActivity.class.getName(), started.getComponent().getClassName());

        OperaWebActivity web = Robolectric.buildActivity(OperaWebActivity.class, started).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // The WebView must load exactly the web_url extra the link passed on.
        assertEquals(started.getStringExtra("web_url"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void agreementAndPhoneAreChecked() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Agreement left unchecked: only the inert login button shows and WeChat sign-in is refused.
        assertEquals(View.GONE, login.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login_default).getVisibility());
        login.findViewById(R.id.iv_weixin_login).performClick();
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        // ButterKnife takes the next click only after the main looper has run (its debounce is process-wide).
        settle(100);

        ((CheckBox) login.findViewById(R.id.ckbox_login_agree)).setChecked(true);
        login.findViewById(R.id.iv_weixin_login).performClick();
        // With the agreement checked the tap gets past the agreement check and is refused with
        // "请安装微信".
        waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
        settle(100);
        login.findViewById(R.id.btn_login).performClick();
        settle(100);
        // With an empty phone the login is refused by toast and the screen stays open.
        assertEquals("手机号码,不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
