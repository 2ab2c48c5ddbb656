/*
 * Follows a therapist's plan from a published order through the report, the schedule, a session's
 * details, the lesson download, playback and check-in, plus the failure paths around the lesson
 * files and key. loggedInWithPublishedPlan creates the order through the app's own API service and
 * has the admin endpoints accept it and publish a plan. schedule then adopts that plan from a day
 * offset, and todaysSession opens day 0's details. Tests advance through screens with started and
 * runClockUntil, giving each a time limit. setUp fakes Wi-Fi, grants storage and network
 * permissions, gives every sound a length of one second and deletes the lesson folder. order()
 * reads the user's first order from the server on each call, so each read shows the server's state
 * at that moment.
 */
package com.selbeto.health.ui.activity.plan;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.runClockUntil;
import static com.selbeto.health.AppTestSupport.started;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.train.PlayVideoActivity;
import com.selbeto.health.ui.activity.train.TrainFinishActivity;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.subutil.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A therapist's plan from the home screen to a played, checked-in session. */
@RunWith(RobolectricTestRunner.class)
public class PlanTrainingTest {

    /**
     * The account that logs in and owns the plan order.
     */
    private static final String PHONE = "13800001111";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // the device: on Wi-Fi, storage granted, every sound (music, ticks) a second long
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network to the app before any screen checks connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Every media source reports a 1000 ms length and no preparation delay, so playback timing
        // depends only on the clock the test advances.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a fresh install: no lesson files left by the test before
        FileUtils.deleteDir(StoragePaths.HIDDEN_FILES_DIR);
    }

    @Test
    public void publishedPlanShowsInReportAndAddingItStartsTheSchedule() throws Exception {
        MainActivity main = loggedInWithPublishedPlan().get();
        TextView centre = main.findViewById(R.id.tv_center_button);
        // "查看方案" on the centre button shows that a plan has been published and not yet adopted.
        waitFor(() -> "查看方案".equals(centre.getText().toString()));

        main.findViewById(R.id.navigation_center_image).performClick();
        PlanReportActivity report = started(PlanReportActivity.class, 2000);
        waitFor(() -> texts(report.getWindow().getDecorView()).contains("颈肩激活训练"));
        // The report shows the plan's title and the therapist's name.
        assertTrue(texts(report.getWindow().getDecorView()).contains("李静"));

        report.findViewById(R.id.tv_report_add_now).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        days.findViewById(R.id.ly_two_day).performClick();
        // Confirms the option with id ly_two_day; this choice must give the first course a
        // training_time equal to DateUtils.getTimeForDay(1).
        days.findViewById(R.id.tv_sure).performClick();
        PlanSessionListActivity schedule = started(PlanSessionListActivity.class, 2000);
        // The schedule receives the order's order_number under the extra "order_id", and adopting
        // the plan sets the order's status to 5.
        assertEquals(order().get("order_number").getAsString(), schedule.getIntent().getStringExtra("order_id"));
        assertEquals(5, order().get("order_status").getAsInt());
        assertEquals(DateUtils.getTimeForDay(1), order().getAsJsonArray("courses").get(0).getAsJsonObject()
                .get("training_time").getAsString());
    }

    @Test
    public void sessionLessonDownloadsPlaysToTheFinishAndCheckInIsRecorded() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        details.findViewById(R.id.ly_plan_detail_start_train).performClick();

        PlayVideoActivity play = started(PlayVideoActivity.class, 20000);
        // Playback must reach the first action's title, then the rest screen, before
        // TrainFinishActivity is started; each step gets a longer limit.
        runClockUntil(() -> texts(play.getWindow().getDecorView()).contains("颈部后缩"), 5000);
        runClockUntil(() -> texts(play.getWindow().getDecorView()).contains("休息一下"), 20000);
        TrainFinishActivity finish = started(TrainFinishActivity.class, 60000);
        waitFor(() -> texts(finish.getWindow().getDecorView()).contains("颈部侧屈拉伸"));
        finish.findViewById(R.id.tv_mark_now).performClick();
        // The check-in raises the user's punch_number to 1 and sets the first course's status to
        // 1.
        waitFor(() -> admin("/admin/user", "phone", PHONE).getAsJsonObject().get("punch_number").getAsInt() == 1);
        assertEquals(1, order().getAsJsonArray("courses").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void preparedLessonIsEncryptedHlsOfTheServedLengths() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        // The "zip_name" extra names the lesson, and the lesson's JSON and clips are found under
        // that name.
        String lesson = started(PlayVideoActivity.class, 20000).getIntent().getStringExtra("zip_name");
        byte[] key;
        // The AES key is fetched from the same server the app uses, at the path given in the URL.
        try (InputStream in = new URL(System.getProperty("selbeto.base_url") + "/qualification/app.key").openStream()) {
            key = in.readAllBytes();
        }
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(LLFilePathUtil.getJSONPath(lesson))),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Each entry of the lesson's video array gives a clip's length in ms (due) and its
        // start_at, which makes up the names of its playlist and segment files.
        for (JsonElement served : json.getAsJsonArray("video")) {
            int due = served.getAsJsonObject().get("due").getAsInt();
            String name = LLFilePathUtil.getMixPath(lesson) + "/mix_video_" + lesson + "_"
                    + served.getAsJsonObject().get("start_at").getAsInt();
            List<String> playlist = Files.readAllLines(Paths.get(name + ".m3u8"));
            // The playlist's fifth line must carry the AES-128 key tag and its sixth the segment's
            // EXTINF length.
            assertTrue(playlist.get(4).startsWith("#EXT-X-KEY:METHOD=AES-128,URI=\""));
            assertTrue(playlist.get(5).startsWith("#EXTINF:"));
            // Stripping all but digits and dots turns "#EXTINF:4.000," into 4.000, and × 1000
            // gives 4000 ms, which must match due within 10 ms.
            assertEquals(due, 1000 * Double.parseDouble(playlist.get(5).replaceAll("[^0-9.]", "")), 10);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            // Decrypts the first segment with the fetched key so that its MP4 boxes can be read.
            byte[] clip = aes.doFinal(Files.readAllBytes(Paths.get(name + "0.ts")));
            try (IsoFile mp4 = new IsoFile(new MemoryDataSourceImpl(clip))) {
                MovieHeaderBox header = mp4.getMovieBox().getMovieHeaderBox();
                // The movie length in ms is duration × 1000 / timescale, for example 4000 / 1000 ×
                // 1000 = 4000, and must match due within 10 ms; the clip must also hold two
                // tracks.
                assertEquals(due, header.getDuration() * 1000.0 / header.getTimescale(), 10);
                assertEquals(2, mp4.getMovieBox().getBoxes(TrackBox.class).size());
            }
        }
    }

    @Test
    public void aiPlanFinishAsksForFeedbackAndSendsTheAnswer() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the therapist's name on the home screen before logging in.
        waitFor(() -> texts(start.get().getWindow().getDecorView()).contains("李静"));
        AppTestSupport.login(PHONE);
        HttpManager.getService(AiPlanService.class).commitAiQuestionList("1",
                "{\"1\":\"1\",\"2\":\"1990-01-01\",\"3\":\"1\",\"4\":\"1\",\"5\":\"3\",\"6\":\"1\",\"7\":\"1\"}")
                .toBlocking().first();
        HttpManager.getService(OrderAndPlanApiService.class)
                .addPlan(order().get("order_number").getAsString(), DateUtils.getTimeForDay(0), "").toBlocking().first();
        Intent played = new Intent(RuntimeEnvironment.getApplication(), TrainFinishActivity.class)
                .putExtra("plan_session_id", order().getAsJsonArray("courses").get(0).getAsJsonObject().get("course_id").getAsString());

        // TrainFinishActivity is built directly with the first course's id, so no lesson is played
        // in this test.
        Robolectric.buildActivity(TrainFinishActivity.class, played).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(texts(question.getWindow().getDecorView()).contains("本次训练的强度感觉如何？"));
        question.findViewById(R.id.tv_option2).performClick();
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picking the second option must store the feedback {"1":"2"} on the course.
        assertEquals("{\"1\":\"2\"}", order().getAsJsonArray("courses").get(0).getAsJsonObject()
                .get("feedback").toString());
    }

    @Test
    public void actionDemoVideoDownloadsAndPlays() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        RecyclerView actions = details.findViewById(R.id.rv_plan_detail_action);
        // The first action's row opens its demo video screen.
        actions.getChildAt(0).performClick();

        PlanSessionDetailsVideoPlayActivity demo = started(PlanSessionDetailsVideoPlayActivity.class, 5000);
        StandardGSYVideoPlayer player = demo.findViewById(R.id.video_player);
        // The player must reach the playing state, and the title shows the first action's name.
        runClockUntil(() -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, 10000);
        assertEquals("颈部后缩", ((TextView) demo.findViewById(R.id.tv_dialog_title)).getText().toString());
        demo.findViewById(R.id.iv_last).performClick();
        // The previous-video button on the first action gives a toast instead of moving.
        assertEquals("没有上一个视频了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void damagedLessonIsReportedAndDownloadedAgain() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        String lesson = started(PlayVideoActivity.class, 20000).getIntent().getStringExtra("zip_name");
        // Overwrites the lesson JSON with "{", which cannot be parsed.
        Files.write(Paths.get(LLFilePathUtil.getJSONPath(lesson)), "{".getBytes(StandardCharsets.UTF_8));

        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        // The next start must give the damaged-file toast, start the lesson again, and leave a
        // report whose step names the JSON error and the lesson.
        assertEquals("文件异常，请重新下载", ShadowToast.getTextOfLatestToast());
        started(PlayVideoActivity.class, 20000);
        JsonObject report = admin("/admin/reports").getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("json解析异常（" + lesson + "）", report.get("step").getAsString());
    }

    @Test
    public void downloadedPackageWithoutTheLessonFileIsDroppedAndNotUnzippedAgain() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        String lesson = started(PlayVideoActivity.class, 20000).getIntent().getStringExtra("zip_name");
        Path zip = Paths.get(StoragePaths.HIDDEN_FILES_DIR, lesson);
        // Replaces the downloaded package with a zip that holds only an unrelated text file, then
        // deletes the lesson JSON so that the package has to be used again.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("no lesson here".getBytes(StandardCharsets.UTF_8));
        }
        Files.delete(Paths.get(LLFilePathUtil.getJSONPath(lesson)));

        details.findViewById(R.id.ly_plan_detail_start_train).performClick();
        // The package without the lesson file must be deleted, and the start button must stay
        // visible.
        waitFor(() -> !Files.exists(zip));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_plan_detail_start_train).getVisibility());
    }

    @Test
    public void keyThatCannotBeFetchedEndsTheParsingState() throws Exception {
        PlanSessionDetailsActivity details = todaysSession();
        String backend = System.getProperty("selbeto.base_url");
        // Binding port 0 reserves a free port, and closing it right after leaves a port where
        // connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("selbeto.base_url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            details.findViewById(R.id.ly_plan_detail_start_train).performClick();
            // The base URL is swapped only for this click and restored in finally, so later
            // helpers and tests reach the real server again.
            runClockUntil(() -> "请检查网络10002".equals(ShadowToast.getTextOfLatestToast()), 20000);
        } finally {
            System.setProperty("selbeto.base_url", backend);
        }
        // After the key failure the empty layout is gone, and the back key must finish the details
        // screen.
        assertEquals(View.GONE, details.findViewById(R.id.empty_layout).getVisibility());
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
    }

    @Test
    public void lockedSessionDoesNotStart() throws Exception {
        // The plan adopted from a day after today leaves the first day's session locked.
        PlanSessionListActivity schedule = schedule(1);
        View firstDay = schedule.findViewById(R.id.tv_date);
        // Climbs from the date text up to the RecyclerView's direct child, so the click goes to
        // the whole row.
        while (!(firstDay.getParent() instanceof RecyclerView)) {
            firstDay = (View) firstDay.getParent();
        }
        firstDay.performClick();
        PlanSessionDetailsActivity details = started(PlanSessionDetailsActivity.class, 2000);
        View locked = details.findViewById(R.id.ly_plan_detail_block);
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("3组动作"));

        locked.performClick();
        assertEquals("课程尚未解锁", ShadowToast.getTextOfLatestToast());
        // A click on the locked session only gives the toast; the download view stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ly_plan_detail_start_download).getVisibility());
    }

    /**
     * The app's start, a login, a consultation order sent through the app's own API service, taken
     * and answered with a plan by the therapist; then back on the main screen.
     */
    private ActivityController<MainActivity> loggedInWithPublishedPlan() throws Exception {
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the therapist's name on the home screen before logging in, as in the AI plan
        // test.
        waitFor(() -> texts(start.get().getWindow().getDecorView()).contains("李静"));
        AppTestSupport.login(PHONE);
        HttpManager.getService(OrderAndPlanApiService.class)
                .planOrderCreate(1, "1990-01-01", "1", "颈部酸痛", "", "10000001", 0).toBlocking().first();
        String order = order().get("order_number").getAsString();
        // The admin calls accept the order and publish a plan for it, in that order.
        admin("/admin/order/accept", "order_number", order);
        admin("/admin/order/publish-plan", "order_number", order);
        // Pausing and resuming the main screen makes it ask the server for the current order
        // again.
        start.pause().resume();
        // The current order the screen asks for on resume has come back before anything else moves it.
        TextView centre = start.get().findViewById(R.id.tv_center_button);
        waitFor(() -> "查看方案".equals(centre.getText().toString()));
        return start;
    }

    /** The published plan adopted from the given day on, opened from the home screen. */
    private PlanSessionListActivity schedule(int startDay) throws Exception {
        ActivityController<MainActivity> start = loggedInWithPublishedPlan();
        HttpManager.getService(OrderAndPlanApiService.class)
                .addPlan(order().get("order_number").getAsString(), DateUtils.getTimeForDay(startDay), "")
                .toBlocking().first();
        // Another pause and resume after adopting the plan; the centre button must then read
        // "开始训练".
        MainActivity main = start.pause().resume().get();
        TextView centre = main.findViewById(R.id.tv_center_button);
        waitFor(() -> "开始训练".equals(centre.getText().toString()));
        main.findViewById(R.id.navigation_center_image).performClick();
        PlanSessionListActivity schedule = started(PlanSessionListActivity.class, 2000);
        // The schedule is treated as loaded once its tv_finish view exists.
        waitFor(() -> schedule.findViewById(R.id.tv_finish) != null);
        return schedule;
    }

    /** Today's session of a plan started today, opened from its row in the schedule. */
    private PlanSessionDetailsActivity todaysSession() throws Exception {
        // Day 0's row carries the start view, since the plan was adopted from today.
        schedule(0).findViewById(R.id.ly_start_train).performClick();
        PlanSessionDetailsActivity details = started(PlanSessionDetailsActivity.class, 2000);
        // "3组动作" shows that the session's actions have loaded before the test clicks anything.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("3组动作"));
        return details;
    }

    private static JsonObject order() throws Exception {
        // Reads the first order of PHONE from the server anew on every call.
        return admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
    }
}
