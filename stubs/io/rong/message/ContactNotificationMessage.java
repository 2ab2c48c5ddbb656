/* Stand-in for RongCloud's ContactNotificationMessage (io.rong.message): a small working replacement written for this app; only the members the app calls (it is only tested with instanceof). */
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.Charset;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A contact (friend request) notice; its body is its text, UTF-8. Stored but not counted. */
@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends MessageContent {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String message;

    public ContactNotificationMessage(byte[] data) {
        super(data);
        message = new String(data, UTF8);
    }

    @Override
    public byte[] encode() {
        return message.getBytes(UTF8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<ContactNotificationMessage> CREATOR =
            new Parcelable.Creator<ContactNotificationMessage>() {
                @Override
                public ContactNotificationMessage createFromParcel(Parcel in) {
                    return new ContactNotificationMessage(in.createByteArray());
                }

                @Override
                public ContactNotificationMessage[] newArray(int size) {
                    return new ContactNotificationMessage[size];
                }
            };
}
