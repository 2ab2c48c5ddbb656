/*
 * Carries the summary of a training course: its id, a description, day and duration counts, share
 * texts and a share flag, a plan type, a punch count, and a list of per-action entries. Each
 * ActionInfoBean entry holds a title, a group line and a description as display strings. There is
 * no logic, and every object field stays null until set, so callers must check action_info and the
 * strings before use.
 */
package com.selbeto.health.http.bean.train;

import java.util.List;

public class TrainFinishDataBean {

    /**
     * A String, so comparisons need equals rather than ==.
     */
    private String course_id;
    private String desc;
    private int training_days_num;
    /**
     * training_duration and duration are separate ints, and this class fixes no unit or relation
     * between them. Check what each holds before adding or comparing them.
     */
    private int training_duration;
    private int duration;
    private String share_title;
    private String share_content;
    /**
     * Compare against 1 rather than testing for non-zero, because the field comment defines only
     * the values 0 and 1.
     */
    private int plan_type;//用于区分私人福利; 0:公共; 1:私人
    private int punch_number;
    /**
     * Null until set, like every object field in this class.
     */
    private List<ActionInfoBean> action_info;
    /**
     * Like plan_type, only 1 and 0 are defined, so test for 1 explicitly.
     */
    private int share_is_open;//菜单分享层 是否展示 1:显示 0:不显示

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTraining_days_num() {
        return training_days_num;
    }

    public void setTraining_days_num(int training_days_num) {
        this.training_days_num = training_days_num;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTraining_duration() {
        return training_duration;
    }

    public void setTraining_duration(int training_duration) {
        this.training_duration = training_duration;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public List<ActionInfoBean> getAction_info() {
        return action_info;
    }

    public void setAction_info(List<ActionInfoBean> action_info) {
        this.action_info = action_info;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(int plan_type) {
        this.plan_type = plan_type;
    }

    public int getPunch_number() {
        return punch_number;
    }

    public void setPunch_number(int punch_number) {
        this.punch_number = punch_number;
    }

    public int getShare_is_open() {
        return share_is_open;
    }

    public void setShare_is_open(int share_is_open) {
        this.share_is_open = share_is_open;
    }

    /**
     * The sample shows group_num arriving already formatted with a label and unit. Treat it as
     * display text, not as a count to parse.
     */
    public static class ActionInfoBean {
        /**
         * title : 肩部外展运动
         * group_num : 组数: 2组
         * desc : 动作幅度
         */

        private String title;
        private String group_num;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGroup_num() {
            return group_num;
        }

        public void setGroup_num(String group_num) {
            this.group_num = group_num;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
