/*
 * Models the doctor detail response: profile text, avatar, order and rating counts, original and
 * present prices, and the invitation and capacity markers is_invited, now_user and is_full. It
 * only holds values through getters and setters. Many of the same fields, with the same types,
 * also appear in InviteDoctorListDataBean.ListBean, so the two classes should change together.
 */
package com.selbeto.health.http.bean.doctor;

/**
 * 医生详情 DataBean
 */

public class DoctorDetailDataBean {

    private String nickname;
    private String certified_identity;
    private String position;
    private String good_at;
    private String experience;
    private String doctor_hz_code;
    /**
     * favorable and order_num are ints that default to 0 when absent from the response.
     */
    private int favorable;
    private int order_num;
    /**
     * comment_count is a String while order_num is an int, so code that counts or compares
     * comments must parse it and handle null.
     */
    private String comment_count;
    private int original_price;
    private String avatar;
    private int present_price;
    /**
     * is_invited and now_user are Strings but is_full is an int. A missing string reads as null,
     * while a missing is_full reads as 0.
     */
    private String is_invited;
    private String now_user;
    private int is_full;

    /**
     * The accessor order differs from the field order; this has no effect on how the class
     * behaves.
     */
    public int getIs_full() {
        return is_full;
    }

    public void setIs_full(int is_full) {
        this.is_full = is_full;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCertified_identity() {
        return certified_identity;
    }

    public void setCertified_identity(String certified_identity) {
        this.certified_identity = certified_identity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGood_at() {
        return good_at;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getDoctor_hz_code() {
        return doctor_hz_code;
    }

    public void setDoctor_hz_code(String doctor_hz_code) {
        this.doctor_hz_code = doctor_hz_code;
    }

    public int getFavorable() {
        return favorable;
    }

    public void setFavorable(int favorable) {
        this.favorable = favorable;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPresent_price() {
        return present_price;
    }

    public void setPresent_price(int present_price) {
        this.present_price = present_price;
    }

    public String getIs_invited() {
        return is_invited;
    }

    public void setIs_invited(String is_invited) {
        this.is_invited = is_invited;
    }

    public String getNow_user() {
        return now_user;
    }

    public void setNow_user(String now_user) {
        this.now_user = now_user;
    }
}
