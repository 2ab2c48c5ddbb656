/*
 * Wraps a HousePlanMsgBean as an IM message content type registered under the tag "MC:FamilyMsg".
 * That tag is flagged to be stored and counted as unread. Network data takes the byte path: the
 * byte[] constructor decodes UTF-8 JSON into the bean, and encode() turns the bean back into UTF-8
 * JSON. Passing the message between Android components takes the Parcel path, through
 * writeToParcel, CREATOR and the Parcel constructor. Every path reads or writes the single msgBean
 * field.
 */
package com.selbeto.health.module.im.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selbeto.health.module.im.bean.HousePlanMsgBean;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * Custom IM message whose payload is a {@link HousePlanMsgBean} encoded as UTF-8 JSON.
 */
@MessageTag(value = "MC:FamilyMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)

public class HousePlanMsg extends MessageContent {

    /**
     * Set by whichever constructor builds the message. It stays null if JSON parsing throws.
     */
    HousePlanMsgBean msgBean;

    public HousePlanMsgBean getMsgBean() {
        return msgBean;
    }

    public HousePlanMsg(Parcel in) {
        // Reads exactly one value, the bean, which mirrors the single write in writeToParcel.
        msgBean = ParcelUtils.readFromParcel(in, HousePlanMsgBean.class);
    }

    public HousePlanMsg(byte[] data) {
        // Hands the raw bytes to the MessageContent base before this class decodes them.
        super(data);
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("EncodingException", e.getMessage());
            jsonStr = null;
        }
        try {
            // fastjson maps the JSON fields onto the bean. On a JSONException the error is only
            // logged, so the message is still built with msgBean left null.
            msgBean = JSONObject.parseObject(jsonStr, new TypeReference<HousePlanMsgBean>() {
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
        // Starts from an empty object, so if the conversion below throws, the encoded payload is
        // "{}".
        JSONObject obj = new JSONObject();
        try {
            obj = (JSONObject) JSONObject.toJSON(msgBean);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Uses UTF-8 to match the charset the byte[] constructor decodes with.
            return obj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable machinery uses this to rebuild messages; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<HousePlanMsg> CREATOR = new Parcelable.Creator<HousePlanMsg>() {
        @Override
        public HousePlanMsg createFromParcel(Parcel in) {
            return new HousePlanMsg(in);
        }

        @Override
        public HousePlanMsg[] newArray(int size) {
            return new HousePlanMsg[size];
        }
    };
}
