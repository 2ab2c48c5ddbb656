/* Stand-in for RongCloud IMKit's ConversationFragment (io.rong.imkit.fragment): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * One conversation: its messages above, a text box with a send button below. The conversation
 * is named by the host activity's intent data, rong://<package>/conversation/<type>?targetId=..
 * The views get the ids rc_layout_msg_list, rc_list and rc_extension when the app defines those
 * id resources.
 */
public class ConversationFragment extends Fragment implements RongExtension.IExtensionClickListener {

    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;

    private final RongIMClient.OnReceiveMessageListener messageListener =
            new RongIMClient.OnReceiveMessageListener() {
                @Override
                public boolean onReceived(Message message, int left) {
                    if (message.getConversationType() == type && targetId != null
                            && targetId.equals(message.getTargetId())) {
                        adapter.add(new UIMessage(message));
                        adapter.notifyDataSetChanged();
                        if (isResumed()) {
                            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
                        }
                    }
                    return false;
                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout listLayout = new FrameLayout(context);
        useAppId(listLayout, "rc_layout_msg_list");
        ListView listView = new ListView(context);
        useAppId(listView, "rc_list");
        listView.setDivider(null);
        listView.setStackFromBottom(true);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listLayout.addView(listView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(listLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        RongExtension extension = new RongExtension(context);
        useAppId(extension, "rc_extension");
        extension.setExtensionClickListener(this);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        RongIM.getInstance().addMessageListener(messageListener);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        initFragment(intent == null ? null : intent.getData());
        return root;
    }

    /** The adapter for the message list; override to style the rows. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** Reads the conversation type and targetId from uri and shows its stored messages. */
    protected void initFragment(Uri uri) {
        if (uri == null) {
            return;
        }
        targetId = uri.getQueryParameter("targetId");
        type = null;
        for (Conversation.ConversationType value : Conversation.ConversationType.values()) {
            if (value.name().equalsIgnoreCase(uri.getLastPathSegment())) {
                type = value;
            }
        }
        adapter.clear();
        if (type != null && targetId != null) {
            for (Message message : RongIM.getInstance().getHistoryMessages(type, targetId)) {
                adapter.add(new UIMessage(message));
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (type == null || targetId == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // The message listener has already added it to the list.
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(getContext(), "发送失败：" + errorCode, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Called when a plugin board is toggled; the input bar here has none, so never. */
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    /** Called when the emoticon board is toggled; the input bar here has none, so never. */
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type != null && targetId != null) {
            RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    /** Gives view the app's id resource of this name, when the app defines one. */
    private void useAppId(View view, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id != 0) {
            view.setId(id);
        }
    }
}
