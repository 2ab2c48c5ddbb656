/* Stand-in for RongCloud IMKit's ConversationListFragment (io.rong.imkit.fragment): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The list of the current user's conversations, newest first, kept up to date as messages are
 * stored and unread counts change. Tapping a row opens that conversation.
 */
public class ConversationListFragment extends Fragment {

    private ConversationListAdapter adapter;
    /** Shown types; empty means all. */
    private Conversation.ConversationType[] types = new Conversation.ConversationType[0];
    private ListView listView;

    private final RongIMClient.OnReceiveMessageListener messageListener =
            new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int left) {
                    refresh();
                    return false;
                }
            };

    private final IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            refresh();
        }
    };

    /**
     * Takes the conversation types to show from the uri's query parameter names (e.g.
     * rong://pkg/conversationlist?private=false&group=false). The values say whether a type is
     * folded into one row; nothing is folded here.
     */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> shown = new ArrayList<Conversation.ConversationType>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri != null && uri.getQueryParameter(type.getName()) != null) {
                shown.add(type);
            }
        }
        types = shown.toArray(new Conversation.ConversationType[shown.size()]);
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Return true to leave a conversation out of the list. */
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        return false;
    }

    /** Scrolls to the next conversation below the top row that has unread messages, wrapping. */
    public void focusUnreadItem() {
        if (listView == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        int start = listView.getFirstVisiblePosition();
        for (int i = 1; i <= count; i++) {
            int position = (start + i) % count;
            if (adapter.getItem(position).getConversation().getUnreadMessageCount() > 0) {
                listView.setSelection(position);
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation item = adapter.getItem(position);
                UserInfo info = RongIM.getInstance().getUserInfo(item.getConversationTargetId());
                RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                        item.getConversationTargetId(), info == null ? null : info.getName());
            }
        });
        RongIM.getInstance().addMessageListener(messageListener);
        // Also calls the observer once, which fills the list.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, types);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageListener(messageListener);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        listView = null;
        super.onDestroyView();
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                adapter.clear();
                for (Conversation conversation : conversations) {
                    if (!shouldFilterConversation(conversation.getConversationType(),
                            conversation.getTargetId())) {
                        adapter.add(new UIConversation(conversation));
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }, types);
    }
}
