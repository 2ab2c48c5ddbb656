package com.selbeto.health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbeto.health.database.DaoManager;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.retrofit_rx.download.HttpDownManager;
import com.selbeto.health.retrofit_rx.utils.CookieDbUtil;
import com.selbeto.health.retrofit_rx.utils.DbDownUtil;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import server.BackendServer;

/**
 * Shared by the tests and the start host: the replacement backend (one per JVM, reset before each
 * test) with the app's base-URL setting pointed at it, and the waits that let the app's network
 * replies reach the main looper.
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the backend once, clears its state and points the app at it. Each test's new
     * Application stands for a new process, so the app's process-wide singletons of the test
     * before are dropped too.
     */
    public static BackendServer server() throws Exception {
        freshProcess();
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("selbeto.base_url", server.getBaseUrl());
        admin("/admin/reset");
        return server;
    }

    /**
     * Calls one of the backend's admin calls (the therapist's and operator's side) with form
     * parameters given as name, value pairs, and returns the reply's data.
     */
    public static JsonElement admin(String path, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl().replaceAll("/$", "") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            if (!reply.get("success").getAsBoolean()) {
                throw new AssertionError("admin call " + path + " failed: " + reply);
            }
            return reply.get("data");
        }
    }

    private static void freshProcess() throws Exception {
        Field activities = ActivityUtils.class.getDeclaredField("ACTIVITY_LIST");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        setStatic(DaoManager.class, "daoMaster");
        setStatic(DaoManager.class, "daoSession");
        setStatic(UserDao.class, "instance");
        setStatic(DbDownUtil.class, "instance");
        setStatic(CookieDbUtil.class, "instance");
        setStatic(HttpDownManager.class, "instance");
    }

    private static void setStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Logs in through the app's login screen as a user would: types the phone, ticks the
     * agreement, asks for a code, types the code the backend sent and taps login. Returns the
     * screen, which has finished once the login went through.
     */
    public static LoginActivity login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((CheckBox) login.findViewById(R.id.ckbox_login_agree)).setChecked(true);
        login.findViewById(R.id.btn_verification_code).performClick();
        settle(300);
        String code = admin("/admin/login-code", "phone", phone).getAsJsonObject().get("code").getAsString();
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> (Boolean) SPUtils.get("islogin", false));
        return login;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the app settle: runs the main looper for the given time. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
