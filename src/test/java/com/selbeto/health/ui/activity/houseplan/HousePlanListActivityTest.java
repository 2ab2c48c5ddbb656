/*
 * Follows one family plan: it is seeded by admin for PHONE, found through the Mine page's plan
 * list, added from its detail screen, deleted by a long press and confirmed gone on a fresh list.
 * Screens reached by taps are picked up with AppTestSupport.started(class, 5000), and dialog
 * buttons are pressed by their exact text through tap(). The list activity stays alive while
 * details are open, so its first row can still be long-pressed afterwards.
 */
package com.selbeto.health.ui.activity.houseplan;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.started;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The family plans a therapist sends, listed from the Mine tab, added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HousePlanListActivityTest {

    private static final String PHONE = "13800002222";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void familyPlanListsIsAddedAndDeleted() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen is built and waited on, until the find list shows 李静, before login, so
        // login and the seeded plan happen while it already exists.
        waitFor(() -> texts(start.get().getWindow().getDecorView()).contains("李静"));
        AppTestSupport.login(PHONE);
        admin("/admin/family-plan", "phone", PHONE, "name", "居家颈部放松");
        // Pausing and resuming runs the main screen's lifecycle callbacks again after the login
        // and the seeding.
        MainActivity main = start.pause().resume().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(3);
        AppTestSupport.settle(200);
        main.findViewById(R.id.ly_mine_my_houseplan).performClick();
        HousePlanListActivity list = started(HousePlanListActivity.class, 5000);
        RecyclerView rows = list.findViewById(R.id.rv_aiplan_list);
        waitFor(() -> texts(rows).contains("居家颈部放松"));

        rows.getChildAt(0).performClick();
        PlanSessionDetailsActivity details = started(PlanSessionDetailsActivity.class, 5000);
        TextView action = details.findViewById(R.id.tv_plan_detail_start_train);
        // Before adding, the detail button reads "添加方案"; a successful add turns it into "开始训练" and
        // shows the toast checked below.
        waitFor(() -> "添加方案".equals(action.getText().toString()));
        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        waitFor(() -> "开始训练".equals(action.getText().toString()));
        assertEquals("添加方案成功", ShadowToast.getTextOfLatestToast());

        // The long press is on the original list's row; the dialog it opens is confirmed with
        // "确定".
        rows.getChildAt(0).performLongClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "成功删除方案".equals(ShadowToast.getTextOfLatestToast()));
        // A newly built list shows the empty-state view only if the server no longer returns the
        // plan.
        HousePlanListActivity again = Robolectric.buildActivity(HousePlanListActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.ly_no_aiplan).getVisibility() == View.VISIBLE);
    }

    /** Taps the view showing exactly this text. */
    private static void tap(View root, String text) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, so
        // only an exact match is clicked; each match is cast to TextView. If none matches, the
        // AssertionError fails the test.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
