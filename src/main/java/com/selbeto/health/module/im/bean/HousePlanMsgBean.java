/*
 * Holds the title, content and plan id of a family plan message, and can pass between components
 * as a Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel constructor
 * must handle the three strings in the same order: title, content, planId.
 */
package com.selbeto.health.module.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭方案消息（MC:FamilyMsg）的内容，JSON {title, content, planId}
 */

public class HousePlanMsgBean implements Parcelable {

    private String title;
    private String content;
    private String planId;

    /**
     * No-arg constructor for code that fills the fields through the setters.
     */
    public HousePlanMsgBean() {
    }

    protected HousePlanMsgBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        planId = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. A new field has to be written and read at
        // the same position in both, or every later field is read shifted.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(planId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<HousePlanMsgBean> CREATOR = new Creator<HousePlanMsgBean>() {
        @Override
        public HousePlanMsgBean createFromParcel(Parcel in) {
            return new HousePlanMsgBean(in);
        }

        @Override
        public HousePlanMsgBean[] newArray(int size) {
            // The slots of the new array start out null.
            return new HousePlanMsgBean[size];
        }
    };
}
