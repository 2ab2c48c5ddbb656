/*
 * Holds one user's profile and session values: a code, nickname, avatar, phone, training counts,
 * gold, punch count, images, a detection string and two token strings. Accessors read or replace
 * fields one at a time, and toString prints all twelve fields. Unset ints read 0 and unset strings
 * and the list read null.
 */
package com.selbeto.health.http.bean.user;

import java.util.List;

public class UserInfoModelBean {

    private String hz_code;
    private String nickname;
    private String avatar;
    private String phone;
    private int training_days_num;
    private int training_duration;
    /**
     * CommonInterceptor reads auth_key from SPUtils storage, not from this field, so setting it
     * here does not by itself change outgoing requests.
     */
    private String auth_key;
    private String ry_token;
    private String detection;
    private int gold;
    /**
     * These accessors for detection sit between the field declarations. They behave the same as
     * the others and do not affect field initialisation order.
     */
    public String getDetection() {
        return detection;
    }

    public void setDetection(String detection) {
        this.detection = detection;
    }
    /**
     * Stored and returned by reference, so edits to the returned list change this bean.
     */
    private List<String> body_image;
    private int punch_number;//打卡次数

    public String getHz_code() {
        return hz_code;
    }

    public void setHz_code(String hz_code) {
        this.hz_code = hz_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getTraining_days_num() {
        return training_days_num;
    }

    public void setTraining_days_num(int training_days_num) {
        this.training_days_num = training_days_num;
    }

    public int getTraining_duration() {
        return training_duration;
    }

    public void setTraining_duration(int training_duration) {
        this.training_duration = training_duration;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    /**
     * Prints every field in declaration order, including the auth_key and ry_token values as plain
     * text. An unset list prints as null through string concatenation.
     */
    @Override
    public String toString() {
        return "UserInfoModelBean{" +
                "hz_code='" + hz_code + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", phone='" + phone + '\'' +
                ", training_days_num=" + training_days_num +
                ", training_duration=" + training_duration +
                ", auth_key='" + auth_key + '\'' +
                ", ry_token='" + ry_token + '\'' +
                ", detection='" + detection + '\'' +
                ", gold=" + gold +
                ", body_image=" + body_image +
                ", punch_number=" + punch_number +
                '}';
    }

    public List<String> getBody_image() {
        return body_image;
    }

    public void setBody_image(List<String> body_image) {
        this.body_image = body_image;
    }

    public int getPunch_number() {
        return punch_number;
    }

    public void setPunch_number(int punch_number) {
        this.punch_number = punch_number;
    }
}
