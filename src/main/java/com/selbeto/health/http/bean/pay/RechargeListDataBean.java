/*
 * One page of the recharge history: _meta carries the paging data and list holds the records of
 * that page.
 */
package com.selbeto.health.http.bean.pay;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 充值记录（分页）
 */

public class RechargeListDataBean {

    private MetaBean _meta;
    private List<ListBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String transaction_number;
        /**
         * Signed text, e.g. "+20".
         */
        private String fee;
        private String content;
        /**
         * Unix seconds.
         */
        private int created_at;

        public String getTransaction_number() {
            return transaction_number;
        }

        /**
         * Integer.parseInt accepts a leading plus sign, so "+20" parses to 20 for arithmetic,
         * while the raw text can be shown as it is.
         */
        public String getFee() {
            return fee;
        }

        public String getContent() {
            return content;
        }

        /**
         * Multiply as a long (created_at * 1000L) to get milliseconds, because an int product
         * overflows for current timestamps.
         */
        public int getCreated_at() {
            return created_at;
        }
    }
}
