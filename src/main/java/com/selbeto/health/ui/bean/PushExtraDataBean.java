/*
 * Holder for a push message's extra data with getters only; the nested HzBean carries the target
 * type, the related id and two flags.
 */
package com.selbeto.health.ui.bean;

/**
 * 推送附加数据，JSON {"hz": {...}}
 */

public class PushExtraDataBean {

    private HzBean hz;

    public HzBean getHz() {
        return hz;
    }

    /**
     * An int field left unset reads as 0, which is none of the listed type codes.
     */
    public static class HzBean {

        /**
         * What to open: 1 订单详情, 2 课程详情, 3 聊天
         */
        private int type;
        /**
         * Id of the item that type points to, kept as text.
         */
        private String related_id;
        /**
         * 1 = no local notification.
         */
        private int status;
        /**
         * 1 = no local notification.
         */
        private int hide_local_push;

        public int getType() {
            return type;
        }

        public String getRelated_id() {
            return related_id;
        }

        public int getStatus() {
            return status;
        }

        public int getHide_local_push() {
            return hide_local_push;
        }
    }
}
