/* Stand-in for RongCloud push's PushNotificationMessage (io.rong.push.notification): a small working replacement written for this app; only the members the app calls. */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

/** One push notification: which conversation it is about, who sent it, its text and extras. */
public class PushNotificationMessage implements Parcelable {

    final Conversation.ConversationType conversationType;
    final String targetId;
    final String targetUserName;
    final String senderId;
    final String pushContent;
    final String pushFlag;
    final String extra;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId,
            String targetUserName, String senderId, String pushContent, String pushFlag, String extra) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
        this.senderId = senderId;
        this.pushContent = pushContent;
        this.pushFlag = pushFlag;
        this.extra = extra;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The conversation's display name (the sender's name in a private chat). */
    public String getTargetUserName() {
        return targetUserName;
    }

    public String getSenderId() {
        return senderId;
    }

    /** "true" when the push is not a chat message (the app then leaves the click to the SDK). */
    public String getPushFlag() {
        return pushFlag;
    }

    /** The sender's extra data, JSON text, or null. */
    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(senderId);
        dest.writeString(pushContent);
        dest.writeString(pushFlag);
        dest.writeString(extra);
    }

    public static final Parcelable.Creator<PushNotificationMessage> CREATOR =
            new Parcelable.Creator<PushNotificationMessage>() {
                @Override
                public PushNotificationMessage createFromParcel(Parcel in) {
                    String type = in.readString();
                    return new PushNotificationMessage(
                            type == null ? null : Conversation.ConversationType.valueOf(type),
                            in.readString(), in.readString(), in.readString(), in.readString(),
                            in.readString(), in.readString());
                }

                @Override
                public PushNotificationMessage[] newArray(int size) {
                    return new PushNotificationMessage[size];
                }
            };
}
