/*
 * Walks the AI plan feature through its screens against the test backend, checking both what the
 * screens show and what the server stored. setUp opens MainActivity, logs in a fixed phone and
 * discards every activity start so far, so next() later returns only starts caused by a test's own
 * taps. answerQuestionnaire fills in the seven question pages and returns the review screen, while
 * generatePlan posts answers straight through AiPlanService. Stored orders are read back by phone
 * through the admin helper. The helpers click, advance, page, drag and next all run the main
 * looper forward, because the screens depend on posted work, animations and network replies.
 */
package com.selbeto.health.ui.activity.aiplan;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.plan.PlanSessionListActivity;
import com.selbeto.health.util.DateUtils;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The AI plan: safety notes, questionnaire, generated plan and my AI plans. */
@RunWith(RobolectricTestRunner.class)
public class AiPlanTest {

    private static final String PHONE = "13800000038";

    /**
     * Kept so that tests can start from its bottom navigation.
     */
    private MainActivity main;

    /** The app starts, then the user logs in from it. */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start screen's posted work and requests finish before logging in.
        AppTestSupport.settle(500);
        AppTestSupport.login(PHONE);
        // Each call removes one started intent, so the loop ends with the queue empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this test's taps
        }
    }

    @Test
    public void safetyNotesFromTheCentreButtonLeadToTheQuestionnaire() throws Exception {
        click(main.findViewById(R.id.navigation_center_image));
        AIPlanSafeNeedKnowActivity notes = open(AIPlanSafeNeedKnowActivity.class);
        // Waits until the screen's content has arrived before reading it.
        waitFor(() -> texts(notes.getWindow().getDecorView()).contains("继续"));

        // Only the start of the first note is compared, because the text shown continues past it.
        String seedNotes = "1. 智能方案根据您的测评结果自动生成，仅适用于轻中度慢性不适。";
        assertTrue(texts(notes.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(seedNotes)));
        click(notes.findViewById(R.id.tv_continue));
        // The continue button must both start the questionnaire and finish the notes screen.
        assertEquals(AIPlanQuestionActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(notes.isFinishing());
    }

    @Test
    public void answeredQuestionnaireGeneratesThePlanOnTheServer() throws Exception {
        AIPlanCommitActivity review = answerQuestionnaire();
        List<String> shown = texts(review.getWindow().getDecorView());
        // The review shows each answer with a leading star, and the two neck areas chosen on page
        // 4 share one text joined by a newline. The shown list is the failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("*女", "*1985年01月", "*颈", "*脖子后侧\n*枕部")));

        click(review.findViewById(R.id.tv_commit));
        // Submitting shows a dialog with a usage count before the add screen opens.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1280人已经使用过智能方案了"));
        Intent add = next();
        assertEquals(AiPlanAddActivity.class.getName(), add.getComponent().getClassName());
        // Reads back the user's first order from the server to check what was stored.
        JsonObject order = admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // The add screen receives the stored order_number as its order_id extra.
        assertEquals(order.get("order_number").getAsString(), add.getStringExtra("order_id"));
        assertEquals(1, order.get("plan_type").getAsInt());
        assertEquals("4", order.get("order_status").getAsString());
        // pain 7 of 10 picks the gentle neck plan
        assertEquals("neck_gentle", order.get("template_id").getAsString());
        assertEquals("女", order.get("sex").getAsString());
    }

    @Test
    public void generatedPlanIsAddedAndItsScheduleOpens() throws Exception {
        // Opens the add screen directly with a server-generated order, skipping the questionnaire.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPlanAddActivity.class)
                .putExtra("order_id", generatePlan());
        AiPlanAddActivity add = Robolectric.buildActivity(AiPlanAddActivity.class, intent).setup().get();
        // tv_day_num reads 7 once the plan details have loaded.
        waitFor(() -> "7".equals(((TextView) add.findViewById(R.id.tv_day_num)).getText().toString()));
        // The answer 3 to question 5 in generatePlan shows up as the pain score in the
        // description.
        assertTrue(((TextView) add.findViewById(R.id.tv_desc)).getText().toString().contains("疼痛评分 3"));
        assertTrue(texts(add.findViewById(R.id.rv_aiplan)).contains("第1周"));

        click(add.findViewById(R.id.tv_report_add_now));
        // The add button opens a dialog; one of its option rows is picked and then confirmed.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.ly_two_day));
        click(sheet.findViewById(R.id.tv_sure));
        Intent schedule = next();
        assertEquals(PlanSessionListActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(1, schedule.getIntExtra("order_type", 0));
        JsonObject order = admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // After adding, the order status moves from 4, the value seen after generation, to 5, and
        // seven courses are stored.
        assertEquals("5", order.get("order_status").getAsString());
        assertEquals(7, order.getAsJsonArray("courses").size());

        PlanSessionListActivity list = Robolectric.buildActivity(PlanSessionListActivity.class, schedule).setup().get();
        // The schedule screen must load the plan's title for this order.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("颈肩放松与稳定方案"));
    }

    @Test
    public void myAiPlansListsTheAddedPlan() throws Exception {
        String orderNumber = generatePlan();
        // The plan is added directly through the service, starting at day offset 0, so this test
        // does not depend on the add screen.
        HttpManager.getService(OrderAndPlanApiService.class).addPlan(orderNumber, DateUtils.getTimeForDay(0), null)
                .toBlocking().first();
        // Opens the mine tab first, then its AI plans entry.
        click(main.findViewById(R.id.navigation_mine));
        click(main.findViewById(R.id.ly_mine_my_aiplan));
        AiPlanListActivity plans = open(AiPlanListActivity.class);
        RecyclerView rows = plans.findViewById(R.id.rv_aiplan_list);
        waitFor(() -> rows.getChildCount() == 1);

        // The single row shows the plan's title, its status and its day counts.
        assertTrue(texts(rows).containsAll(List.of("颈肩放松与稳定方案", "训练中", "已训练0天", "共5天")));
        click(rows.getChildAt(0));
        Intent schedule = next();
        assertEquals(PlanSessionListActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(orderNumber, schedule.getStringExtra("order_id"));
        assertEquals(1, schedule.getIntExtra("order_type", 0));
    }

    @Test
    public void changingTheBodyPartOnReviewAsksToStartAgain() throws Exception {
        AIPlanCommitActivity review = answerQuestionnaire();
        // Tapping row 2 of the review list must bring up the restart question.
        click(((RecyclerView) review.findViewById(R.id.rv_commit)).getChildAt(2));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("修改部位需要重新测评，是否确定修改？"));

        tap(dialog, "确定");
        assertEquals(AIPlanQuestionActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(review.isFinishing());
        // Nothing was submitted, so the user still has no orders on the server.
        assertEquals(0, admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders").size());
    }

    @Test
    public void birthdayPickerOpensAgainFromItsRebuiltPage() throws Exception {
        AIPlanQuestionActivity quiz = Robolectric.buildActivity(AIPlanQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIPlanQuestionActivity.class)).setup().get();
        // Answering page 1 moves on to page 2, the page whose view is rebuilt below.
        click(page(quiz, 1).findViewById(R.id.rb_order_sex_women));
        page(quiz, 2);
        // Item 1 is page 2. Both page() and this test read getView() from getItem's result, so
        // they rely on getItem returning the fragment already in the pager.
        Fragment birthday = ((FragmentStatePagerAdapter) ((ViewPager) quiz.findViewById(R.id.vp_aiplan_question))
                .getAdapter()).getItem(1);
        // the page's view is destroyed and made again while the page itself stays
        quiz.getSupportFragmentManager().beginTransaction().detach(birthday).commitNow();
        // commitNow applies each change at once, so the page's view has been rebuilt before the
        // next line runs.
        quiz.getSupportFragmentManager().beginTransaction().attach(birthday).commitNow();
        // The latest dialog is taken as the page's picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tapping the picker's view whose text is a single space must dismiss it.
        tap(picker.getWindow().getDecorView(), " ");
        assertFalse(picker.isShowing());

        // Tapping container in the rebuilt view must show the same dialog instance again.
        click(birthday.getView().findViewById(R.id.container));
        assertTrue(picker.isShowing());
    }

    /** On a small phone the options of a multiple-choice question scroll. */
    @Test
    @Config(qualifiers = "h320dp")
    public void checkedOptionScrolledAwayStaysInTheAnswer() throws Exception {
        // Position 0 is checked and then scrolled out of view, so its holder is recycled; position
        // 2 is checked after the scroll.
        AIPlanCommitActivity review = answerQuestionnaire(rows -> {
            click(rows.getChildAt(0));
            rows.scrollToPosition(2);
            advance(100);
            // Confirms that row 0 has left the screen, so its checked state must be held somewhere
            // other than its view.
            assertNull(rows.findViewHolderForAdapterPosition(0));
            click(rows.findViewHolderForAdapterPosition(2).itemView);
        });
        // Positions 0 and 2 become option ids 1 and 3, so question 6's answer reads "1,3" in the
        // answer JSON handed to the review screen.
        assertTrue(review.getIntent().getStringExtra("ai_plan_answer_map").contains("\"6\":\"1,3\""));
    }

    /** Builds the activity the app just started, from the app's own intent. */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        // Consumes the next started intent and fails if it is for a different screen.
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Answers the questionnaire through its pages as a woman born in January 1985 with neck pain
     * (back of the neck and the occiput, pain 7, worse when bending the head or after sleep, 10-20
     * minutes a day) and returns the review screen it opens.
     */
    private static AIPlanCommitActivity answerQuestionnaire() throws Exception {
        // By default question 6 gets its first and third rows, positions 0 and 2.
        return answerQuestionnaire(rows -> {
            click(rows.getChildAt(0));
            click(rows.getChildAt(2));
        });
    }

    /** The same answers, with question 6's options checked by the given taps on its rows. */
    private static AIPlanCommitActivity answerQuestionnaire(Consumer<RecyclerView> question6) throws Exception {
        AIPlanQuestionActivity quiz = Robolectric.buildActivity(AIPlanQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AIPlanQuestionActivity.class)).setup().get();
        // Each page(...) call waits for that question's page before it is tapped.
        click(page(quiz, 1).findViewById(R.id.rb_order_sex_women));
        page(quiz, 2);
        // Page 2 opens its date picker without a tap; confirming keeps the picker's preset date,
        // which the review shows as January 1985.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Page 3 takes its first radio option.
        click(page(quiz, 3).findViewById(R.id.radioButton1));
        View page = page(quiz, 4);
        // Page 4 takes two areas and needs its next button to move on.
        click(page.findViewById(R.id.rl_node_1));
        click(page.findViewById(R.id.rl_node_3));
        click(page.findViewById(R.id.tv_next));
        page = page(quiz, 5);
        // Dragging the ruler 40 px to the left sets the pain level, and the level text confirms
        // where the drag landed.
        drag(page.findViewById(R.id.ruler2), -40);
        assertEquals("重度疼痛", ((TextView) page.findViewById(R.id.tv_hurt_level)).getText().toString());
        click(page.findViewById(R.id.tv_next));
        RecyclerView rows = page(quiz, 6).findViewById(R.id.rv_question);
        question6.accept(rows);
        // The next button is a sibling of the list, so it is found from the list's parent.
        click(((View) rows.getParent()).findViewById(R.id.tv_next));
        rows = page(quiz, 7).findViewById(R.id.rv_question);
        // Page 7 is answered with row 1, and the start of the review screen is then polled for.
        click(rows.getChildAt(1));
        Intent[] review = new Intent[1];
        waitFor(() -> {
            advance(100);
            // Polls the question activity's own shadow, because the review is started from that
            // activity.
            return (review[0] = shadowOf(quiz).getNextStartedActivity()) != null;
        });
        assertEquals(AIPlanCommitActivity.class.getName(), review[0].getComponent().getClassName());
        AIPlanCommitActivity commit = Robolectric.buildActivity(AIPlanCommitActivity.class, review[0]).setup().get();
        // Lets the review screen's posted work finish before the caller reads it.
        AppTestSupport.settle(200);
        return commit;
    }

    /** A plan the server generated for neck pain 3, submitted as the review screen submits it. */
    private static String generatePlan() {
        // Keys are question numbers 1 to 7 and values are the answers; the birthday is sent as a
        // full date, and question 5's value is 3.
        String answers = "{\"1\":\"1\",\"2\":\"1990-05-01\",\"3\":\"1\",\"4\":\"2\",\"5\":\"3\",\"6\":\"2\",\"7\":\"1\"}";
        Object data = HttpManager.getService(AiPlanService.class).commitAiQuestionList("1", answers)
                .toBlocking().first().getData();
        // String.valueOf gives "null" when the reply has no order_number, and later steps would
        // then use that text as an id.
        return String.valueOf(((java.util.Map<?, ?>) data).get("order_number"));
    }

    /** Lets the question screen's animations run until question n is shown; returns its page. */
    private static View page(AIPlanQuestionActivity quiz, int n) throws Exception {
        ViewPager pager = quiz.findViewById(R.id.vp_aiplan_question);
        waitFor(() -> {
            advance(100);
            // Each answered question adds a page, so question n is ready once the adapter has
            // exactly n pages, item n-1 is current, the pager's fade has reached alpha 1 and the
            // page's view exists.
            return pager.getAdapter() != null && pager.getAdapter().getCount() == n && pager.getCurrentItem() == n - 1
                    && pager.getAlpha() == 1f && ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(n - 1).getView() != null;
        });
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(n - 1).getView();
    }

    /** Taps a view and lets the tap's work run (ButterKnife ignores a second tap in the same pass). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, and that fails the test
        // here.
        assertTrue(view.performClick());
        // Runs the main looper's pending tasks, so the tap's effects are done before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due in that
        // time, which drives animations and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags a view horizontally by dx pixels, slowly (no fling), and lets it settle. */
    private static void drag(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the view's centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 100 ms apart cover dx in quarters; for dx -40 the pointer goes to x-10, x-20,
        // x-30 and then x-40.
        for (int i = 1; i <= 4; i++) {
            advance(100);
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 4f, y, 0));
        }
        // Holding still for 300 ms before lifting keeps the release speed low, so no fling starts.
        advance(300);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // A second of looper time lets the ruler settle on its value.
        advance(1000);
    }

    /** Taps the view under root whose text is the given one. */
    private static void tap(View root, String text) {
        View found = find(root, text);
        assertTrue("no view with text " + text, found != null);
        click(found);
    }

    private static View find(View view, String text) {
        // Matches the exact text on any TextView, which includes buttons because they extend it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Searches depth first in child order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the app started, waiting for its network replies and timers. */
    private static Intent next() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll moves time forward 200 ms, so network replies and delayed starts get to
            // run.
            advance(200);
            // The intent is removed from the queue as it is found, so the next call sees the start
            // after it.
            return (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return found[0];
    }
}
