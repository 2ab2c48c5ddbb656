/*
 * Carries the details of a smart rehab plan being added: order number and status, plan name and
 * description, day, time and training counts, original and present prices, a background picture,
 * and a list of weekly sections. Each weekly section (ListBeanX) holds a description, a week label
 * and its training items, which are typed as PlanReportDataBean.TrainingBean from the order
 * package. The class only stores and returns values through getters and setters and does no
 * validation or computation.
 */
package com.selbeto.health.http.bean.aiplan;

import com.selbeto.health.http.bean.order.PlanReportDataBean;

import java.util.List;

/**
 * 智能康复计划添加详情
 */

public class AiPlanAddDetailsDataBean {

    /**
     * Field names keep the response's snake_case form, and the accessors follow them (getPart_id,
     * for example). A name-based JSON mapper such as Gson binds keys to these exact field names,
     * so renaming a field stops that key from binding unless the field is annotated.
     */
    private int part_id;
    /**
     * order_status is a String here, while AiPlanListDataBean.ListBean holds order_status as an
     * int. Code that compares the two must convert one of them.
     */
    private String order_status;
    private int plan_type;
    private String order_number;
    private String name;
    private String plan_description;
    private int all_days;
    private int average_time;
    private int training_times;
    /**
     * Both prices are plain ints, the same type as in DoctorDetailDataBean. Fields left unset stay
     * 0, which cannot be told apart from a real zero price.
     */
    private int original_price;
    private int present_price;
    private String background_picture;
    /**
     * Holds the plan's weekly sections. It stays null if the response has no list, so callers must
     * check it before iterating.
     */
    private List<ListBeanX> list;

    public int getPart_id() {
        return part_id;
    }

    public void setPart_id(int part_id) {
        this.part_id = part_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public int getAll_days() {
        return all_days;
    }

    public void setAll_days(int all_days) {
        this.all_days = all_days;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public int getPresent_price() {
        return present_price;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public int getTraining_times() {
        return training_times;
    }

    public void setTraining_times(int training_times) {
        this.training_times = training_times;
    }

    public int getAverage_time() {
        return average_time;
    }

    public void setAverage_time(int average_time) {
        this.average_time = average_time;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public String getBackground_picture() {
        return background_picture;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its list is typed by a
     * class from the order package, and changes to that class also change what this section holds.
     */
    public static class ListBeanX {

        private String desc;
        private String week;
        private List<PlanReportDataBean.TrainingBean> list;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<PlanReportDataBean.TrainingBean> getList() {
            return list;
        }

        public void setList(List<PlanReportDataBean.TrainingBean> list) {
            this.list = list;
        }

    }
}
