/*
 * Models one page of the invitable doctor list as _links, _meta and a list of ListBean entries. It
 * declares its own _links and _meta fields instead of extending BaseEntityListDataBean. Each entry
 * carries a subset of DoctorDetailDataBean's fields: nickname, doctor_hz_code, certified identity,
 * good_at, avatar, order count, favorable count and the is_invited, is_full and now_user markers.
 * It has no prices, position, experience or comment count.
 */
package com.selbeto.health.http.bean.doctor;

import com.selbeto.health.http.bean.LinksBean;
import com.selbeto.health.http.bean.MetaBean;

import java.util.List;

/**
 * 邀请医生列表
 */

public class InviteDoctorListDataBean {

    private LinksBean _links;
    private MetaBean _meta;
    /**
     * The list stays null if the response has none, so callers must check it before iterating or
     * reading its size.
     */
    private List<ListBean> list;

    public LinksBean get_links() {
        return _links;
    }

    public void set_links(LinksBean _links) {
        this._links = _links;
    }

    public MetaBean get_meta() {
        return _meta;
    }

    public void set_meta(MetaBean _meta) {
        this._meta = _meta;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested entry type. Its field types match the same-named fields in
     * DoctorDetailDataBean, so a value read from either class can be compared without conversion.
     */
    public static class ListBean {

        private String nickname;
        private String doctor_hz_code;
        private String certified_identity;
        private String good_at;
        private String avatar;
        private int order_num;
        private int favorable;
        /**
         * is_invited and now_user are Strings while is_full is an int, as in DoctorDetailDataBean.
         * Changing the type in one class without the other breaks that match.
         */
        private String is_invited;
        private int is_full;
        private String now_user;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDoctor_hz_code() {
            return doctor_hz_code;
        }

        public void setDoctor_hz_code(String doctor_hz_code) {
            this.doctor_hz_code = doctor_hz_code;
        }

        public String getCertified_identity() {
            return certified_identity;
        }

        public void setCertified_identity(String certified_identity) {
            this.certified_identity = certified_identity;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public int getFavorable() {
            return favorable;
        }

        public void setFavorable(int favorable) {
            this.favorable = favorable;
        }

        public String getIs_invited() {
            return is_invited;
        }

        public void setIs_invited(String is_invited) {
            this.is_invited = is_invited;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }

        public String getNow_user() {
            return now_user;
        }

        public void setNow_user(String now_user) {
            this.now_user = now_user;
        }
    }
}
