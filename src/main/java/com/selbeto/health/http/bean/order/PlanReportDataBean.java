/*
 * The rehabilitation plan and report for one order: patient details (sex, age, body part), the
 * diagnosis text, the therapist, the price, the service description and the day-by-day training
 * items. order_status is numeric text that tells which stage the order is in.
 */
package com.selbeto.health.http.bean.order;

import java.util.List;

/**
 * 康复方案与报告：患者信息、诊断、康复师以及按天的训练服务
 */

public class PlanReportDataBean {

    private String order_number;
    /**
     * Numeric text (4 待确认方案, 5 训练中, 6 待评价 ...).
     */
    private String order_status;
    /**
     * Kept as the server's text, so it is shown as sent with no rounding.
     */
    private String original_price;
    private DoctorDescBean doctor_desc;
    /**
     * The service description; may contain literal "\n".
     */
    private String content;
    private List<TrainingBean> training;
    private String sex;
    /**
     * Age already worked out by the server, while the draft order carries a birthday instead.
     */
    private int age;
    /**
     * Text here, while OrderUnCommitInfoDataBean carries part as an int code.
     */
    private String part;
    private String diagnose_report;
    private String diagnose_upshot;
    private String body_question;
    /**
     * An image list the server leaves out stays null, so check it before iterating.
     */
    private List<String> hospital_image;
    private List<String> body_image;

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public DoctorDescBean getDoctor_desc() {
        return doctor_desc;
    }

    public String getContent() {
        return content;
    }

    public List<TrainingBean> getTraining() {
        return training;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getPart() {
        return part;
    }

    public String getDiagnose_report() {
        return diagnose_report;
    }

    public String getDiagnose_upshot() {
        return diagnose_upshot;
    }

    public String getBody_question() {
        return body_question;
    }

    public List<String> getHospital_image() {
        return hospital_image;
    }

    public List<String> getBody_image() {
        return body_image;
    }

    public static class DoctorDescBean {

        /**
         * The therapist's health code, the same id that RongHelper.startPrivateChat2 takes as the
         * chat target.
         */
        private String doctor_hz_code;
        private String avatar;
        private String nickname;
        private String certified_identity;

        public String getDoctor_hz_code() {
            return doctor_hz_code;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCertified_identity() {
            return certified_identity;
        }
    }

    /**
     * One item of the day-by-day training service (also the item of an AI plan's week).
     */
    public static class TrainingBean {

        /**
         * Day label, e.g. "第1天".
         */
        private String day;
        /**
         * What is trained that day.
         */
        private String title;
        private String desc;

        public String getDay() {
            return day;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
