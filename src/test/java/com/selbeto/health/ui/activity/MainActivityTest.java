/*
 * Starts MainActivity the way the launcher does, using the package manager's launch intent for the
 * app's package, and waits until data from the backend appears on screen. It then checks that the
 * four tab labels are shown and that the main ViewPager holds four pages.
 */
package com.selbeto.health.ui.activity;

import static com.selbeto.health.AppTestSupport.waitFor;
import static com.selbeto.health.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The app's start: the launcher opens the main screen with its four tabs and the backend's data. */
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void launcherStartsWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selbeto.health");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Waits for a text that only the backend's data supplies, so the checks below run after
        // loading has finished.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("李静"));

        List<String> texts = texts(activity.getWindow().getDecorView());
        // containsAll ignores the order of the labels and any other texts on the screen.
        assertTrue(texts.containsAll(Arrays.asList("首页", "找康复师", "消息", "我的")));
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getCount());
    }
}
