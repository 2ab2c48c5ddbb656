/*
 * Holds the single int plan_id. The sample 1567342262 fits below int's maximum of 2147483647.
 */
package com.selbeto.health.http.bean.home;

public class HousePlanUnreadDataBean {


    /**
     * plan_id : 1567342262
     */

    private int plan_id;

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }
}
