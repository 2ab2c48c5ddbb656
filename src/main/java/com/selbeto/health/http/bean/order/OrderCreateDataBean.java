/*
 * Holds the result of creating an order (order number, hz_code, expiry and creation time) plus a
 * nested box bean. The first four values can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor are a matched pair: each handles
 * order_number, hz_code, expired_at and created_at in that exact sequence. CREATOR is what Android
 * calls to rebuild single instances and arrays from a Parcel.
 */
package com.selbeto.health.http.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCreateDataBean implements Parcelable {
    /**
     * order_number : 2019071619243419449
     * hz_code : XG40P
     * expired_at : 99
     * created_at : 1560409811
     */

    private String order_number;
    private String hz_code;
    /**
     * A String here, while OrderQueuePayInfoDataBean stores its expired_at as an int. The sample
     * value is 99.
     */
    private String expired_at;
    private int created_at;
    /**
     * Not written to the Parcel, so an instance rebuilt through CREATOR has bullet_box null.
     */
    private BulletBoxBean bullet_box;

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getHz_code() {
        return hz_code;
    }

    public void setHz_code(String hz_code) {
        this.hz_code = hz_code;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that needs special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below must read back in this same order and with the same types.
        // Swapping two writeString calls would silently swap the string fields, and mixing a
        // string slot with an int slot would misread the rest of the stream.
        dest.writeString(this.order_number);
        dest.writeString(this.hz_code);
        dest.writeString(this.expired_at);
        dest.writeInt(this.created_at);
    }

    /**
     * No-argument constructor for an empty bean that setters fill afterwards.
     */
    public OrderCreateDataBean() {
    }

    /**
     * Protected, so only CREATOR, subclasses and same-package code build instances from a Parcel.
     */
    protected OrderCreateDataBean(Parcel in) {
        this.order_number = in.readString();
        this.hz_code = in.readString();
        this.expired_at = in.readString();
        this.created_at = in.readInt();
    }

    public BulletBoxBean getBullet_box() {
        return bullet_box;
    }

    public void setBullet_box(BulletBoxBean bullet_box) {
        this.bullet_box = bullet_box;
    }

    /**
     * Must be a public static field named CREATOR for Android to find it. newArray only sizes an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<OrderCreateDataBean> CREATOR = new Parcelable.Creator<OrderCreateDataBean>() {
        @Override
        public OrderCreateDataBean createFromParcel(Parcel source) {
            return new OrderCreateDataBean(source);
        }

        @Override
        public OrderCreateDataBean[] newArray(int size) {
            return new OrderCreateDataBean[size];
        }
    };

    public static class BulletBoxBean {
        /**
         * bullet_type : 1
         * message : 正在排队中，你排在4号，请耐心等待
         * reservation : {"required_gold":200,"number":1}
         */

        private int bullet_type;
        private String message;
        /**
         * Reuses OrderQueuePayDataBean's reservation type instead of declaring its own, so the two
         * stay the same shape.
         */
        private OrderQueuePayDataBean.ReservationBean reservation;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public OrderQueuePayDataBean.ReservationBean getReservation() {
            return reservation;
        }

        public void setReservation(OrderQueuePayDataBean.ReservationBean reservation) {
            this.reservation = reservation;
        }

        public int getBullet_type() {
            return bullet_type;
        }

        public void setBullet_type(int bullet_type) {
            this.bullet_type = bullet_type;
        }
    }
}
