/*
 * Renders each comment left on a doctor into a row of item_health_comment_list, showing the
 * commenter's avatar and nickname, the comment text, a star rating and the creation time. The
 * SimpleAdapter base drives it by calling convert once per row, and no clicks are handled here.
 */
package com.selbeto.health.ui.adapter.health;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.doctor.DoctorCommentDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.imageview.CircleImageView;

import java.util.List;

public class HealtherCommentAdapter extends SimpleAdapter<DoctorCommentDataBean.ListBean> {

    private Context mContent;

    public HealtherCommentAdapter(Context context, List<DoctorCommentDataBean.ListBean> lists) {
        super(context, R.layout.item_health_comment_list, lists);
        this.mContent = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorCommentDataBean.ListBean item) {
        CircleImageView ivAvatar = (CircleImageView) holder.getImageView(R.id.iv_avatar);
        TextView tvName = holder.getTextView(R.id.tv_name);
        TextView tvCreatedAt = holder.getTextView(R.id.tv_created_at);
        TextView tvContent = holder.getTextView(R.id.tv_content);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_stars);

        tvName.setText(item.getNickname());
        tvContent.setText(item.getContent());
        ratingBar.setRating(item.getStar());

        GlideUtils.loadImage(mContent, item.getAvatar(), ivAvatar);
        // created_at is turned into its String form first because DateUtils.timeslashData takes a
        // String; the actual formatting is left to that helper.
        tvCreatedAt.setText(DateUtils.timeslashData(String.valueOf(item.getCreated_at())));
    }
}
