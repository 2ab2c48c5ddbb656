/* Stand-in for RongCloud IMKit's IContainerItemProvider (io.rong.imkit.widget.provider): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    /**
     * Draws one message content type inside the message list, and gives its one-line summary
     * for the conversation list. Register it with RongIM.registerMessageTemplate; its
     * @ProviderTag names the content class.
     */
    abstract class MessageProvider<T extends MessageContent> {

        /** Makes the view for one message body; the list reuses it for bodies of the same type. */
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** The preview shown for this body in the conversation list. */
        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }
}
