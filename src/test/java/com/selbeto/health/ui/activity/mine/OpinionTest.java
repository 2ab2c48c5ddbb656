/*
 * Tests feedback through the Mine tab: mainLoggedIn(PHONE) gives a logged-in main screen and
 * started() builds each screen the app opens. The first test sends a text, has admin attach a
 * reply, then reads both back through the list and details screens. The second checks that blank
 * input is refused both on screen and on the backend.
 */
package com.selbeto.health.ui.activity.mine;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.mainLoggedIn;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.started;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: sent from the Mine tab, then read back with the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    private static final String PHONE = "13900000045";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void feedbackIsSentAndItsReplyShownInMyFeedback() throws Exception {
        MainActivity main = mainLoggedIn(PHONE).get();
        main.findViewById(R.id.ly_mine_opinion).performClick();
        OpinionCommitActivity commit = started(OpinionCommitActivity.class);
        ((EditText) commit.findViewById(R.id.et_opinion)).setText("视频播放时偶尔卡顿");
        // The counter reads "9/400" because the typed text is nine characters long.
        assertTrue(texts(commit.getWindow().getDecorView()).contains("9/400"));
        commit.findViewById(R.id.tv_commit).performClick();
        waitFor(commit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Replying through admin returns the stored item, so its desc proves the typed text
        // reached the server; the reply is what the details screen shows later.
        JsonObject held = admin("/admin/feedback/reply", "phone", PHONE, "response", "已优化播放，请更新后再试")
                .getAsJsonObject();
        assertEquals("视频播放时偶尔卡顿", held.get("desc").getAsString());

        main.findViewById(R.id.ly_mine_opinion).performClick();
        OpinionCommitActivity again = started(OpinionCommitActivity.class);
        ((AutoLoadToolbarLayout) again.findViewById(R.id.mTitleLayout)).getTvRightText().performClick();
        OpinionListActivity list = started(OpinionListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_opinion_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("视频播放时偶尔卡顿"));
        rows.getChildAt(0).performClick();
        OpinionDetailsActivity details = started(OpinionDetailsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView())
                .containsAll(Arrays.asList("视频播放时偶尔卡顿", "已优化播放，请更新后再试")));
    }

    @Test
    public void blankFeedbackIsRefused() throws Exception {
        MainActivity main = mainLoggedIn(PHONE).get();
        main.findViewById(R.id.ly_mine_opinion).performClick();
        OpinionCommitActivity commit = started(OpinionCommitActivity.class);
        ((EditText) commit.findViewById(R.id.et_opinion)).setText("   ");
        commit.findViewById(R.id.tv_commit).performClick();
        settle(300);
        assertEquals("请填写反馈再进行提交", ShadowToast.getTextOfLatestToast());
        assertFalse(commit.isFinishing());
        // admin fails with an AssertionError when the server refuses; the message must name the
        // missing feedback. If the reply succeeds, the IllegalStateException escapes the catch and
        // fails the test.
        try {
            admin("/admin/feedback/reply", "phone", PHONE, "response", "-");
            throw new IllegalStateException("the server holds a feedback item");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("反馈不存在"));
        }
    }
}
