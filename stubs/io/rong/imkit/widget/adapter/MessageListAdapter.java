/* Stand-in for RongCloud IMKit's MessageListAdapter (io.rong.imkit.widget.adapter): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The rows of a conversation: each message in a bubble, sent ones on the right, received ones
 * on the left; the bubble's content view comes from the provider registered for the message's
 * content class.
 */
public class MessageListAdapter extends BaseAdapter {

    /** Held as the row's tag. contentView is the provider's view inside the bubble. */
    public static class ViewHolder {
        public View contentView;
        FrameLayout bubble;
        IContainerItemProvider.MessageProvider provider;
    }

    private final Context context;
    private final List<UIMessage> items = new ArrayList<UIMessage>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    /**
     * Rows in this stub hold only the bubble, whereas IMKit's message rows also show the sender's
     * portrait and name beside it.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        int pad = dp(8);
        row.setPadding(pad, pad, pad, pad);
        ViewHolder holder = new ViewHolder();
        holder.bubble = new FrameLayout(context);
        holder.bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        row.addView(holder.bubble, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final MessageContent content = data.getContent();
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        ((LinearLayout) v).setGravity(sent ? Gravity.END : Gravity.START);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        background.setColor(sent ? Color.parseColor("#3a8ee6") : Color.parseColor("#eeeeee"));
        holder.bubble.setBackground(background);

        final IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null
                ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        if (holder.contentView == null || provider != holder.provider) {
            holder.bubble.removeAllViews();
            holder.contentView = provider != null
                    ? provider.newView(context, holder.bubble) : new TextView(context);
            holder.provider = provider;
            holder.bubble.addView(holder.contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        if (provider == null) {
            ((TextView) holder.contentView).setText("[" + content.getClass().getSimpleName() + "]");
            holder.contentView.setOnClickListener(null);
            holder.contentView.setOnLongClickListener(null);
            return;
        }
        provider.bindView(holder.contentView, position, content, data);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                provider.onItemClick(view, position, content, data);
            }
        });
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                provider.onItemLongClick(view, position, content, data);
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
