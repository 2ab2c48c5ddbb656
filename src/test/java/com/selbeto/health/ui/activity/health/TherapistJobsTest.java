/*
 * Drives the therapist screens under Robolectric against the backend from AppTestSupport.server(),
 * seeding state with admin calls and then checking the app's views, toasts, dialogs and started
 * intents. Most tests log in with PHONE, build a MainActivity, open the find tab and tap a row
 * through profileFromBrowseRow(), which hands over to the profile screen via open(). open() moves
 * between screens: it waits for the Intent the source activity started, checks its target class
 * and builds that activity with the same Intent so its extras arrive. The rows are taken to be 李静,
 * 王磊 and 陈晓 in that order, and the tests pair rows 0, 1 and 2 with the health codes 10000001,
 * 10000002 and 10000003.
 */
package com.selbeto.health.ui.activity.health;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.http.service.DoctorApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Therapists: browse (找康复师 tab), search from the home tab, a profile with its reviews, inviting a
 * therapist to the waiting order, the order pre-checks and "my therapists".
 */
@RunWith(RobolectricTestRunner.class)
public class TherapistJobsTest {

    /**
     * The account every test here logs in with; invitingMarksTheTherapistInvitedOnce reads its
     * orders back from /admin/user by this phone.
     */
    private static final String PHONE = "13800000082";

