/*
 * Binds each doctor record into a row of item_my_health_list and makes the row open the doctor's
 * detail screen. The SimpleAdapter base calls convert once per row with its holder and item.
 * convert fills in the avatar, identity, nickname, favorable rate and order count, then attaches a
 * click listener that passes the doctor's code on through an Intent.
 */
package com.selbeto.health.ui.adapter.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.user.DoctorBean;
import com.selbeto.health.ui.activity.health.HealtherDetailsActivity;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.imageview.CircleImageView;

import java.util.List;

public class HealthListAdapter extends SimpleAdapter<DoctorBean> {

    /**
     * Kept so convert can read string resources, load images and start activities; it is the same
     * Context handed to the base adapter.
     */
    private Context mContent;

    public HealthListAdapter(Context context, List<DoctorBean> lists) {
        super(context, R.layout.item_my_health_list, lists);
        this.mContent = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorBean item) {
        CircleImageView ivHead = (CircleImageView) holder.getImageView(R.id.iv_head);
        TextView tvCertifiedIdentity = holder.getTextView(R.id.tv_certified_identity);
        TextView tvFavorable = holder.getTextView(R.id.tv_favorable);
        TextView tvOrderNum = holder.getTextView(R.id.tv_order_num);
        TextView tvNickname = holder.getTextView(R.id.tv_nickname);

        tvCertifiedIdentity.setText(item.getCertified_identity());
        tvNickname.setText(item.getNickname());
        // The rating sits between two resource strings, so a favorable value of 98 shows as the
        // prefix, then 98, then the percent label.
        tvFavorable.setText(mContent.getString(R.string.health_favorable) + item.getFavorable() + mContent.getString(R.string.health_percent));
        tvOrderNum.setText(mContent.getString(R.string.health_order_num) + item.getOrder_num());

        GlideUtils.loadCircleImage(mContent, item.getAvatar(), ivHead);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Concatenating with an empty string turns the code into a String whatever its
                // declared type, so it can be stored with putString under the key health_code.
                bundle.putString("health_code", item.getDoctor_hz_code() + "");

                Intent intent = new Intent(mContent, HealtherDetailsActivity.class);
                intent.putExtras(bundle);
                mContent.startActivity(intent);
            }
        });
    }
}
