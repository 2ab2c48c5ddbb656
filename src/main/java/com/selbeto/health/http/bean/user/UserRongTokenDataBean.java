/*
 * Carries a single ry_token string, null until set. Its structure is identical to
 * RongTokenDataBean, so either can hold the same key.
 */
package com.selbeto.health.http.bean.user;

public class UserRongTokenDataBean {

    /**
     * ry_token :
     */

    private String ry_token;

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }
}
