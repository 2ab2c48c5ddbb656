/*
 * Lists the recharge options on offer, each pairing a price with the coins it buys.
 */
package com.selbeto.health.http.bean.pay;

import java.util.List;

/**
 * 可选的充值金额
 */

public class PayMoneyNumListDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * 分
         */
        private int fee;
        /**
         * 健康币
         */
        private int gold;

        /**
         * The fee is in fen, so 600 is 6.00 yuan; divide by 100 for display.
         */
        public int getFee() {
            return fee;
        }

        public int getGold() {
            return gold;
        }
    }
}
