/* Stand-in for RongCloud IMKit's UIConversation (io.rong.imkit.model): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** A conversation as one row of the conversation list, with how its unread count is shown. */
public class UIConversation {

    public enum UnreadRemindType {
        /** Nothing shown. */
        NO_REMIND,
        /** A dot without a number. */
        REMIND_ONLY,
        /** A badge with the number. */
        REMIND_WITH_COUNTING
    }

    private final Conversation conversation;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public UnreadRemindType getUnreadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
