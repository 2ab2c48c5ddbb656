/*
 * Follows a picture from an order to the big-photo viewer and saves it. The test logs in, creates
 * an order whose report picture is an image on the test backend, then taps through my orders, the
 * order's details and the report thumbnail. In the viewer it waits for the image, opens the more
 * menu and grants the storage permission. It then checks that the toast's path names a non-empty
 * file in a fixed folder of external storage.
 */
package com.selbeto.health.ui.activity.camera;

import static com.selbeto.health.AppTestSupport.mainLoggedIn;
import static com.selbeto.health.AppTestSupport.started;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.order.MyOrderListActvity;
import com.selbeto.health.ui.activity.order.OrderDetailsActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

/** The big-photo viewer: a picture of my order shown large, then saved to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ViewBigPhotoTest {

    private static final String PHONE = "13900000048";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void orderPictureShowsLargeAndSaves() throws Exception {
        MainActivity main = mainLoggedIn(PHONE).get();
        // The picture is served by the test backend; the order below sends it as a one-item JSON
        // array and blocks until the order exists, before the screens query for it.
        String picture = HttpManager.getBaseUrl() + "files/img/report_1.png";
        // My earlier order with a hospital report picture, sent through the app's own request layer.
        HttpManager.getService(OrderAndPlanApiService.class).planOrderCreate(1, "1990-05-01", "1",
                "久坐后颈部酸痛", "[\"" + picture + "\"]", "", 0).toBlocking().first();

        main.findViewById(R.id.ly_mine_my_order).performClick();
        MyOrderListActvity orders = started(MyOrderListActvity.class);
        RecyclerView rows = orders.findViewById(R.id.rv_order_list);
        // Exactly one row is expected, the order just created.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        OrderDetailsActivity details = started(OrderDetailsActivity.class);
        RecyclerView report = details.findViewById(R.id.rv_examine_report);
        waitFor(() -> report.getChildCount() == 1);
        report.getChildAt(0).performClick();

        ViewBigPhotoActivity photo = started(ViewBigPhotoActivity.class);
        // The page indicator reads 1 / 1 because the order holds one picture.
        assertTrue(texts(photo.getWindow().getDecorView()).contains("1 / 1"));
        PhotoView shown = photo.findViewById(R.id.zoom_image_view);
        // The drawable is set only once the image has loaded.
        waitFor(() -> shown.getDrawable() != null);

        // The top bar's "more" button (back, page number, more).
        ((ViewGroup) photo.findViewById(R.id.imageTopBar)).getChildAt(2).performClick();
        // The more button opens a sheet whose save item starts the save.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pop_savcpic).performClick();
        // Saving first asks for READ_EXTERNAL_STORAGE. grantPermissions only changes the shadow's
        // permission state, so the test delivers the granted result to the activity itself.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(photo).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(photo).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo.onRequestPermissionsResult(4, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The toast text is the prefix followed by the saved file's path, which is cut off and
        // checked below.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至：".length()));
        // The saved file must sit directly in a fixed folder under the external storage root and
        // must not be empty.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Wellnest"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }
}
