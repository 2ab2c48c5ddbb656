/*
 * One page of family plans. _meta gives the current page and the page count for loading more, and
 * each item holds the plan's id, name, creation time, and frequency and validity as display text.
 */
package com.selbeto.health.http.bean.houseplan;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 家庭方案列表（分页）
 */

public class HousePlanListDataBean {

    private MetaBean _meta;
    private List<ListBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String plan_id;
        private String name;
        /**
         * Unix seconds.
         */
        private int created_at;
        private String frequence;
        private String validity_period;

        public String getPlan_id() {
            return plan_id;
        }

        public String getName() {
            return name;
        }

        /**
         * Convert to milliseconds as created_at * 1000L, because an int product overflows for
         * present-day times.
         */
        public int getCreated_at() {
            return created_at;
        }

        public String getFrequence() {
            return frequence;
        }

        public String getValidity_period() {
            return validity_period;
        }
    }
}
