/*
 * Details of one training lesson: its cover, length, therapist, equipment, demonstration videos,
 * and where its lesson package zip is downloaded from. plan_type separates family plans, whose
 * validity, frequency and expiry are in plan_desc, from other plans. is_lock tells whether the
 * lesson can be opened.
 */
package com.selbeto.health.http.bean.order;

import java.util.List;

/**
 * 一节训练课程的详情：封面、时长、康复师、器械、动作视频以及课程包下载地址
 */

public class PlanSessionDetailDataBean {

    /**
     * Numeric text; empty for a family plan that has not been added yet.
     */
    private String course_id;
    private String plan_id;
    /**
     * 2 = family (home) plan.
     */
    private int plan_type;
    private String course_title;
    private String cover;
    /**
     * Minutes.
     */
    private int time;
    private int action_number;
    private String proposal;
    private List<String> equipment;
    /**
     * 0 = unlocked.
     */
    private int is_lock;
    /**
     * The lesson zip's file name (also the lesson folder name).
     */
    private String filename;
    /**
     * The url the lesson package zip is downloaded from; filename names what is saved.
     */
    private String zip_url;
    private DoctorDescBean doctor_desc;
    private PlanDescBean plan_desc;
    private List<ActionVideoBean> action_video;

    public String getCourse_id() {
        return course_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public int getPlan_type() {
        return plan_type;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCover() {
        return cover;
    }

    public int getTime() {
        return time;
    }

    public int getAction_number() {
        return action_number;
    }

    public String getProposal() {
        return proposal;
    }

    public List<String> getEquipment() {
        return equipment;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public String getFilename() {
        return filename;
    }

    public String getZip_url() {
        return zip_url;
    }

    public DoctorDescBean getDoctor_desc() {
        return doctor_desc;
    }

    public PlanDescBean getPlan_desc() {
        return plan_desc;
    }

    public List<ActionVideoBean> getAction_video() {
        return action_video;
    }

    /**
     * A separate class from PlanReportDataBean.DoctorDescBean, with position added. doctor_hz_code
     * is the chat target id here as well.
     */
    public static class DoctorDescBean {

        private String doctor_hz_code;
        private String avatar;
        private String nickname;
        private String certified_identity;
        private String position;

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

        public String getPosition() {
            return position;
        }
    }

    /**
     * Family plan details.
     */
    public static class PlanDescBean {

        private String valid_period;
        private String frequence;
        private String desc;
        /**
         * 1 = the plan has expired.
         */
        private int is_invalid;

        public String getValid_period() {
            return valid_period;
        }

        public String getFrequence() {
            return frequence;
        }

        public String getDesc() {
            return desc;
        }

        public int getIs_invalid() {
            return is_invalid;
        }
    }

    /**
     * One action's demonstration video.
     */
    public static class ActionVideoBean {

        /**
         * Numeric text, used as the download id.
         */
        private String id;
        private String url;
        private String title;
        private String cover;
        private String desc;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }
    }
}
