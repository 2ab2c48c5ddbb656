/* Stand-in for RongCloud IMKit's ConversationListAdapter (io.rong.imkit.widget.adapter): a small working replacement written for this app; only the members the app calls. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The rows of the conversation list: portrait, name, preview of the latest message, its time
 * and the unread badge. Names and portraits are looked up at bind time, so
 * notifyDataSetChanged() after RongIM.refreshUserInfoCache shows new ones.
 */
public class ConversationListAdapter extends BaseAdapter {

    private static class Holder {
        ImageView portrait;
        TextView title;
        TextView summary;
        TextView time;
        TextView unread;
    }

    private final Context context;
    private final List<UIConversation> items = new ArrayList<UIConversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        items.add(conversation);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    /**
     * Every conversation type gets this one row layout in this stub, whereas IMKit draws each row
     * through the conversation provider registered for that conversation type.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        Holder holder = new Holder();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(10), dp(12), dp(10));

        holder.portrait = new ImageView(context);
        holder.portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.portrait.setBackgroundColor(Color.parseColor("#dddddd"));
        row.addView(holder.portrait, new LinearLayout.LayoutParams(dp(48), dp(48)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = dp(12);
        row.addView(texts, textsParams);
        holder.title = text(context, 16, Color.BLACK);
        texts.addView(holder.title);
        holder.summary = text(context, 14, Color.GRAY);
        texts.addView(holder.summary);

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        row.addView(side);
        holder.time = text(context, 12, Color.GRAY);
        side.addView(holder.time);
        holder.unread = text(context, 11, Color.WHITE);
        holder.unread.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(dp(9));
        holder.unread.setBackground(badge);
        holder.unread.setPadding(dp(5), 0, dp(5), 0);
        side.addView(holder.unread, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dp(18)));

        row.setTag(holder);
        return row;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, int position, UIConversation data) {
        Holder holder = (Holder) v.getTag();
        Conversation conversation = data.getConversation();
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        holder.title.setText(info != null && !TextUtils.isEmpty(info.getName())
                ? info.getName() : conversation.getTargetId());
        Glide.with(context).load(info == null ? null : info.getPortraitUri()).into(holder.portrait);

        MessageContent latest = conversation.getLatestMessage();
        IContainerItemProvider.MessageProvider provider = latest == null || RongContext.getInstance() == null
                ? null : RongContext.getInstance().getMessageTemplate(latest.getClass());
        if (latest == null) {
            holder.summary.setText("");
        } else if (provider != null) {
            holder.summary.setText(provider.getContentSummary(latest));
        } else {
            holder.summary.setText("[" + latest.getClass().getSimpleName() + "]");
        }
        long time = conversation.getSentTime();
        holder.time.setText(time == 0 ? "" : DateUtils.formatSameDayTime(time,
                System.currentTimeMillis(), DateFormat.SHORT, DateFormat.SHORT));

        int count = conversation.getUnreadMessageCount();
        ViewGroup.LayoutParams params = holder.unread.getLayoutParams();
        if (count == 0 || data.getUnreadType() == UIConversation.UnreadRemindType.NO_REMIND) {
            holder.unread.setVisibility(View.GONE);
        } else if (data.getUnreadType() == UIConversation.UnreadRemindType.REMIND_ONLY) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText("");
            params.width = dp(10);
            params.height = dp(10);
        } else {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = dp(18);
        }
        holder.unread.setLayoutParams(params);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(color);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
