/*
 * Drives the wallet and recharge screens against the test server, checking what the screens show
 * and what the server's admin endpoints report for PHONE. Tests log in through loggedInMain, reach
 * the wallet through openWallet, and follow each click with start. start takes the next started
 * intent, checks that it targets the expected class and builds that activity, so clicks and start
 * calls must come in the same order. Coins and payments are set and read back through admin calls.
 * The recharge tests treat the last tile of the amount grid as the custom-amount entry, through
 * customTile and typeCustomAmount.
 */
package com.selbeto.health.ui.activity.pay;

import static com.selbeto.health.AppTestSupport.admin;
import static com.selbeto.health.AppTestSupport.texts;
import static com.selbeto.health.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbeto.health.AppTestSupport;
import com.selbeto.health.R;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet opened from the Mine tab shows the server's balance and records, and its
 * recharge screen starts WeChat/Alipay top-ups that stay unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /**
     * The account used by every login and admin call in this class; balances, payments and records
     * are read back under this number.
     */
    private static final String PHONE = "13800001011";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that both the app's requests and the admin calls have a server
        // to reach.
        AppTestSupport.server();
    }

    @Test
    public void walletShowsBalanceAndCoinRecords() throws Exception {
        loggedInMain();
        // Two credits, +20 with a content text and -5 without one, leave a balance of 20 - 5 = 15,
        // which the wallet summary must show as "15 健康币".
        admin("/admin/coins/credit", "phone", PHONE, "gold", "20", "content", "新用户奖励");
        admin("/admin/coins/credit", "phone", PHONE, "gold", "-5");
        MyWalletActivity wallet = openWallet();
        waitFor(() -> texts(wallet.getWindow().getDecorView()).contains("15 健康币"));

        wallet.findViewById(R.id.rl_balance).performClick();
        // The balance row's click must have started WalletBalanceActivity; start fails the test if
        // any other screen was started first.
        Activity balance = start(WalletBalanceActivity.class);
        waitFor(() -> texts(balance.getWindow().getDecorView()).contains("新用户奖励"));
        List<String> shown = texts(balance.getWindow().getDecorView());
        assertEquals("15", ((TextView) balance.findViewById(R.id.tv_balance_num)).getText().toString());
        // The -5 credit has no content text of its own, yet its record must show as "系统扣除健康币".
        assertTrue(shown.containsAll(Arrays.asList("系统扣除健康币", "-5", "新用户奖励", "+20")));
        // The -5 record was credited second and must be listed above the +20 one.
        assertTrue(shown.indexOf("-5") < shown.indexOf("+20"));
    }

    @Test
    public void rechargeTypedAmountStartsUnpaidOrders() throws Exception {
        RechargeActivity recharge = openRecharge();
        assertTrue(texts(recharge.getWindow().getDecorView()).containsAll(Arrays.asList("6元", "6健康币", "128元")));
        // Typing 50 into the custom tile must update both the tile's subtitle and the WeChat
        // button's label to 50.
        typeCustomAmount(recharge, "50");
        assertEquals("50健康币", ((TextView) customTile(recharge).findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("微信支付 (50元)", ((TextView) recharge.findViewById(R.id.rbtn_wx_pay)).getText().toString());

        // No channel has been picked yet, so this pay click goes to WeChat, which ends in the
        // "请先安装微信" toast.
        recharge.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        recharge.findViewById(R.id.rbtn_ali_pay).performClick();
        recharge.findViewById(R.id.tv_pay).performClick();
        // The "取消支付" toast shows that the Alipay attempt also ended without payment.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(recharge.isFinishing());
        JsonObject user = admin("/admin/user", "phone", PHONE).getAsJsonObject();
        assertEquals(0, user.get("gold").getAsInt());
        JsonArray payments = user.getAsJsonArray("payments");
        // Each pay click leaves one unpaid payment on the server, in click order wx then ali; fee
        // 5000 is 50 yuan counted in hundredths (50 × 100).
        assertEquals(2, payments.size());
        for (int i = 0; i < 2; i++) {
            JsonObject p = payments.get(i).getAsJsonObject();
            assertEquals(Arrays.asList("wx", "ali").get(i), p.get("channel").getAsString());
            assertEquals(5000, p.get("fee").getAsInt());
            assertEquals(2, p.get("recharge_type").getAsInt());
            assertFalse(p.get("paid").getAsBoolean());
        }
    }

    @Test
    public void rechargeRefusesAmountOverLimitAndZero() throws Exception {
        RechargeActivity recharge = openRecharge();
        // 5000 is over the limit, so the field is reset to 3000 and a toast names the maximum.
        EditText amount = typeCustomAmount(recharge, "5000");
        assertEquals("最大充值金额为3000", ShadowToast.getTextOfLatestToast());
        assertEquals("3000", amount.getText().toString());

        amount.setText("0");
        // Typing 0 leaves the field empty, and a pay click on an empty amount is refused with a
        // toast.
        assertEquals("", amount.getText().toString());
        recharge.findViewById(R.id.tv_pay).performClick();
        assertEquals("支付金额不能为0", ShadowToast.getTextOfLatestToast());
        // The pause gives any request the click might have sent time to reach the server, so the
        // empty payments list proves that no order was created.
        AppTestSupport.settle(300);
        assertEquals(0, admin("/admin/user", "phone", PHONE).getAsJsonObject().getAsJsonArray("payments").size());
    }

    @Test
    public void transactionRecordsListSettledPayment() throws Exception {
        RechargeActivity recharge = openRecharge();
        // Pays with the default amount and channel; WeChat is not installed, so the payment stays
        // unpaid until the admin call marks it paid and returns its out_trade_no.
        recharge.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat Pay's notice for this order (paid on another phone) reaches the server
        String number = admin("/admin/payment/paid", "phone", PHONE).getAsJsonObject().get("out_trade_no").getAsString();

        // A second wallet opened from the main screen; its toolbar's right-hand text opens the
        // transaction records.
        MyWalletActivity wallet = openWallet();
        ((AutoLoadToolbarLayout) wallet.findViewById(R.id.mTitleLayout)).getTvRightText().performClick();
        Activity notes = start(BuyNotesActivity.class);
        waitFor(() -> texts(notes.getWindow().getDecorView()).contains("订单号  " + number));
        // The settled payment is listed as a WeChat top-up of +6, the amount of the default tile.
        assertTrue(texts(notes.getWindow().getDecorView()).containsAll(Arrays.asList("微信支付充值健康币", "+6")));
    }

    /**
     * Set by loggedInMain and read by openWallet, so openWallet fails with a null pointer unless
     * loggedInMain ran first.
     */
    private MainActivity main;

    /** The app's start, then the login. */
    private void loggedInMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.login(PHONE);
    }

    /** Mine tab, then its wallet row. */
    private MyWalletActivity openWallet() throws Exception {
        main.findViewById(R.id.navigation_mine).performClick();
        // Drains every intent already started, so that the next start call reads the wallet's
        // intent and not one left by the app's start or the login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens opened before
        }
        main.findViewById(R.id.ly_mine_wallet).performClick();
        return (MyWalletActivity) start(MyWalletActivity.class);
    }

    /** The wallet's "去充值", with the server's amounts loaded. */
    private RechargeActivity openRecharge() throws Exception {
        loggedInMain();
        MyWalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_go_recharge).performClick();
        RechargeActivity recharge = (RechargeActivity) start(RechargeActivity.class);
        // The grid is filled from the server's amounts; tests must not touch the tiles before the
        // "6元" tile appears.
        waitFor(() -> texts(recharge.findViewById(R.id.rv_money_list)).contains("6元"));
        return recharge;
    }

    private static View customTile(RechargeActivity recharge) {
        RecyclerView grid = recharge.findViewById(R.id.rv_money_list);
        // The last child of the grid is taken as the custom-amount tile.
        return grid.getChildAt(grid.getChildCount() - 1);
    }

    private static EditText typeCustomAmount(RechargeActivity recharge, String yuan) {
        View tile = customTile(recharge);
        // Clicks the tile to select it before its amount field is filled in.
        tile.performClick();
        EditText amount = tile.findViewById(R.id.et_money);
        amount.setText(yuan);
        return amount;
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries the intent
        // out; the poll stops at the first non-null intent.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the activity is built
        // and set up from that intent here.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }
}
