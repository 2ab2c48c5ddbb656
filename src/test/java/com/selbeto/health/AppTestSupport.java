package com.selbeto.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbeto.health.database.DaoManager;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.database.entity.UserInfo2;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;
import com.selbeto.health.retrofit_rx.download.HttpDownManager;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.utils.CookieDbUtil;
import com.selbeto.health.retrofit_rx.utils.DbDownUtil;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongIM;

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
        // Each @OnClick click switches ButterKnife's debounce off until a post to the main looper;
        // a test that ended before that post would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field activities = ActivityUtils.class.getDeclaredField("ACTIVITY_LIST");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        setStatic(DaoManager.class, "daoMaster");
        setStatic(DaoManager.class, "daoSession");
        setStatic(UserDao.class, "instance");
        setStatic(DbDownUtil.class, "instance");
        setStatic(CookieDbUtil.class, "instance");
        setStatic(HttpDownManager.class, "instance");
        // The support FileProvider caches its roots per authority, with the folders of the
        // process that first asked.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        freshIm();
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
        String[] code = new String[1];
        waitFor(() -> {
            try {
                code[0] = admin("/admin/login-code", "phone", phone).getAsJsonObject().get("code").getAsString();
                return true;
            } catch (AssertionError notSentYet) {
                return false;
            }
        });
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code[0]);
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

    /**
     * Empties the IM stand-in's process-wide store as a new process would: conversations,
     * messages, cached user infos, listeners and the connection. The message types and templates
     * the Application registers stay.
     */
    public static void freshIm() throws Exception {
        RongIM im = RongIM.getInstance();
        for (String name : new String[] {"conversationsByUser", "messagesByUser", "userInfoCache", "unreadObservers"}) {
            Field field = RongIM.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(im)).clear();
        }
        Field listeners = RongIM.class.getDeclaredField("messageListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(im)).clear();
        im.logout();
        setStatic(RongIM.class, "userInfoProvider");
        setStatic(RongIM.class, "receiveMessageListener");
    }

    /**
     * The app started from its launcher; the user logs in from it (the login screen covers it)
     * and comes back to it. Returns the main screen's controller.
     */
    public static ActivityController<MainActivity> mainLoggedIn(String phone) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("李静"));
        controller.pause();
        login(phone);
        controller.resume();
        settle(300);
        return controller;
    }

    /**
     * Builds and shows the next activity the app started of this type (others started meanwhile
     * are skipped), started with the app's own Intent; an implicit Intent goes to the activity
     * the manifest resolves it to.
     */
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        Intent intent;
        String name;
        do {
            settle(50);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError(type.getSimpleName() + " was not started");
            }
            ResolveInfo resolved = intent.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : resolved == null ? null : resolved.activityInfo.name;
        } while (!type.getName().equals(name));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return activity;
    }

    /**
     * Places a consultation order for the logged-in user through the app's own order API (as the
     * order form's last step sends it), for the therapist given or none (""), and returns its
     * number. The backend puts it straight into the queue (status 1) while the free quota lasts.
     */
    public static String placeOrder(String doctorHz) throws Exception {
        BaseResultEntity<?> reply = HttpManager.getService(OrderAndPlanApiService.class)
                .planOrderCreate(1, "1990-01-01", "1", "颈肩酸痛", "", doctorHz, 0)
                .toBlocking().single();
        if (!reply.isSuccess()) {
            throw new AssertionError("order not placed: " + new Gson().toJson(reply.getData()));
        }
        return new Gson().toJsonTree(reply.getData()).getAsJsonObject().get("order_number").getAsString();
    }

    /**
     * Readies the app for a test that taps views right after its start: one request loads the
     * app's HTTP stack, as the JVM's first request is slow.
     */
    public static void readyForTaps() throws Exception {
        HttpManager.getService(HomeApiService.class).getHomeNewDynam(20).toBlocking().single();
    }

    /**
     * Drops the app's process-wide singletons (open DB sessions, DAO helpers, activity list) as a
     * new process would start without them, leaving the stored data and the backend as they are.
     */
    public static void dropProcessSingletons() throws Exception {
        freshProcess();
    }

    /** The hz_code of the current user in the app's own database (its first user row), or null. */
    public static String currentUserHzCode() {
        UserInfo2 user = UserDao.getInstance(RuntimeEnvironment.getApplication()).loadFirstUser();
        return user == null ? null : user.getHzCode();
    }

    /**
     * Runs the main looper and moves its clock on (count-downs and the video-player stand-in run on
     * it) until the condition holds, for at most the given real time.
     */
    public static void runClockUntil(Callable<Boolean> condition, long realMillis) throws Exception {
        long end = System.currentTimeMillis() + realMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Waits (as runClockUntil) until the app has started an activity of this type, then creates it
     * from the app's intent, as the system would, and returns it. Other started activities are
     * passed over.
     */
    public static <T extends Activity> T started(Class<T> type, long realMillis) throws Exception {
        Intent[] found = new Intent[1];
        runClockUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        }, realMillis);
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
