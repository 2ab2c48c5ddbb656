/*
 * Tests the Mine tab: the profile shown from the server and the local user database, logging out,
 * keeping the user across a simulated restart with the device reported again, clearing downloaded
 * lessons, and the update check. In the update test, the test advances the download by hand
 * through Robolectric's DownloadManager shadow until the app asks to install the APK. openMineTab
 * opens the tab with no login, and loggedInMineTab logs in mid-session the way a user would.
 * tapText clicks views by their text inside dialogs.
 */
package com.selbeto.health.ui.fragment.mine;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.database.Cursor;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.config.StoragePaths;
import com.selbeto.health.database.dao.UserDao;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.util.SPUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
/** The Mine tab: profile from the server and the local DB, log out, app update. */
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    /**
     * Opens the tab with no login step, so whatever it shows comes from state already stored.
     */
    private static MainActivity openMineTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_mine).performClick();
        // Gives the tab 300 ms to load before the caller reads it.
        settle(300);
        return activity;
    }

    /** The app started, the user logged in from it and came back to the Mine tab. */
    private static MainActivity loggedInMineTab(String phone) throws Exception {
        // The activity starts logged out. It is paused across the login so that the resume
        // reloads, then the Mine tab is opened.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home tab has shown the therapists (the app has been talking to the backend) before the user logs in.
        waitFor(() -> texts(main.get().getWindow().getDecorView()).contains("李静"));
        main.pause();
        AppTestSupport.login(phone);
        main.resume();
        main.get().findViewById(R.id.navigation_mine).performClick();
        String nickname = admin("/admin/user", "phone", phone).getAsJsonObject().get("nickname").getAsString();
        // The nickname read from the admin endpoint is the value the tab must show.
        waitFor(() -> nickname.equals(text(main.get(), R.id.tv_mine_name)));
        // The name comes from the app's database first; the profile refresh the tab asks for follows.
        settle(1000);
        return main.get();
    }

    private static String text(MainActivity activity, int id) {
        // The id must point to a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The walk goes on after a match, so when several TextViews share the text, every one of them
     * is tapped.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void logOutFromMineTab() throws Exception {
        MainActivity activity = loggedInMineTab("13800138001");

        // The settings entry is expected to open the logout confirmation directly.
        activity.findViewById(R.id.ly_mine_setup).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定退出当前账号吗？"));
        tapText(confirm.getWindow().getDecorView(), "确定");
        settle(200);

        // After logout the login prompt replaces the name, the islogin preference reads false and
        // the user database has no row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mine_name).getVisibility());
        assertFalse((Boolean) SPUtils.get("islogin", false));
        assertNull(UserDao.getInstance(activity).loadFirstUser());
    }

    @Test
    public void userDbKeepsCurrentUserAcrossRestart() throws Exception {
        String nickname = text(loggedInMineTab("13800138002"), R.id.tv_mine_name);
        // The device count before the restart, so exactly one new report can be checked
        // afterwards.
        int reports = devices("13800138002").size();
        // There is no login call after this, so the name can only come from the user kept in the
        // database.
        AppTestSupport.dropProcessSingletons();

        // Only a user found in the app's database is shown and refreshed; without one the tab offers to log in.
        MainActivity activity = openMineTab();
        assertEquals(nickname, text(activity, R.id.tv_mine_name));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mine_login).getVisibility());
        // The restarted app also reported its device as this user.
        waitFor(() -> devices("13800138002").size() == reports + 1);
        // The first device entry must report the android platform.
        assertEquals("android", devices("13800138002").get(0).getAsJsonObject().get("platform").getAsString());
    }

    private static JsonArray devices(String phone) throws Exception {
        return admin("/admin/user", "phone", phone).getAsJsonObject().getAsJsonArray("devices");
    }

    @Test
    public void clearCacheDeletesDownloadedLessons() throws Exception {
        File lessons = new File(StoragePaths.HIDDEN_FILES_DIR);
        // 2048 zero bytes, which the tab shows as 2048 / 1024 = "2.0KB".
        Files.write(Files.createDirectories(lessons.toPath()).resolve("lesson_1.zip"), new byte[2048]);
        MainActivity activity = openMineTab();
        waitFor(() -> "2.0KB".equals(text(activity, R.id.tv_ming_cache_center)));

        activity.findViewById(R.id.ly_mine_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认清除缓存？"));
        tapText(confirm.getWindow().getDecorView(), "确定");
        waitFor(() -> "0KB".equals(text(activity, R.id.tv_ming_cache_center)));
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        // The folder still exists but is empty, so list() returns an array rather than null.
        assertEquals(0, lessons.list().length);
    }

    @Test
    public void updateCheckOffersNewerVersionAndDownloadsIt() throws Exception {
        // As on a device, the public Downloads folder lies inside external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The intro holds a literal backslash-n, and the dialog is expected to show it as a real
        // line break.
        admin("/admin/app-version", "version_code", "5", "version", "1.0.5", "update_intro", "修复问题\\n提升速度");
        MainActivity activity = openMineTab();
        // The update dialog opens without a tap, as part of opening the tab.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("版本：1.0.5", "修复问题\n提升速度")));
        dialog.findViewById(R.id.tv_update).performClick();

        // The system's download service does not run here: the test plays it for the request the app enqueued.
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(new DownloadManager.Query());
        // Exactly one download must be enqueued. Its id from the cursor leads to the shadow
        // request.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))));
        assertTrue(request.getUri().toString().startsWith(HttpManager.getBaseUrl()));
        // The file name is built from the version string, here "1.0.5".
        assertEquals("selbeto_v1.0.5.apk", request.getDestination().getLastPathSegment());
        byte[] apk;
        // The real bytes are fetched from the test server, so the sizes given to the download are
        // those of the served APK.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length / 2);
        request.setStatus(DownloadManager.STATUS_RUNNING);
        // Half of the total bytes, e.g. 4000 of 8000, must show as "50%".
        waitFor(() -> "50%".equals(((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString()));

        File file = new File(request.getDestination().getPath());
        // The file is written at the destination before success is reported, so the install step
        // finds it.
        Files.write(Files.createDirectories(file.getParentFile().toPath()).resolve(file.getName()), apk);
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Success is expected to start the installer.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI is derived from the FileProvider and the external Download path set up
        // above.
        assertEquals("content://com.selbeto.health/external/Download/selbeto_v1.0.5.apk", install.getData().toString());
        // The update button is visible again after the download finishes.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update).getVisibility());
    }
}
