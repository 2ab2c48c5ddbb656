/* Stand-in for RongCloud IMKit's TextMessageItemProvider (io.rong.imkit.widget.provider): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Draws a TextMessage as an AutoLinkTextView with the id android.R.id.text1. */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        AutoLinkTextView text = new AutoLinkTextView(context);
        text.setId(android.R.id.text1);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return text;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        AutoLinkTextView text = (AutoLinkTextView) v.findViewById(android.R.id.text1);
        text.setText(content.getContent());
        text.setTextColor(message.getMessageDirection() == Message.MessageDirection.SEND
                ? Color.WHITE : Color.BLACK);
    }

    @Override
    public Spannable getContentSummary(TextMessage content) {
        return new SpannableString(content.getContent() == null ? "" : content.getContent());
    }

    /**
     * Long press does nothing in this stub, whereas IMKit's text provider offers copy and delete
     * options.
     */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
