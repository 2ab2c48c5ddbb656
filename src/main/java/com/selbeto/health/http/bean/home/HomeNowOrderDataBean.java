/*
 * Groups an order's number, status, creation time and plan type with a doctor description. The
 * doctor description type comes from OrderDetailsBean. There is no logic here; callers read the
 * values through plain getters and setters after the bean is filled.
 */
package com.selbeto.health.http.bean.home;

import com.selbeto.health.http.bean.user.OrderDetailsBean;

public class HomeNowOrderDataBean {

    private String order_number;
    private int order_status;
    /**
     * This is an int. A seconds count like the created_at sample 1560409811 in OrderCreateDataBean
     * fits below 2147483647, but a millisecond count would overflow.
     */
    private int created_at;
    private int plan_type;//标记是否是计划单，0表示普通单，1表示计划单
    /**
     * Uses the nested DoctorDescBean of OrderDetailsBean, so any change to that type's fields also
     * changes what this bean holds.
     */
    private OrderDetailsBean.DoctorDescBean doctor_desc;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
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

    public OrderDetailsBean.DoctorDescBean getDoctor_desc() {
        return doctor_desc;
    }

    public void setDoctor_desc(OrderDetailsBean.DoctorDescBean doctor_desc) {
        this.doctor_desc = doctor_desc;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }


}
