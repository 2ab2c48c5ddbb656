/*
 * Replaces the default renderer for plain TextMessage items, with read state shown. It lets the
 * base provider bind the text first, then recolors the text view by message direction.
 */
package com.selbeto.health.module.im.provider;

import android.graphics.Color;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageProviderEx extends TextMessageItemProvider {
    /**
     * Overwritten on every bindView with the text view of the row being bound.
     */
    private AutoLinkTextView textView;
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        // The base binding must run first; the color set afterward overrides whatever it applied.
        super.bindView(v, position, content, data);
        textView = (AutoLinkTextView) v.findViewById(android.R.id.text1);
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
}
