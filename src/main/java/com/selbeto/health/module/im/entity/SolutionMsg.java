/*
 * Wraps a SolutionMsgBean as an IM message content type registered under the tag "MC:SolutionMsg",
 * flagged as persisted and counted. Incoming bytes are decoded as UTF-8 JSON into the bean in the
 * byte[] constructor, and encode() reverses that. For in-app transfer, writeToParcel and the
 * Parcel constructor move the same bean through ParcelUtils.
 */
package com.selbeto.health.module.im.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selbeto.health.module.im.bean.SolutionMsgBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Custom IM message whose payload is a {@link SolutionMsgBean} encoded as UTF-8 JSON.
 */
@MessageTag(value = "MC:SolutionMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)

public class SolutionMsg extends MessageContent {

    /**
     * Shared by both constructors, encode and writeToParcel. It is null when JSON parsing failed.
     */
    SolutionMsgBean msgBean;

    public SolutionMsgBean getMsgBean() {
        return msgBean;
    }

    public SolutionMsg(Parcel in) {
        // Mirrors writeToParcel, which writes only this bean.
        msgBean = ParcelUtils.readFromParcel(in, SolutionMsgBean.class);
    }

    public SolutionMsg(byte[] data) {
        super(data);
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("EncodingException", e.getMessage());
            jsonStr = null;
        }
        try {
            // A JSONException here is only logged. The message object still exists, but without a
            // bean.
            msgBean = JSONObject.parseObject(jsonStr, new TypeReference<SolutionMsgBean>() {
            });
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        ParcelUtils.writeToParcel(dest, msgBean);
    }

    @Override
    public byte[] encode() {
        // If the bean-to-JSON step throws, this empty object is kept and encodes as "{}".
        JSONObject obj = new JSONObject();
        try {
            obj = (JSONObject) JSONObject.toJSON(msgBean);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Same charset as the decoding constructor, so encode and decode round-trip the text.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the UTF-8 conversion throws.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; rebuilds a SolutionMsg from a Parcel via the Parcel constructor.
     */
    public static final Parcelable.Creator<SolutionMsg> CREATOR = new Parcelable.Creator<SolutionMsg>() {
        @Override
        public SolutionMsg createFromParcel(Parcel in) {
            return new SolutionMsg(in);
        }

        @Override
        public SolutionMsg[] newArray(int size) {
            return new SolutionMsg[size];
        }
    };
}
