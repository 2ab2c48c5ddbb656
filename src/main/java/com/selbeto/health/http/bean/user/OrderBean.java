/*
 * Holds the short form of one order: number, symptom text, status and creation value. Each
 * accessor reads or replaces one field directly.
 */
package com.selbeto.health.http.bean.user;

public class OrderBean {
    /**
     * order_number : 
     * symptom_desc : 
     * order_status : 
     * created_at : 
     */

    private String order_number;
    private String symptom_desc;
    /**
     * order_status is an int here, but OrderDetailsBean stores the same key as a String, so status
     * values need conversion between the two beans.
     */
    private int order_status;
    /**
     * created_at is a 32-bit int, so any value above 2147483647 cannot be held.
     */
    private int created_at;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public void setSymptom_desc(String symptom_desc) {
        this.symptom_desc = symptom_desc;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }
}
