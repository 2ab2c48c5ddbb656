/*
 * Describes one IM friend by code, nickname, avatar, remark and block flag, all kept as text and
 * exposed by getters only.
 */
package com.selbeto.health.http.bean.user;

/**
 * 一个 IM 好友（康复师）
 */

public class FriendInfoDataBean {

    private String friend_hz_code;
    private String nickname;
    private String avatar;
    private String remarks;
    /**
     * Kept as a string, not a boolean, so compare it by its text.
     */
    private String black;

    public String getFriend_hz_code() {
        return friend_hz_code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getBlack() {
        return black;
    }
}
