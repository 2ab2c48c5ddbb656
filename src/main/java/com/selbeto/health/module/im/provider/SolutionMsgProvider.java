/*
 * Renders SolutionMsg items in the chat UI, registered through ProviderTag for that content class.
 * newView inflates the solution bubble and stores a ViewHolder as its tag. bindView only recolors
 * the holder's texts by direction. getContentSummary gives the preview text, and onItemClick opens
 * PlanReportActivity for the message's order id. Unlike the house-plan provider, it keeps no
 * Context field, because the click goes through ActivityUtils.
 */
package com.selbeto.health.module.im.provider;

import android.content.Context;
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
import com.selbeto.health.module.im.entity.SolutionMsg;
import com.selbeto.health.ui.activity.plan.PlanReportActivity;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = SolutionMsg.class)
public class SolutionMsgProvider extends IContainerItemProvider.MessageProvider<SolutionMsg> {

    class ViewHolder {
        TextView title;
        TextView content;
        ImageView img;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the view is not attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_im_solution_message, null);

        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_solution_msg_title);
        holder.content = (TextView) view.findViewById(R.id.tv_solution_msg_content);
        holder.img = (ImageView) view.findViewById(R.id.img_solution_msg);
        // bindView relies on this tag to recover the cached views.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, SolutionMsg content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();

        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            // Outgoing messages use white text, with the content at alpha 0xa8 (168/255). Incoming
            // messages use the black equivalents.
            holder.title.setTextColor(Color.parseColor("#ffffff"));
            holder.content.setTextColor(Color.parseColor("#a8ffffff"));
        } else {
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.content.setTextColor(Color.parseColor("#a8000000"));
        }
    }

    @Override
    public Spannable getContentSummary(SolutionMsg data) {
        // The preview text comes from the bean's content field.
        return new SpannableString(data.getMsgBean().getContent());
    }

    @Override
    public void onItemClick(View view, int i, SolutionMsg solutionMsg, UIMessage message) {
        Bundle bundle = new Bundle();
        // Only the order id is passed. ActivityUtils receives the bundle and the target class, so
        // no Context from this provider is needed.
        bundle.putString("order_id", solutionMsg.getMsgBean().getOrderId());
        ActivityUtils.startActivity(bundle, PlanReportActivity.class);
    }

    /**
     * Long presses have no action here.
     */
    @Override
    public void onItemLongClick(View view, int i, SolutionMsg solutionMsg, UIMessage uiMessage) {

    }
}
