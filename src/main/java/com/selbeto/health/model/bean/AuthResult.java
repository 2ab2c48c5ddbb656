/*
 * Parses the Alipay authorisation result map into a status, a result code and an auth code. The
 * constructor takes resultStatus straight from the map. It then splits the result string on '&'
 * into key=value pairs and keeps only result_code and auth_code. When removeBrackets is set,
 * surrounding double quotes are stripped from each value first.
 */
package com.selbeto.health.model.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果。result 形如 success="true"&auth_code="xxx"&result_code="200"&...
 */

public class AuthResult {

    /**
     * "9000" when the request went through.
     */
    private String resultStatus;
    /**
     * "200" when the authorisation succeeded.
     */
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips a pair that has no '=' or an empty key, e.g. "abc" or "=x".
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splits at the first '=' only, so a value that itself contains '=' stays whole:
            // auth_code=a=b gives a=b.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeQuotes(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Strips the double quotes around a value ("xxx" -> xxx).
     */
    private static String removeQuotes(String value) {
        // Each end is checked on its own, so a lone leading quote is removed as well: "abc (with
        // only an opening quote) becomes abc.
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
