/*
 * Fills rows of an invitable-doctor list. For each item, convert binds the adapter's annotated
 * fields to that row's views, writes the text fields, loads the avatar and marks the invite view
 * by the invited flag. Taps on the invite view go through the row's holder to the item listener.
 */
package com.selbeto.health.ui.adapter.therapists;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.widget.imageview.CircleImageView;

import java.util.List;

public class InviteDoctorListAdapter extends SimpleAdapter<InviteDoctorListDataBean.ListBean> {


    @BindView(R.id.tv_now_user)
    TextView tvNowUser;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_auth_ic)
    ImageView ivAuthIc;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;
    @BindView(R.id.tv_good_comment)
    TextView tvGoodComment;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    public InviteDoctorListAdapter(Context context, List<InviteDoctorListDataBean.ListBean> data) {
        super(context, R.layout.item_invite_health, data);
    }

    @Override

    protected void convert(final BaseViewHolder viewHoder, InviteDoctorListDataBean.ListBean item) {
        // Every call rebinds the adapter's shared fields to this row, so they only point at the
        // row converted last. For that reason the click handler captures viewHoder rather than
        // reading a field.
        ButterKnife.bind(this, viewHoder.itemView);
        tvItemTitle.setText(item.getNickname());
        tvItemSubTitle.setText(item.getCertified_identity());
        tvGoodComment.setText("好评率：" + item.getFavorable() + "%");
        tvOrderNum.setText("服务人数：" + item.getOrder_num());
        tvOrderPrice.setText("限时免费");
        tvNowUser.setText(item.getNow_user());
        // The invited state is the string "1". Any other value shows the other label, and a null
        // value throws.
        tvInvite.setSelected(item.getIs_invited().equals("1"));
        tvInvite.setText(item.getIs_invited().equals("1")?"已邀请":"邀请接单");
        GlideUtils.loadImage(context, item.getAvatar(), ivHead);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the invite view itself, not the row, so the listener gets that view plus
                // this row's layout position and can tell the two taps apart.
                viewHoder.onClick(v);
            }
        });
    }
}
