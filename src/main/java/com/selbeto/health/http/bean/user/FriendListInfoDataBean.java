/*
 * Wraps a single list of FriendInfoDataBean items; getList returns the stored reference itself, or
 * null if it was never set.
 */
package com.selbeto.health.http.bean.user;

import java.util.List;

public class FriendListInfoDataBean {
    private List<FriendInfoDataBean> list;

    public List<FriendInfoDataBean> getList() {
        return list;
    }

    public void setList(List<FriendInfoDataBean> list) {
        this.list = list;
    }
}
