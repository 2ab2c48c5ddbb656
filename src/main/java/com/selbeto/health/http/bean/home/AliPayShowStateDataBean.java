/*
 * Carries one int, is_display_ali, through a getter and setter. It stays 0 until something assigns
 * it.
 */
package com.selbeto.health.http.bean.home;

public class AliPayShowStateDataBean {

    /**
     * is_display_ali : 0
     */

    private int is_display_ali;

    public int getIs_display_ali() {
        return is_display_ali;
    }

    public void setIs_display_ali(int is_display_ali) {
        this.is_display_ali = is_display_ali;
    }
}
