/*
 * Holds the reply to an unpaid-order check: a boolean flag, a consultation code, a payment order
 * number and a nested box bean. The box bean pairs a bullet_type code and a message with a
 * reservation holding a queue number and a required gold amount. Every object field is null until
 * set, so callers must check bullet_box and reservation before reading through them.
 */
package com.selbeto.health.http.bean.home;

public class OrderUnPayDataBean {
    /**
     * is_exists : false
     * doctor_hz_code :
     * order_number :
     */

    private boolean is_exists;//判断用户是否存在医生会诊码
    private String doctor_hz_code;//医生的会诊码
    private String order_number;//支付单号
    private BulletBoxBean bullet_box;

    /**
     * Named isIs_exists because the boolean field already starts with is_, and boolean getters in
     * the bean convention take an is prefix.
     */
    public boolean isIs_exists() {
        return is_exists;
    }

    public void setIs_exists(boolean is_exists) {
        this.is_exists = is_exists;
    }

    public String getDoctor_hz_code() {
        return doctor_hz_code;
    }

    public void setDoctor_hz_code(String doctor_hz_code) {
        this.doctor_hz_code = doctor_hz_code;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public BulletBoxBean getBullet_box() {
        return bullet_box;
    }

    public void setBullet_box(BulletBoxBean bullet_box) {
        this.bullet_box = bullet_box;
    }

    /**
     * Static nested, so it can be built without an outer OrderUnPayDataBean instance. The sample
     * above shows reservation arriving as an object, not a flat value.
     */
    public static class BulletBoxBean {
        /**
         * bullet_type : 1
         * message : 正在排队中……
         * reservation : {"required_gold":200,"number":1}
         */

        private int bullet_type;// 弹框类型 1预约 2杏币 3消息
        private String message;
        private ReservationBean reservation;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ReservationBean getReservation() {
            return reservation;
        }

        public void setReservation(ReservationBean reservation) {
            this.reservation = reservation;
        }

        public int getBullet_type() {
            return bullet_type;
        }

        public void setBullet_type(int bullet_type) {
            this.bullet_type = bullet_type;
        }

        /**
         * Declared separately from OrderQueuePayDataBean.ReservationBean even though both hold
         * number and required_gold. A change to one does not carry to the other, and values must
         * be copied field by field between them.
         */
        public static class ReservationBean {
            /**
             * required_gold : 200
             * number : 1
             */

            private int number;
            private int required_gold;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getRequired_gold() {
                return required_gold;
            }

            public void setRequired_gold(int required_gold) {
                this.required_gold = required_gold;
            }
        }
    }
}
