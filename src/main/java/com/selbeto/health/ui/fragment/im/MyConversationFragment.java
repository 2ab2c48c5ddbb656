/*
 * Customizes the chat conversation screen. onCreateView caches the input extension and the message
 * list from the base layout. onResolveAdapter supplies the app's own message adapter. The plugin
 * and emoticon toggles scroll the list to its last message when the extension is not expanded.
 * onCreateView must run before either toggle, because both dereference the cached views.
 */
package com.selbeto.health.ui.fragment.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selbeto.health.R;
import com.selbeto.health.ui.adapter.im.MyMessageListAdapter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;

public class MyConversationFragment extends ConversationFragment {

    /**
     * Set in onCreateView and read by both toggle handlers; these stay null until the view exists.
     */
    private RongExtension rongExtension;

    private ListView listView;
    /**
     * Stays empty if initFragment gets a null uri. It becomes null if the uri has no targetId
     * query parameter.
     */
    private String mTargetId = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, view, savedInstanceState);
        rongExtension = (RongExtension) v.findViewById(R.id.rc_extension);
        View listLayout = findViewById(v, R.id.rc_layout_msg_list);
        // The list is looked up inside its container layout rather than on the root view.
        listView = (ListView)findViewById(listLayout, R.id.rc_list);
        return v;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(context);
    }

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        if (uri != null) {
                mTargetId = uri.getQueryParameter("targetId");
        }
    }

    @Override
    public void onPluginToggleClick(View view, ViewGroup pluginBoard) {
        // The scroll happens only when the extension reports itself not expanded at click time.
        if(!rongExtension.isExtensionExpanded()){
            // The scroll runs 100 ms later on the list's thread, after the current click has been
            // handled.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    // With 1 header, 20 messages and 1 footer, getCount is 22, so 22 - 1 - 1 = 20.
                    // Headers take position 0, so position 20 is the last message.
                    listView.setSelection(listView.getCount()-listView.getFooterViewsCount()-listView.getHeaderViewsCount());
                }
            }, 100);
        }
    }

    @Override
    public void onEmoticonToggleClick(View view, ViewGroup viewGroup) {
        // This is the same delayed scroll to the last message as the plugin toggle, triggered by
        // the emoticon button.
        if(!rongExtension.isExtensionExpanded()){
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount()-listView.getFooterViewsCount()-listView.getHeaderViewsCount());
                }
            }, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing separates the final pause from a temporary one, so the evaluation listener
        // is cleared only when the activity is going away.
        if(null != getActivity() && getActivity().isFinishing()){
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }
}
