/*
 * Holds the reply to a queue payment: a message, reservation details, a box type code, a gold
 * count and an expiry value. All of it is plain state with no logic. The sample above shows
 * reservation nested as an object while the other values are flat.
 */
package com.selbeto.health.http.bean.pay;

public class OrderQueuePayInfoDataBean {

    /**
     * message : 您已成功预约
     * reservation : {"number":4,"required_gold":200}
     * bullet_type : 1
     * gold : 338
     * expired_at : 0
     */

    private String message;
    private ReservationBean reservation;
    private int bullet_type;
    /**
     * An int here, while CoinChangeListDataBean keeps its gold as signed text, so values cannot
     * move between the two without conversion.
     */
    private int gold;
    /**
     * An int here, while OrderCreateDataBean keeps expired_at as a String. The sample value is 0.
     */
    private int expired_at;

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

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(int expired_at) {
        this.expired_at = expired_at;
    }

    /**
     * A third type with the same two int fields as the ReservationBean classes in
     * OrderQueuePayDataBean and OrderUnPayDataBean. Because it is a distinct type, values must be
     * copied field by field between them.
     */
    public static class ReservationBean {
        /**
         * number : 4
         * required_gold : 200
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
