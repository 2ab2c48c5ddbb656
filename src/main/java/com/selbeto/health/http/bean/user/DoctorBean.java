/*
 * Plain data holder for one doctor: an avatar, a nickname, a certified identity text, a code
 * string and two int counters. Each getter returns one field and each setter overwrites it, with
 * no checks or copying.
 */
package com.selbeto.health.http.bean.user;

public class DoctorBean {

    private String avatar;
    private String doctor_hz_code;
    private String nickname;
    private String certified_identity;
    /**
     * Both counters are primitive ints, so an unset value reads as 0, while the unset string
     * fields read as null.
     */
    private int favorable;
    private int order_num;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_hz_code() {
        return doctor_hz_code;
    }

    public void setDoctor_hz_code(String doctor_hz_code) {
        this.doctor_hz_code = doctor_hz_code;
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
}
