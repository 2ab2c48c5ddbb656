/*
 * One page of the user's feedback entries, with the paging data in _meta. Each entry holds the
 * text sent, its status, the reply and two timestamps.
 */
package com.selbeto.health.http.bean.user;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 意见反馈列表（分页）
 */

public class OpinionListDataBean {

    private MetaBean _meta;
    private List<ListBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String desc;
        /**
         * 0 = waiting for a reply.
         */
        private int status;
        private String response;
        /**
         * Unix seconds.
         */
        private int created_at;
        private int updated_at;

        public String getDesc() {
            return desc;
        }

        /**
         * Compare with 0 to tell an entry still waiting for a reply from one that has been
         * answered.
         */
        public int getStatus() {
            return status;
        }

        public String getResponse() {
            return response;
        }

        /**
         * Seconds in an int: use created_at * 1000L to get milliseconds without int overflow.
         */
        public int getCreated_at() {
            return created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }
    }
}
