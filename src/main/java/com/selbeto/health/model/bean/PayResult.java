/*
 * Wraps the Alipay payment result map by copying resultStatus and result. A null map leaves both
 * fields null, so compare with "9000".equals(getResultStatus()) rather than calling equals on the
 * field.
 */
package com.selbeto.health.model.bean;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）
 */

public class PayResult {

    /**
     * "9000" success, "6001" cancelled by the user, others failed.
     */
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
