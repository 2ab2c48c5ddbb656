/*
 * Checks how PlayPresenter turns a downloaded lesson's JSON into the data it hands to the player
 * view. The first test fetches the lesson zip from the backend at HttpManager's base URL, unpacks
 * it into the folder LLFilePathUtil gives for that lesson name, and runs initJson. The second test
 * runs initJson for a lesson that was never unpacked. Recorder implements the view and keeps every
 * argument it receives, so the assertions read what the presenter delivered and whether it called
 * the view at all.
 */
package com.selbeto.health.di.play.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.di.play.contract.PlayContract;
import com.selbeto.health.model.entity.AudioModel;
import com.selbeto.health.model.entity.ExplainVideoModel;
import com.selbeto.health.model.entity.FinishAudioModel;
import com.selbeto.health.model.entity.VideoModel;
import com.selbeto.health.model.entity.WidgetModel;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.util.LLFilePathUtil;
import com.selbeto.health.util.subutil.utilcode.util.ZipUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lesson JSON of a downloaded lesson, read for the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayPresenterTest {

    /**
     * The same name is used for the download path, the unpack folder and the initJson lookup, so
     * all three refer to one lesson.
     */
    private static final String LESSON = "lesson_neck_basic_0.zip";

    /**
     * JUnit builds a new test instance for each test method, so each test gets an empty Recorder.
     */
    private final Recorder view = new Recorder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void lessonJsonParsesIntoSegmentsAndSortedWidgets() throws Exception {
        File zip = File.createTempFile("lesson", ".zip");
        // The zip is read straight from base URL plus files/lesson/, outside the app's own
        // download code. REPLACE_EXISTING is needed because createTempFile has already made an
        // empty file at that path, and Files.copy would otherwise throw.
        try (InputStream in = new URL(HttpManager.getBaseUrl() + "files/lesson/" + LESSON).openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The zip is unpacked where the presenter looks for this lesson, so initJson finds the
        // JSON under the same LESSON name.
        ZipUtils.unzipFile(zip, new File(LLFilePathUtil.getZipOutPath(LESSON)));

        new PlayPresenter(RuntimeEnvironment.getApplication(), view).initJson(LESSON);

        // Collects each segment's start_at in the order the presenter sent the segments.
        List<Integer> starts = new ArrayList<>();
        for (VideoModel video : view.videos) {
            starts.add(video.getStart_at());
        }
        assertEquals(Arrays.asList(0, 4500, 16000, 22500, 27000, 40500, 47000, 51500), starts);
        // The node keys passed to initNodeKey must equal the segment starts, in the same order.
        assertEquals(starts, view.keys);
        // The widget map is keyed by a segment's start as a string, so "0" is the first segment's
        // widget and "4500" the second's.
        WidgetModel first = view.widgets.get("0");
        assertEquals("init", first.getType());
        assertEquals("颈部后缩", first.getMeta().getTitle());
        assertEquals(5, view.widgets.get("4500").getMeta().getCount_rhythm().size());
        assertEquals("finish.m4a", view.finish.getFilename());
        // lessonLength arrives as an Integer, so the expected value is boxed as well, and the
        // Object overload of assertEquals compares the two.
        assertEquals(Integer.valueOf(65000), view.length);
    }

    @Test
    public void missingLessonJsonIsLeftAlone() throws Exception {
        // No zip has been unpacked under this name, so initJson has no lesson JSON to read.
        new PlayPresenter(RuntimeEnvironment.getApplication(), view).initJson("lesson_not_downloaded.zip");

        // The test requires that a missing lesson calls neither initLessonData, which would set
        // videos, nor initNodeKey.
        assertNull(view.videos);
        assertFalse(view.keysSent);
    }

    /** The player's side of the contract: keeps what the presenter hands over. */
    private static final class Recorder implements PlayContract.View {
        List<VideoModel> videos;
        Map<String, WidgetModel> widgets;
        FinishAudioModel finish;
        Integer length;
        List<Integer> keys;
        /**
         * Kept apart from keys so that a call with a null list can be told from no call at all.
         */
        boolean keysSent;

        @Override
        public void initLessonData(Map<String, ExplainVideoModel> explainMap, Map<String, WidgetModel> widgetMap,
                                   List<AudioModel> audioList, List<VideoModel> videoList, FinishAudioModel finishAudio,
                                   Integer lessonLength) {
            // Only the arguments the tests check are kept; explainMap and audioList are dropped.
            videos = videoList;
            widgets = widgetMap;
            finish = finishAudio;
            length = lessonLength;
        }

        @Override
        public void initNodeKey(List<Integer> key) {
            keys = key;
            keysSent = true;
        }

        @Override
        public void hidePauseControl() {
        }

        @Override
        public void showRestView() {
        }

        @Override
        public void hideRestView() {
        }

        @Override
        public void showPlayControl() {
        }

        @Override
        public void hidePlayControl() {
        }

        @Override
        public void showPauseControl() {
        }
    }
}
