/*
 * Holds the content and order id of a rehabilitation plan message, and can pass between components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same order, content then
 * orderId, because a Parcel is read back by position.
 */
package com.selbeto.health.module.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 康复方案消息（MC:SolutionMsg）的内容，JSON {content, orderId}
 */

public class SolutionMsgBean implements Parcelable {

    private String content;
    private String orderId;

    public SolutionMsgBean() {
    }

    protected SolutionMsgBean(Parcel in) {
        content = in.readString();
        orderId = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor, or content and orderId come back
        // swapped.
        dest.writeString(content);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    public static final Creator<SolutionMsgBean> CREATOR = new Creator<SolutionMsgBean>() {
        @Override
        public SolutionMsgBean createFromParcel(Parcel in) {
            return new SolutionMsgBean(in);
        }

        @Override
        public SolutionMsgBean[] newArray(int size) {
            return new SolutionMsgBean[size];
        }
    };
}
