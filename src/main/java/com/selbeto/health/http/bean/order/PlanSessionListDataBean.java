/*
 * Holds a plan's course schedule as a two-level list. The outer list holds weeks (ListBeanX), and
 * each week holds a list of days (ListBean); a subject and a notice text sit beside them. The
 * classes have getters only, so values come only from whatever fills the fields reflectively. Any
 * list or string stays null when it is never set.
 */
package com.selbeto.health.http.bean.order;

import java.util.List;

/**
 * 方案的课程安排：按周分组，每周包含每天的课程
 */

public class PlanSessionListDataBean {

    private String subject;
    private String notice;
    /**
     * Stays null if the payload has no weeks, so check it before iterating.
     */
    private List<ListBeanX> list;

    public String getSubject() {
        return subject;
    }

    public String getNotice() {
        return notice;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * One week.
     */
    public static class ListBeanX {

        /**
         * Week label, e.g. "第一周" (same key as the AI plan's weeks); may be missing.
         */
        private String week;
        /**
         * Like the outer list, this stays null until filled.
         */
        private List<ListBean> list;

        public String getWeek() {
            return week;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One day of the week.
         */
        public static class ListBean {

            /**
             * The course id (opened as "plan_session_id").
             */
            private String id;
            /**
             * "1" = rest day.
             */
            private String is_rest;
            /**
             * Unix seconds as text.
             */
            private String training_time;
            /**
             * Done state of the day.
             */
            private int status;
            private String cover;
            /**
             * Minutes.
             */
            private int time;
            private int group;
            /**
             * 0 = unlocked.
             */
            private int is_lock;

            public String getId() {
                return id;
            }

            /**
             * A rest day is flagged by the text "1", not a boolean, so test it with
             * "1".equals(...), which also copes with null.
             */
            public String getIs_rest() {
                return is_rest;
            }

            /**
             * Text holding seconds: parse it with Long.parseLong and multiply by 1000 before
             * building a java.util.Date.
             */
            public String getTraining_time() {
                return training_time;
            }

            public int getStatus() {
                return status;
            }

            public String getCover() {
                return cover;
            }

            public int getTime() {
                return time;
            }

            public int getGroup() {
                return group;
            }

            public int getIs_lock() {
                return is_lock;
            }
        }
    }
}
