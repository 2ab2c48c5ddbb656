/*
 * Customizes the Rong IM kit conversation list. Before each row is drawn, discussion-group entries
 * are switched to a remind-only unread style, and the parent adapter then does the actual binding.
 */
package com.selbeto.health.ui.adapter.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * 融云 会话列表 ListAdapter
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    /* 讨论组的会话项把未读提醒状态设为仅提醒 */
    @Override
    protected void bindView(View v, int position, UIConversation data) {//这里对数据进行相应的设置。
        if (data != null) {
            // Only discussion conversations are changed. Private, group and other types keep the
            // unread type already set on the item.
            if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
            }
            if (data.getConversationTargetId().equals("30000000")) {

            }
        }
        // Called after the adjustment so the parent binds the row with the updated unread type.
        // Null data is passed straight through.
        super.bindView(v, position, data);
    }

}
