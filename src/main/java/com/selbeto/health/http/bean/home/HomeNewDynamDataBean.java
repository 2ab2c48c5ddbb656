/*
 * The home page's feed of recent activity. Each item tells who acted (nickname, avatar, certified
 * identity) and gives the action as display text; list stays null if the server leaves it out.
 */
package com.selbeto.health.http.bean.home;

import java.util.List;

/**
 * 首页最新动态
 */

public class HomeNewDynamDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String certified_identity;
        private String nickname;
        private String action;
        private String avatar;

        public String getCertified_identity() {
            return certified_identity;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAction() {
            return action;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
