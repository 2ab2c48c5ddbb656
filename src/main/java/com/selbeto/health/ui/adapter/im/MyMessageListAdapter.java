/*
 * Extends the Rong IM kit message list so that, after the kit binds each message row, the
 * android.R.id.text1 view inside the holder's content view is recolored. Messages this user sent
 * are white and received ones are black.
 */
package com.selbeto.health.ui.adapter.im;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

/**
 * 融云 会话页面 messageListAdapter
 */

public class MyMessageListAdapter extends MessageListAdapter {
    private Context context;
    /**
     * 构造方法
     *
     * @param context
     */
    public MyMessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {//在 super.bindView() 之后根据消息方向设置文字颜色。
        // Runs first, so the color set below is the last change made to the text view in this
        // call.
        super.bindView(v, position, data);
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Rows with no holder tag, no content view or no text1 child are left exactly as the
        // parent bound them.
        if (viewHolder == null || viewHolder.contentView == null) {
            return;
        }
        TextView textLevel = (TextView) viewHolder.contentView.findViewById(android.R.id.text1);
        if (textLevel == null) {
            return;
        }
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            textLevel.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textLevel.setTextColor(Color.parseColor("#000000"));
        }
    }
}
