/*
 * Hides any conversation whose target id equals one fixed value, and leaves every other filtering
 * decision to the base conversation list.
 */
package com.selbeto.health.ui.fragment.im;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 会话列表
 */

public class ConversationListFragmentEx extends ConversationListFragment{

    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId){
        // The match is exact string equality, so only this precise id is hidden.
        if(targetId.equals("30000000")){
            return true;
        }
        return super.shouldFilterConversation(type, targetId);
    }
}
