/*
 * Sends real requests from the app's Retrofit services through ProgressSubscriber and records
 * which ErrorInfo reaches the listener's onError. Each test subscribes through the subscribe
 * helper, which waits until an error has arrived, then checks the error kind and any side effects.
 * The cases are a login the server refuses, an expired key that clears the stored login and opens
 * the login screen, and a base URL on a port where nothing listens.
 */
package com.selbeto.health.retrofit_rx.subscribers;

import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.Api.BaseResultEntity;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.util.SPUtils;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The error paths that every request of the app goes through. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    /**
     * onError sets this and the test method reads it; AtomicReference makes the write visible
     * across threads, and null means no error has arrived yet.
     */
    private final AtomicReference<ErrorInfo> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Uses the same scheduling as the app's requests, with work on the io scheduler and delivery
     * on the Android main thread. It returns only after onError has stored an error, so it suits
     * only calls that are expected to fail.
     */
    private void subscribe(Observable<BaseResultEntity> call) throws Exception {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
                    @Override
                    public void onNext(UserInfoModelBean bean) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        error.set(errorInfo);
                    }
                }));
        waitFor(() -> error.get() != null);
    }

    @Test
    public void serverRefusalReachesTheListenerWithItsMessage() throws Exception {
        // The server answers this login with a refusal, which must reach the listener as
        // REQUEST_ERROR and not as a network error.
        subscribe(HttpManager.getService(UserApiService.class).toPhoneLogin("13800000000", "0000"));

        assertEquals(ErrorInfo.REQUEST_ERROR, error.get());
        assertFalse(error.get().getMsg().isEmpty());
        assertNotEquals(200001, error.get().getErrorCode());
    }

    @Test
    public void expiredLoginLogsOutAndOpensLogin() throws Exception {
        // A logged-in state and key are stored first, so the test can see both cleared.
        SPUtils.save("islogin", true);
        SPUtils.save("auth_key", "expired-key");

        subscribe(HttpManager.getService(UserApiService.class).getUserInfo("expired-key"));
        // Lets work posted after the error, such as the logout and the start of the login screen,
        // finish before any state is checked.
        AppTestSupport.settle(200);

        assertEquals(ErrorInfo.LOGIN_ERROR, error.get());
        assertFalse((Boolean) SPUtils.get("islogin", false));
        assertEquals("", SPUtils.get("auth_key", ""));
        // getNextStartedActivity pops the next intent the app started from the application
        // context.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("show_kick", false));
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // Binding port 0 lets the system pick a free port; closing the socket leaves nothing
        // listening there, so a connection to it fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The base-URL system property is set to that port before the service is obtained, so the
        // request goes to the closed port.
        System.setProperty("selbeto.base_url", "http://127.0.0.1:" + closedPort + "/");

        subscribe(HttpManager.getService(UserApiService.class).getUserInfo(""));

        assertEquals(ErrorInfo.NET_WORK_ERROR, error.get());
    }
}
