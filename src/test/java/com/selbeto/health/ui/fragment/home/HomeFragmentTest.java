/*
 * Drives MainActivity under Robolectric against the test backend to check the home tab: the
 * current order's status card, the offer shown when logged out, the activity feed, and the scan
 * button. Each test changes state on the server through admin calls, then resumes or rebuilds the
 * activity so the tab reads it again. Replies arrive asynchronously, so every check that depends
 * on the server polls with waitFor instead of asserting at once. setUp runs before each test,
 * ahead of any activity being built.
 */
package com.selbeto.health.ui.fragment.home;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.camera.QRCodeScanerActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: the current order's progress, the recent-activity feed and the scan entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The account the logged-in tests sign in as. The last test also reads this account back
     * through the admin user endpoint to check its stored order status.
     */
    private static final String PHONE = "13800000081";

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any activity being built, so each build below starts
        // from this setup.
        AppTestSupport.server();
        AppTestSupport.readyForTaps();
    }

    @Test
    public void currentOrderFollowsTheServer() throws Exception {
        AppTestSupport.login(PHONE);
        // The returned order number is what the admin accept call targets later.
        String order = AppTestSupport.placeOrder("");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView waiting = main.get().findViewById(R.id.tv_home_status_one);
        // The waiting card becomes visible only after the order reply arrives, so this wait comes
        // before any status text is read.
        waitFor(() -> waiting.getVisibility() == View.VISIBLE);
        assertEquals("订单详情", ((TextView) main.get().findViewById(R.id.tv_home_status_right)).getText().toString());

        // The therapist takes the order; the user comes back to the app.
        admin("/admin/order/accept", "order_number", order, "doctor_hz_code", "10000001");
        // The resume is the point at which the tab is expected to load the accepted order. Without
        // it, the waits below would have nothing new to show.
        main.pause().resume();
        TextView accepted = main.get().findViewById(R.id.tv_home_status_three_txt);
        // The accepted text names the therapist tied to code 10000001 in the accept call.
        waitFor(() -> accepted.getText().toString().equals("运动康复师李静已经接受您的预约，即将与您进行沟通。"));
        assertEquals("立即沟通", ((TextView) main.get().findViewById(R.id.btn_home_center)).getText().toString());
        assertEquals(View.GONE, waiting.getVisibility());
        // The server side agrees: after the accept, the user's first order carries status "3".
        assertEquals("3", admin("/admin/user", "phone", PHONE).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status").getAsString());
    }

    @Test
    public void loggedOutHomeOffersACustomPlanBehindTheLogin() throws Exception {
        // No login first, so the tab shows its logged-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView offer = main.findViewById(R.id.tv_home_status_zero);
        waitFor(() -> offer.getVisibility() == View.VISIBLE);
        assertEquals("专业认证康复师视频沟通，制定专属运动康复方案，全程咨询答疑，为您的健康保驾护航！", offer.getText().toString());
        assertEquals("定制方案", ((TextView) main.findViewById(R.id.btn_home_center)).getText().toString());

        main.findViewById(R.id.btn_home_center).performClick();
        settle(100);
        // Drains every activity start the click queued. A LoginActivity start without the
        // show_kick extra counts as the plain login request, and because of |= it matches wherever
        // it falls in the queue.
        boolean loginAsked = false;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            loginAsked |= next.getComponent().getClassName().equals(LoginActivity.class.getName())
                    && !next.hasExtra("show_kick");
        }
        assertTrue(loginAsked);
    }

    @Test
    public void feedShowsTheServersNewActivity() throws Exception {
        AppTestSupport.login(PHONE);
        String order = AppTestSupport.placeOrder("");
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed must have rows before the absence check, or an empty list would pass it
        // trivially.
        waitFor(() -> ((RecyclerView) before.findViewById(R.id.rv_home)).getChildCount() > 0);
        assertFalse(texts(before.findViewById(R.id.rv_home)).contains("刚刚接单了一位用户"));

        admin("/admin/order/accept", "order_number", order, "doctor_hz_code", "10000002");
        // The app caches GET replies by URL for 60 s, and the URL's signed timestamp moves in seconds.
        settle(1000);
        // The feed is read when the home tab is built: the user opens the app again.
        MainActivity after = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity is built because the feed is loaded only when the tab is created.
        RecyclerView feed = after.findViewById(R.id.rv_home);
        waitFor(() -> texts(feed).contains("刚刚接单了一位用户"));
        // Row 0 is checked, so the new entry is expected at the top, carrying the title and name
        // of the therapist tied to code 10000002.
        List<String> row = texts(feed.getChildAt(0));
        assertTrue(row.toString(), row.contains("物理治疗师王磊") && row.contains("刚刚接单了一位用户"));
    }

    @Test
    public void scanOpensScannerShowingItCannotOpenWithoutCamera() throws Exception {
        AppTestSupport.login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_scaner).performClick();
        // The scan tap must start the scanner, and the captured intent is reused to build it.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeScanerActivity.class.getName(), scan.getComponent().getClassName());

        // Built from the very intent the home tab sent, so the scanner sees the same extras. The
        // test name says it cannot open a camera here, and the next lines expect the cannot-open
        // page.
        QRCodeScanerActivity scanner = Robolectric.buildActivity(QRCodeScanerActivity.class, scan).setup().get();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.rl_cant_open_page).getVisibility());
        assertTrue(texts(scanner.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("扫一扫", "无法打开此页面")));
    }
}
