/*
 * Robolectric tests that start WXPayEntryActivity with the intent WeChat would deliver and check
 * how it reacts to a payment error code. wechatReply builds that intent by sending a PayResp
 * through the WeChat SDK's MMessageActV2 channel from a context posing as WeChat, then captures
 * the activity start that Robolectric records. Each test then checks what the screen shows and
 * that the "wx_pay_success" preference read through SPUtils stays false. clickText and textViews
 * find a dialog button by its label so the failure dialog can be confirmed.
 */
package com.selbeto.health.wxapi;

import static com.selbeto.health.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeto.health.AppTestSupport;
import com.selbeto.health.util.SPUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen WeChat calls back with a payment's result reports a failed or cancelled payment. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test through the shared AppTestSupport helper.
        AppTestSupport.server();
    }

    @Test
    public void failedPaymentShowsFailure() throws Exception {
        // In the WeChat SDK, error code -1 is the general error (ERR_COMM), which the screen
        // should report with a dialog.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, wechatReply(-1)).setup().get();

        // The failure is shown in the most recently shown dialog, so its view tree is searched for
        // the message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains("微信支付：充值失败"));
        // SPUtils.get returns the stored value or the given default false, so this fails only if a
        // failed payment stored true.
        assertFalse((Boolean) SPUtils.get("wx_pay_success", false));
        clickText(dialog, "确定");
        // Confirming the dialog must close the screen, and the test checks for that through
        // AppTestSupport.waitFor with isFinishing as the condition.
        AppTestSupport.waitFor(screen::isFinishing);
    }

    @Test
    public void cancelledPaymentToastsAndCloses() throws Exception {
        // Error code -2 is the SDK's user-cancel code (ERR_USER_CANCEL), which should show a toast
        // and close the screen at once, without a dialog.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, wechatReply(-2)).setup().get();

        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse((Boolean) SPUtils.get("wx_pay_success", false));
    }

    /**
     * The intent WeChat sends back to the app's pay callback screen: sent from WeChat's package
     * through the SDK's channel (which signs it), with WeChat's token.
     */
    private static Intent wechatReply(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wxWX0001";
        Bundle bundle = new Bundle();
        // The response's fields are written into the bundle that travels as the message payload.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.selbeto.health";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        // startActivity calls from this wrapper reach the application, while the SDK sees WeChat's
        // package name as the sender.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        // send returns false if it could not start the target screen; in that case, the recorded
        // intent below would be missing.
        assertTrue(MMessageActV2.send(wechat, args));
        // Robolectric records the started activity rather than launching it; this intent becomes
        // the launch intent passed to buildActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    private static void clickText(Dialog dialog, String text) {
        for (TextView view : textViews(dialog.getWindow().getDecorView())) {
            // contentEquals compares any CharSequence, such as styled text, against the label by
            // its characters.
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        // A missing label fails the test and names the text that was not found.
        throw new AssertionError("no " + text);
    }

    /**
     * Collects TextViews, buttons included, depth first in child order; views that are neither a
     * TextView nor a ViewGroup add nothing.
     */
    private static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textViews(group.getChildAt(i)));
            }
        }
        return out;
    }
}
