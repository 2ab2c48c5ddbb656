/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no Alipay client or payment host can be reached here, so every payment ends unpaid, as if the user cancelled; only the members the app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's status for "the user cancelled". */
    private static final String STATUS_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Runs the payment for orderInfo and returns Alipay's result map (resultStatus, result,
     * memo). Nothing is charged here: the answer is always 6001 (cancelled) with empty result
     * and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", STATUS_USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
