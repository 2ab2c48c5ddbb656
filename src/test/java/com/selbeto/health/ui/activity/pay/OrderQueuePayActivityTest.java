/*
 * Tests the pay screen that opens when a submitted order lands in the queue, covering paying with
 * coins, WeChat and Alipay that end unpaid, and too few coins. openPayScreen credits the given
 * coins, sets today's free quota to 0, submits the confirmation form and builds the pay screen
 * from the intent that submit started. The tests then click channels and read back gold, order
 * status and payments through admin calls keyed by PHONE. waitForStarted returns the next started
 * intent; openPayScreen drains older intents first so that the first one it reads comes from the
 * submit.
 */
package com.selbeto.health.ui.activity.pay;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.order.OrderCommitMeasureActivity;
import com.selbeto.health.ui.activity.order.OrderSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a queued order on the pay screen that submitting the order opens when today's
 * free places are taken (the server's queue gate: pay 30 coins or 30 yuan to jump the queue).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderQueuePayActivityTest {

    /**
     * The account that logs in, receives the coins and owns the queued order.
     */
    private static final String PHONE = "13800001010";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that the app and the admin calls have a server to reach.
        AppTestSupport.server();
    }

    @Test
    public void payWithCoinsMovesBalanceAndOrder() throws Exception {
        // 50 coins are enough for the 30-coin queue price, and the screen must show the balance in
        // its coin option.
        OrderQueuePayActivity pay = openPayScreen(50);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("健康币 (余额：50健康币)"));

        // Coins are the default channel here, since no radio button is clicked before paying.
        pay.findViewById(R.id.tv_pay).performClick();
        Intent next = waitForStarted();
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen gets the created order under "order_success_data"; its number is
        // checked against the server's order below.
        OrderCreateDataBean order = next.getParcelableExtra("order_success_data");
        assertTrue(pay.isFinishing());
        OrderSuccessActivity waiting = Robolectric.buildActivity(OrderSuccessActivity.class, next).setup().get();
        waitFor(() -> texts(waiting.getWindow().getDecorView()).contains("预约成功，正在为您匹配康复师"));

        JsonObject user = admin("/admin/user", "phone", PHONE).getAsJsonObject();
        // Paying takes 30 coins, so 50 - 30 = 20 are left, and the order's status moves to "1".
        assertEquals(20, user.get("gold").getAsInt());
        JsonObject placed = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(order.getOrder_number(), placed.get("order_number").getAsString());
        assertEquals("1", placed.get("order_status").getAsString());
        assertEquals(1, placed.get("order_type").getAsInt());
    }

    @Test
    public void wechatAndAlipayEndUnpaid() throws Exception {
        OrderQueuePayActivity pay = openPayScreen(50);

        // WeChat is not installed and Alipay is cancelled, so neither click pays.
        pay.findViewById(R.id.rbtn_wx_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.rbtn_ali_pay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        // The pay screen stays open after both failures, and the coins and the order's status "0"
        // are unchanged.
        assertFalse(pay.isFinishing());
        JsonObject user = admin("/admin/user", "phone", PHONE).getAsJsonObject();
        assertEquals(50, user.get("gold").getAsInt());
        assertEquals("0", user.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status").getAsString());
        JsonArray payments = user.getAsJsonArray("payments");
        // One unpaid payment per click; fee 3000 is 30 yuan counted in hundredths (30 × 100).
        assertEquals(2, payments.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(3000, payments.get(i).getAsJsonObject().get("fee").getAsInt());
            assertFalse(payments.get(i).getAsJsonObject().get("paid").getAsBoolean());
        }
    }

    @Test
    public void tooFewCoinsLeadsToRecharge() throws Exception {
        // 10 coins are fewer than the 30 needed, so the pay button offers recharge instead of
        // paying.
        OrderQueuePayActivity pay = openPayScreen(10);
        TextView payButton = pay.findViewById(R.id.tv_pay);
        assertEquals("健康币不足，点击充值", payButton.getText().toString());

        payButton.performClick();
        // The click opens RechargeActivity, and the coins and the order's status stay as they
        // were.
        assertEquals(RechargeActivity.class.getName(), waitForStarted().getComponent().getClassName());
        JsonObject user = admin("/admin/user", "phone", PHONE).getAsJsonObject();
        assertEquals(10, user.get("gold").getAsInt());
        assertEquals("0", user.getAsJsonArray("orders").get(0).getAsJsonObject().get("order_status").getAsString());
    }

    /**
     * Starts the app, logs in with coins credited, fills none of the free places of today and
     * submits an order on the order confirmation screen (opened with the extras the body-photo
     * screen's "skip" gives it); the app then opens the pay screen.
     */
    private OrderQueuePayActivity openPayScreen(int gold) throws Exception {
        // The main screen is started but its controller is not kept; the later code only needs the
        // login and the server state.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.login(PHONE);
        admin("/admin/coins/credit", "phone", PHONE, "gold", String.valueOf(gold));
        // With a free quota of 0, the order submitted below cannot take a free place and must go
        // through the pay screen.
        admin("/admin/queue", "free_daily_quota", "0");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start and the login opened before
        }
        // The form JSON and the other extras stand for the confirmation screen's input; use_body 0
        // and an empty health_code are what the skip path passes.
        Intent form = new Intent(RuntimeEnvironment.getApplication(), OrderCommitMeasureActivity.class)
                .putExtra("create_order_data", "{\"sex\":1,\"birthday\":\"1990-05-01\",\"part\":\"2\",\"desc\":\"腰疼两周\"}")
                .putExtra("health_code", "")
                .putExtra("use_body", 0)
                .putExtra("show_order_notice_dialog", true);
        OrderCommitMeasureActivity commit = Robolectric.buildActivity(OrderCommitMeasureActivity.class, form).setup().get();
        commit.findViewById(R.id.tv_commit).performClick();
        Intent next = waitForStarted();
        // Submitting the form must start the pay screen, not any other screen.
        assertEquals(OrderQueuePayActivity.class.getName(), next.getComponent().getClassName());
        OrderQueuePayActivity pay = Robolectric.buildActivity(OrderQueuePayActivity.class, next).setup().get();
        // dataBean is read directly, which works only while this test stays in the pay screen's
        // package; a non-null value shows that the order's pay data has loaded.
        waitFor(() -> pay.dataBean != null);
        return pay;
    }

    private static Intent waitForStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda; unlike start in the wallet
        // test, this does not check the target class.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
