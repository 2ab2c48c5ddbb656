/*
 * Answers whether the user has an unsubmitted draft order. is_exists holds the yes or no, and
 * order_info holds the saved draft: sex, birthday, body part, symptom text and the image lists.
 */
package com.selbeto.health.http.bean.home;

import java.util.List;

/**
 * 未提交（草稿）订单信息
 */

public class OrderUnCommitInfoDataBean {

    private boolean is_exists;
    private OrderInfoBean order_info;

    public boolean isIs_exists() {
        return is_exists;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {

        private String order_number;
        /**
         * "男" / "女"
         */
        private String sex;
        /**
         * yyyy-MM-dd
         */
        private String birthday;
        /**
         * Body part code.
         */
        private int part;
        private String symptom_desc;
        private List<String> hospital_image;
        /**
         * [main, side]
         */
        private List<String> body_image;

        public String getOrder_number() {
            return order_number;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Parse it with a yyyy-MM-dd pattern. Other text makes the parse fail.
         */
        public String getBirthday() {
            return birthday;
        }

        /**
         * An int code here, while PlanReportDataBean carries part as text.
         */
        public int getPart() {
            return part;
        }

        public String getSymptom_desc() {
            return symptom_desc;
        }

        public List<String> getHospital_image() {
            return hospital_image;
        }

        /**
         * Index 0 is the main photo and index 1 the side photo; a list with fewer than two entries
         * has no side photo.
         */
        public List<String> getBody_image() {
            return body_image;
        }
    }
}
