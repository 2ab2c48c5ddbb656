/*
 * Renders HousePlanMsg items in the chat UI, registered for that content class through
 * ProviderTag. newView inflates the bubble layout and caches its child views in a ViewHolder
 * stored as the view's tag. bindView pulls that holder back to color the texts by message
 * direction and show the bean's title. getContentSummary supplies the preview text. onItemClick
 * opens PlanSessionDetailsActivity with the plan id. onItemClick starts the activity with the
 * Context saved by newView, so a click depends on newView having run first.
 */
package com.selbeto.health.module.im.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.module.im.entity.HousePlanMsg;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = HousePlanMsg.class)
public class HousePlanMsgProvider extends IContainerItemProvider.MessageProvider<HousePlanMsg> {

    /**
     * Written on every newView call and read in onItemClick, so it holds the Context of the latest
     * inflation.
     */
    Context context;

    class ViewHolder {
        TextView title;
        TextView content;
        ImageView img;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // Inflated without a parent, so the view is not attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_im_house_plan_message, null);

        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_solution_msg_title);
        holder.content = (TextView) view.findViewById(R.id.tv_solution_msg_content);
        holder.img = (ImageView) view.findViewById(R.id.img_solution_msg);
        // Keeping the holder as the tag lets bindView skip repeated findViewById lookups on
        // recycled views.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, HousePlanMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            // Outgoing bubbles get a white title and white content text at alpha 0xa8, which is
            // 168 of 255 or about 66% opacity. Incoming bubbles get the same values in black.
            holder.title.setTextColor(Color.parseColor("#ffffff"));
            holder.content.setTextColor(Color.parseColor("#a8ffffff"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.content.setTextColor(Color.parseColor("#a8000000"));
        }

        holder.title.setText(content.getMsgBean().getTitle());
    }

    @Override
    public Spannable getContentSummary(HousePlanMsg data) {
        // The conversation preview shows the bean's content field as plain, unstyled text.
        return new SpannableString(data.getMsgBean().getContent());
    }

    @Override
    public void onItemClick(View view, int i, HousePlanMsg content, UIMessage message) {
        // NEW_TASK lets a non-Activity Context start the activity. CLEAR_TOP closes any activities
        // above an existing PlanSessionDetailsActivity in the task.
        Intent intent = new Intent(context, PlanSessionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("plan_session_id", content.getMsgBean().getPlanId());
        // Every house-plan message passes the same fixed order_type value of 2.
        bundle.putInt("order_type", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Long presses are ignored for this message type.
     */
    @Override
    public void onItemLongClick(View view, int i, HousePlanMsg content, UIMessage message) {

    }
}
