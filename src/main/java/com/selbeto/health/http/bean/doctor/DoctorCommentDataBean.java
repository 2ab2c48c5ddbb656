/*
 * One page of user reviews of a therapist. _meta gives the current page and the page count, so a
 * list can tell whether more pages remain. Each item holds the reviewer's name and avatar, the
 * text, a star rating and the time it was posted.
 */
package com.selbeto.health.http.bean.doctor;

import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 康复师的用户评价（分页）
 */

public class DoctorCommentDataBean {

    private MetaBean _meta;
    private List<ListBean> list;

    public MetaBean get_meta() {
        return _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nickname;
        private String avatar;
        private String content;
        /**
         * A float, so a half-star rating such as 4.5 comes through intact.
         */
        private float star;
        /**
         * Unix seconds.
         */
        private int created_at;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public float getStar() {
            return star;
        }

        /**
         * Convert to milliseconds as created_at * 1000L. Multiplying by 1000 as an int overflows
         * for any present-day time.
         */
        public int getCreated_at() {
            return created_at;
        }
    }
}
