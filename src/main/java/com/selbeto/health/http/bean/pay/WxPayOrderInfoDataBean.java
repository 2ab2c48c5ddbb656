package com.selbeto.health.http.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预支付订单（填充 PayReq）
 */

public class WxPayOrderInfoDataBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * JSON "package" (a Java keyword).
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Unix seconds; kept as text because PayReq takes it as a string.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
