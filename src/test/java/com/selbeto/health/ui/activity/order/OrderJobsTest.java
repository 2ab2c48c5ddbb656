/*
 * Drives consultation orders through the app's screens against the backend, then checks the
 * backend's record of the user's newest order through order(). setUp opens MainActivity and lets
 * it settle before logging in with PHONE. Screens are chained with open(), which drains the
 * application's started intents until one targets the wanted class and builds that activity from
 * it. fillOrderForm walks openOrderForm, fillFirstPages, an optional gallery pick and submit;
 * placeOrder and openRating build on it, so most tests pass through the same form path. clickText
 * and tap play a user's taps: one finds a shown view by exact text and clicks it or its clickable
 * parent, the other sends a raw touch at an x position.
 */
package com.selbeto.health.ui.activity.order;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.settle;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.aiplan.AIPlanSafeNeedKnowActivity;
import com.selbeto.health.ui.activity.camera.BodyMeasureActivity;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
/**
 * Consultation orders: the order form with its photo, body photos, confirm,
 * the queue, booking for tomorrow, details, my orders, cancelling and rating, through the app's
 * screens against the backend.
 */
public class OrderJobsTest {

    private static final String PHONE = "13800000009";
    /**
     * The symptom text checked on the confirm, list and details screens and in the order's
     * symptom_desc.
     */
    private static final String SYMPTOM = "颈部酸痛两周";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // The app is opened before logging in, as a user would; its network stack is then up
        // before the login screen asks for a code.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the main screen a second to finish its start-up work before login.
        settle(1000);
        AppTestSupport.login(PHONE);
    }

    @Test
    public void orderFormWithPhotoGoesThroughConfirmToTheQueue() throws Exception {
        File picture = picture();
        BodyMeasureActivity measure = fillOrderForm(SYMPTOM, picture);
        // Skipping body photos goes straight to the confirm screen.
        clickText(measure.findViewById(R.id.titleBar), "跳过");
        OrderCommitMeasureActivity confirm = open(OrderCommitMeasureActivity.class);
        // The confirm screen shows the choices from fillFirstPages, the report section for the
        // picked photo and the symptom.
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("女", "颈部", "检查报告", SYMPTOM)));
        confirm.findViewById(R.id.tv_commit).performClick();

        OrderSuccessActivity queue = open(OrderSuccessActivity.class);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(queue.getWindow().getDecorView()).contains("预约成功，正在为您匹配康复师"));
        // The new order is waiting ("1"), with part "1" for the neck chosen on the form.
        JsonObject order = order();
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("女", order.get("sex").getAsString());
        assertEquals("1", order.get("part").getAsString());
        assertEquals(SYMPTOM, order.get("symptom_desc").getAsString());
        // The uploaded image is fetched from its URL and compared byte for byte with the picked
        // file.
        String uploaded = order.getAsJsonArray("hospital_image").get(0).getAsString();
        try (InputStream in = new URL(uploaded).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void emptySymptomIsRefused() throws Exception {
        OrderCreateActivity form = openOrderForm();
        fillFirstPages(form);
        clickText(form.findViewById(R.id.titleBar), "提交");
        // Lets the main looper run so the refusal toast is posted before it is read.
        settle(100);

        assertEquals("请简单的描述您的症状", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void backOnTheFirstPageKeepsTheFormUntilTheDraftIsDecided() throws Exception {
        OrderCreateActivity form = openOrderForm();
        // A full back press, down then up; the form answers with the abandon-edit dialog and stays
        // open.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(100);

        assertFalse(form.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否放弃此次编辑？"));
    }

    @Test
    public void bodyPhotosAreTakenAndSent() throws Exception {
        // Reporting a camera feature lets the body-photo screen take pictures in the test.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        BodyMeasureActivity measure = fillOrderForm(SYMPTOM, null);
        measure.findViewById(R.id.btn_camera).performClick();
        settle(100);
        // Two shots are taken, one per click, which is why the backend holds two body images.
        measure.findViewById(R.id.btn_camera).performClick();
        settle(100);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.ly_photo_config).getVisibility());
        measure.findViewById(R.id.tv_commit).performClick();

        OrderCommitMeasureActivity confirm = open(OrderCommitMeasureActivity.class);
        // The confirm screen is told through use_body=1 that body photos were sent.
        assertEquals(1, confirm.getIntent().getIntExtra("use_body", 0));
        JsonObject user = admin("/admin/user", "phone", PHONE).getAsJsonObject();
        assertEquals("1", user.get("detection").getAsString());
        assertEquals(2, user.getAsJsonArray("body_image").size());
        waitFor(() -> confirm.findViewById(R.id.ly_user_body_measure).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fullQuotaOrderIsBookedForTomorrow() throws Exception {
        BodyMeasureActivity measure = fillOrderForm(SYMPTOM, null);
        // The quota is emptied after the form is filled but before confirm, so it is the commit
        // that meets the full quota.
        admin("/admin/queue", "free_daily_quota", "0");
        clickText(measure.findViewById(R.id.titleBar), "跳过");
        OrderCommitMeasureActivity confirm = open(OrderCommitMeasureActivity.class);
        confirm.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "明天再约");
        waitFor(confirm::isFinishing);

        // Tomorrow is taken from the device clock and formatted as yyyy-MM-dd, the form the
        // backend stores reserve_day in.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), order().get("reserve_day").getAsString());
        // Booking for tomorrow closes the body-photo screen as well as the confirm screen.
        assertTrue(measure.isFinishing());
    }

    @Test
    public void payNoticeOpensFromEmptyMyOrdersWhenTodaysPlacesAreUsedUp() throws Exception {
        admin("/admin/queue", "free_daily_quota", "0");
        MyOrderListActvity list = openMyOrders();
        // With no orders the list shows its custom-plan button; waiting for isShown avoids tapping
        // it while it is still hidden.
        waitFor(() -> list.findViewById(R.id.tv_custom_scheme).isShown());
        list.findViewById(R.id.tv_custom_scheme).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("明天再约"));
    }

    @Test
    public void orderShowsInMyOrdersAndItsDetails() throws Exception {
        placeOrder();
        MyOrderListActvity list = openMyOrders();
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        waitFor(() -> rows.getChildCount() == 1);
        // A waiting order is listed with its symptom and the "待接单" status.
        assertTrue(texts(rows.getChildAt(0)).containsAll(Arrays.asList(SYMPTOM, "待接单")));
        rows.getChildAt(0).performClick();

        OrderDetailsActivity details = open(OrderDetailsActivity.class);
        waitFor(() -> texts(details.getWindow().getDecorView()).contains(SYMPTOM));
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("女", "颈部", "普通订单")));
        // The details screen was opened for this order number through the order_id extra.
        assertEquals(order().get("order_number").getAsString(), details.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void waitingOrderIsCancelledWithAReason() throws Exception {
        OrderSuccessActivity queue = placeOrder();
        OrderCancelActivity cancel = openCancelFromQueue(queue);
        ViewGroup tags = cancel.findViewById(R.id.flowlayout_comment);
        // Chooses a reason tag and adds free text, the two parts the backend stores.
        clickText(tags, "不想等了");
        ((EditText) cancel.findViewById(R.id.edit_advise)).setText("临时有事");
        cancel.findViewById(R.id.tv_comment_commit).performClick();
        waitFor(cancel::isFinishing);

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order();
        // Cancelling sets the status to "2" and records the chosen tag and the text.
        assertEquals("2", order.get("order_status").getAsString());
        assertEquals("不想等了", order.getAsJsonArray("cancel_reasons").get(0).getAsString());
        assertEquals("临时有事", order.get("cancel_text").getAsString());
        // The queue screen started the cancel screen for a result; delivering result code 1 back
        // to it makes it finish.
        shadowOf(queue).receiveResult(shadowOf(queue).getNextStartedActivityForResult().intent, 1, null);
        assertTrue(queue.isFinishing());
    }

    @Test
    public void cancelWithoutReasonIsRefused() throws Exception {
        OrderCancelActivity cancel = openCancelFromQueue(placeOrder());
        // Neither a tag nor text is given, so the app must refuse with a toast.
        cancel.findViewById(R.id.tv_comment_commit).performClick();
        settle(300);

        assertEquals("为了更好的服务，请说明您取消的理由", ShadowToast.getTextOfLatestToast());
        // The refused cancel leaves the order waiting at status "1".
        assertEquals("1", order().get("order_status").getAsString());
    }

    @Test
    public void therapistIsRatedAfterTheProgramme() throws Exception {
        OrderCommentActivity comment = openRating();
        View stars = comment.findViewById(R.id.rating_bar_comment);
        // A touch at the bar's last pixel selects the highest rating, stored as star 5.
        tap(stars, stars.getWidth() - 1);
        ViewGroup tags = comment.findViewById(R.id.flowlayout_comment);
        // The tags appear only after a rating is chosen, so the test waits for them.
        waitFor(() -> texts(tags).contains("耐心细致"));
        clickText(tags, "耐心细致");
        ((EditText) comment.findViewById(R.id.edit_advise)).setText("讲解很清楚");
        comment.findViewById(R.id.tv_comment_commit).performClick();
        waitFor(comment::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = order();
        // A rated order is stored with status "7" and its comment as star, content and tag.
        assertEquals("7", order.get("order_status").getAsString());
        JsonObject rated = order.getAsJsonObject("comment");
        assertEquals(5, rated.get("star").getAsInt());
        assertEquals("讲解很清楚", rated.get("content").getAsString());
        assertEquals("耐心细致", rated.getAsJsonArray("tag").get(0).getAsString());
    }

    @Test
    public void emptiedAdviceWithoutALabelCannotBeSent() throws Exception {
        OrderCommentActivity comment = openRating();
        EditText advice = comment.findViewById(R.id.edit_advise);
        advice.setText("讲解很清楚");
        advice.setText("");

        // Typing then clearing the advice, with no tag chosen, leaves the commit button disabled.
        assertFalse(comment.findViewById(R.id.tv_comment_commit).isEnabled());
    }

    @Test
    public void ratingSendsOnlyTheLabelsSelectedAtTheEnd() throws Exception {
        OrderCommentActivity comment = openRating();
        View stars = comment.findViewById(R.id.rating_bar_comment);
        ViewGroup tags = comment.findViewById(R.id.flowlayout_comment);
        tap(stars, stars.getWidth() - 1);
        waitFor(() -> texts(tags).contains("非常专业"));
        clickText(tags, "非常专业");
        // Touching at half the width changes the rating to 3 stars, and the tags for that rating
        // replace the earlier list.
        tap(stars, stars.getWidth() / 2f);
        clickText(tags, "效果一般");
        comment.findViewById(R.id.tv_comment_commit).performClick();
        waitFor(comment::isFinishing);

        JsonObject rated = order().getAsJsonObject("comment");
        assertEquals(3, rated.get("star").getAsInt());
        // Only the tag chosen after the change is sent; "非常专业" from the 5-star list is gone.
        assertEquals("[\"效果一般\"]", rated.get("tag").toString());
    }

    // ---- helpers -------------------------------------------------------------------------

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user's newest order as the backend holds it. */
    private static JsonObject order() throws Exception {
        com.google.gson.JsonArray orders = admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Waits until the app starts the given screen and brings it up with the app's Intent. */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(cls, found[0]).setup().get();
        settle(100);
        return activity;
    }

    /** Taps the shown view with this text, or the nearest parent that takes the tap. */
    private static void clickText(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text + " in " + texts(root));
    }

    /**
     * Collects root and every descendant, depth first, parent before children.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * A down and an up at the same instant at (x, 1) in the view's coordinates, with no meta keys,
     * make a tap a RatingBar reads by position.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** A small JPEG in the app's cache, as a picture in the gallery. */
    private static File picture() throws Exception {
        // Writes an 8 by 8 RGB image as JPEG into the app's cache directory, where the gallery
        // result can point to it.
        File file = new File(app().getCacheDir(), "report.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** From the main screen's centre button through the AI-plan notes' "找康复师" to the order form. */
    private static OrderCreateActivity openOrderForm() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        // The main screen's centre button leads to the AI-plan notes, whose tv_personal_plan opens
        // the order form.
        main.findViewById(R.id.navigation_center_image).performClick();
        AIPlanSafeNeedKnowActivity notes = open(AIPlanSafeNeedKnowActivity.class);
        notes.findViewById(R.id.tv_personal_plan).performClick();
        return open(OrderCreateActivity.class);
    }

    /** The form's first three pages: female, the birthday the picker offers, neck. */
    private static void fillFirstPages(OrderCreateActivity form) throws Exception {
        // Choosing women opens the birthday dialog; "确定" accepts the date it offers.
        form.findViewById(R.id.rb_order_sex_women).performClick();
        settle(100);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle(100);
        form.findViewById(R.id.rb_order_body_neck).performClick();
        settle(100);
    }

    /**
     * Fills the order form (the first pages, the symptom and, if given, one picture chosen in
     * the gallery) and taps "提交". Returns the body-photo screen it opens.
     */
    private static BodyMeasureActivity fillOrderForm(String symptom, File picture) throws Exception {
        OrderCreateActivity form = openOrderForm();
        fillFirstPages(form);
        ((EditText) form.findViewById(R.id.et_order_symptom)).setText(symptom);
        // The user allows the camera and storage when the app asks.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (picture != null) {
            RecyclerView grid = form.findViewById(R.id.rv_order_photo);
            // The last cell of the photo grid is the add cell; after one pick the grid holds the
            // picture and the add cell, two items.
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            GalleryPickActivity gallery = open(GalleryPickActivity.class);
            // The gallery starts a picker for a result, answered here with RESULT_OK and the
            // picture's file URI.
            Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
            shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            waitFor(() -> grid.getAdapter().getItemCount() == 2);
        }
        // Submitting the form opens the body-photo screen.
        clickText(form.findViewById(R.id.titleBar), "提交");
        return open(BodyMeasureActivity.class);
    }

    /** An order for any therapist, placed through the form without photos; returns the queue screen. */
    private static OrderSuccessActivity placeOrder() throws Exception {
        BodyMeasureActivity measure = fillOrderForm(SYMPTOM, null);
        clickText(measure.findViewById(R.id.titleBar), "跳过");
        open(OrderCommitMeasureActivity.class).findViewById(R.id.tv_commit).performClick();
        return open(OrderSuccessActivity.class);
    }

    /** My orders, from the main screen's "我的" tab. */
    private static MyOrderListActvity openMyOrders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        settle(300);
        main.findViewById(R.id.ly_mine_my_order).performClick();
        return open(MyOrderListActvity.class);
    }

    /** An order taken, answered and finished by the therapist; its rating screen from the centre button. */
    private static OrderCommentActivity openRating() throws Exception {
        placeOrder();
        String number = order().get("order_number").getAsString();
        // Accepting by 10000001, publishing a plan and finishing make the centre button read "评价",
        // which opens the rating screen.
        admin("/admin/order/accept", "order_number", number, "doctor_hz_code", "10000001");
        admin("/admin/order/publish-plan", "order_number", number);
        admin("/admin/order/finish", "order_number", number);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView centre = main.findViewById(R.id.tv_center_button);
        waitFor(() -> "评价".equals(centre.getText().toString()));
        main.findViewById(R.id.navigation_center_image).performClick();
        return open(OrderCommentActivity.class);
    }

    /** The queue screen's menu, "取消", and the cancel screen it opens. */
    private static OrderCancelActivity openCancelFromQueue(OrderSuccessActivity queue) throws Exception {
        queue.titleBar.c(Gravity.RIGHT).performClick();
        // The cancel row is taken from the latest popup window shown in the application.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_order_pop_cancel).performClick();
        return open(OrderCancelActivity.class);
    }
}