    /**
     * Runs before each test: server() first, then readyForTaps(), so the backend is set up before
     * any login, admin call or screen in the test.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.readyForTaps();
    }

    @Test
    public void browseOpensProfileWithItsReviews() throws Exception {
        AppTestSupport.login(PHONE);
        // The reviewed order goes to 10000001 and is accepted and finished through admin; the
        // rating is then posted straight through DoctorApiService, and toBlocking().single() waits
        // for the response so the review exists before any screen loads.
        String order = AppTestSupport.placeOrder("10000001");
        admin("/admin/order/accept", "order_number", order);
        admin("/admin/order/finish", "order_number", order);
        HttpManager.getService(DoctorApiService.class).commentDoctor(order, 5, "讲解很清楚，颈肩轻松多了", "[\"讲解清楚\"]")
                .toBlocking().single();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_find).performClick();
        RecyclerView list = main.findViewById(R.id.rv_health_list);
        // waitFor holds until all three rows are bound; only then does the loop check their order
        // by index.
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.asList("李静", "王磊", "陈晓").get(i),
                    ((TextView) list.getChildAt(i).findViewById(R.id.tv_nickname)).getText().toString());
        }
        // Row 0 is 李静, the therapist whose order was just rated.
        list.getChildAt(0).performClick();

        HealtherDetailsActivity profile = open(main, HealtherDetailsActivity.class);
        // The review list loads separately from the profile, so the texts are read only once its
        // single row is there, matching the "用户评价(1)" count.
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.rv_comment)).getChildCount() == 1);
        List<String> shown = texts(profile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李静", "市第一医院康复医学科", "用户评价(1)", "讲解很清楚，颈肩轻松多了")));
    }

    @Test
    public void searchNarrowsToTheTypedName() throws Exception {
        SearchHealthActivity search = searchFromHome();
        ((EditText) search.findViewById(R.id.et_search)).setText("王");

        RecyclerView rows = search.findViewById(R.id.rv_search);
        // Waiting for any row and then asserting exactly one makes a filter that also matched
        // other names fail rather than time out.
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertEquals("王磊", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());
        rows.getChildAt(0).performClick();
        // The tapped row starts the next screen with 王磊's code under the "health_code" extra.
        assertEquals("10000002", shadowOf(search).getNextStartedActivity().getStringExtra("health_code"));
    }

    @Test
    public void searchWithAnEmptyNameAsksForOne() throws Exception {
        SearchHealthActivity search = searchFromHome();
        // The keyboard's search key (imeActionId 84 in the layout) with nothing typed.
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(84);
        assertEquals("请输入康复师名称", ShadowToast.getTextOfLatestToast());
        // No rows means no search ran on the empty name.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_search)).getChildCount());
    }

    @Test
    public void invitingMarksTheTherapistInvitedOnce() throws Exception {
        AppTestSupport.login(PHONE);
        // An order placed with an empty code stays waiting for any therapist, which is what turns
        // the profile button into "邀请接单".
        AppTestSupport.placeOrder("");
        HealtherDetailsActivity profile = profileFromBrowseRow(1);
        TextView button = profile.findViewById(R.id.tv_plan);
        waitFor(() -> button.getText().toString().equals("邀请接单"));

        button.performClick();
        // The invite is answered asynchronously, so the test waits for the success toast before
        // reading the button text.
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已邀请", button.getText().toString());
        // Tapping it again only reminds the user.
        button.performClick();
        settle(100);
        assertEquals("已经邀请该康复师", ShadowToast.getTextOfLatestToast());
        // The backend's invite list for the first order must hold 王磊's code once, so the second
        // tap sent nothing that added a duplicate.
        JsonArray invites = admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders")
                .get(0).getAsJsonObject().getAsJsonArray("invites");
        assertEquals("[\"10000002\"]", invites.toString());
    }

    @Test
    public void customPlanPassesThePreChecksToTheOrderForm() throws Exception {
        AppTestSupport.login(PHONE);
        // With no waiting order the button reads "定制方案"; row 2 is 陈晓, whose code the form must
        // receive.
        HealtherDetailsActivity profile = profileFromBrowseRow(2);
        TextView button = profile.findViewById(R.id.tv_plan);
        waitFor(() -> button.getText().toString().equals("定制方案"));

        button.performClick();
        // The pre-check is a network round trip, so the form's Intent is peeked for before it is
        // consumed.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent form = shadowOf(profile).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("10000003", form.getStringExtra("health_code"));
    }

    @Test
    public void fullDailyQuotaAsksToPayBeforeTheOrderForm() throws Exception {
        AppTestSupport.login(PHONE);
        // A free daily quota of 0 makes the pre-check answer with the pay notice instead of
        // opening the form.
        admin("/admin/queue", "free_daily_quota", "0");
        HealtherDetailsActivity profile = profileFromBrowseRow(0);
        TextView button = profile.findViewById(R.id.tv_plan);
        waitFor(() -> button.getText().toString().equals("定制方案"));

        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("今日免费预约名额已满，支付 30 健康币即可插队预约，您也可以明天再约",
                ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("明天再约", ((TextView) notice.findViewById(R.id.tv_close)).getText().toString());
        // Choosing to pay still opens the order form, with show_order_notice_dialog set so the
        // form can carry on the notice.
        notice.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent form = shadowOf(profile).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("show_order_notice_dialog", false));
    }

    @Test
    public void preCheckRefusesASecondOrderWithTheServersReason() throws Exception {
        AppTestSupport.login(PHONE);
        // An order accepted by 10000001 is in progress, which the pre-check refuses with the
        // reason shown in a dialog.
        String order = AppTestSupport.placeOrder("10000001");
        admin("/admin/order/accept", "order_number", order);
        HealtherDetailsActivity profile = profileFromBrowseRow(1);
        TextView button = profile.findViewById(R.id.tv_plan);
        waitFor(() -> button.getText().toString().equals("定制方案"));

        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您当前有进行中的订单，请完成或取消后再预约"));
        // A null next Intent proves the refusal kept the order form from opening.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void myTherapistsListsTheOnesWhoTookMyOrders() throws Exception {
        AppTestSupport.login(PHONE);
        // The waiting order is accepted by 10000003, 陈晓, so "my therapists" should list that one
        // therapist.
        String order = AppTestSupport.placeOrder("");
        admin("/admin/order/accept", "order_number", order, "doctor_hz_code", "10000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mine).performClick();
        main.findViewById(R.id.ly_mine_my_health).performClick();
        MyHealthListActivity mine = open(main, MyHealthListActivity.class);

        RecyclerView rows = mine.findViewById(R.id.rv_therapists_list);
        waitFor(() -> rows.getChildCount() == 1);
        List<String> row = texts(rows.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("陈晓", "运动康复师")));
        // The empty-list placeholder must be hidden once a row is there.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_no_therapists).getVisibility());
    }

    /** Opens the 找康复师 tab of a new main screen, taps the given therapist row and lets the profile load. */
    private static HealtherDetailsActivity profileFromBrowseRow(int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_find).performClick();
        RecyclerView list = main.findViewById(R.id.rv_health_list);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(row).performClick();
        HealtherDetailsActivity profile = open(main, HealtherDetailsActivity.class);
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_nickname)).getText().length() > 0);
        return profile;
    }

    /** Logs in and taps the home tab's search box. */
    private static SearchHealthActivity searchFromHome() throws Exception {
        // Login comes before the main screen is built, so the search opens for a logged-in user.
        AppTestSupport.login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_search).performClick();
        return open(main, SearchHealthActivity.class);
    }

    /** Starts the activity the given screen asked for, as the system would. */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
