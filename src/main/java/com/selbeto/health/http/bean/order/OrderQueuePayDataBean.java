/*
 * Holds a box type code, a message and a reservation with a queue number and a required gold
 * amount. OrderCreateDataBean.BulletBoxBean carries the same three fields. That class reuses the
 * nested ReservationBean declared here, so editing it changes both classes.
 */
package com.selbeto.health.http.bean.order;

public class OrderQueuePayDataBean {


    /**
     * bullet_type : 1
     * message : 正在排队中……
     * reservation : {"required_gold":300,"number":21}
     */

    private int bullet_type;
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
     * Public static so OrderCreateDataBean.BulletBoxBean can reference it. Sample: number 21 with
     * required_gold 300.
     */
    public static class ReservationBean {
        /**
         * required_gold : 300
         * number : 21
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
