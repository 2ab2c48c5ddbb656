/* Stand-in for RongCloud IMLib's MessageContent (io.rong.imlib.model): a small working replacement written for this app; only the members the app calls. */
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * Base of every message body. A subclass carries @MessageTag, turns itself into bytes with
 * encode() and back with a (byte[]) constructor, and is Parcelable.
 */
public abstract class MessageContent implements Parcelable {

    /** The sender's info, attached when RongIM.setMessageAttachedUserInfo(true) is on. */
    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
