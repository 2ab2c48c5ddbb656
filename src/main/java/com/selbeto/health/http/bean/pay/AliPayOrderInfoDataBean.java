/*
 * Wraps a single String linkString, which is null until set, behind a getter and setter.
 */
package com.selbeto.health.http.bean.pay;

public class AliPayOrderInfoDataBean {

    private String linkString;

    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }
}
