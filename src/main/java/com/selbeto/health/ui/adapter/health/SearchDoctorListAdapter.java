/*
 * Fills each row of a doctor search list and decides what the row's invite button says. convert
 * first binds the adapter's annotated fields to the current row's views, then writes the name,
 * identity, favorable rate, service count and current users. The button's label and selected state
 * depend on the order status read from the JSON saved under home_order_data in shared preferences,
 * compared against the row's doctor code and its is_full and is_invited flags. Clicks on the
 * button are forwarded to the row holder's onClick.
 */
package com.selbeto.health.ui.adapter.health;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.ViewUtils;
import com.selbeto.health.widget.imageview.CircleImageView;

import java.util.List;

public class SearchDoctorListAdapter extends SimpleAdapter<InviteDoctorListDataBean.ListBean> {

    /**
     * These fields are rebound to whichever row convert is handling, so they only point at the
     * right views during that call.
     */
    @BindView(R.id.iv_cover)
    CircleImageView ivCover;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;
    @BindView(R.id.tv_good_comment)
    TextView tvGoodComment;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_item_date)
    TextView tvItemDate;
    @BindView(R.id.tv_invite)
    RadiusTextView tvInvite;
    @BindView(R.id.tv_now_user)
    TextView tvNowUser;

    public SearchDoctorListAdapter(Context context, List<InviteDoctorListDataBean.ListBean> lists) {
        super(context, R.layout.item_search_health, lists);
    }

    @Override
    protected void convert(final BaseViewHolder viewHoder, InviteDoctorListDataBean.ListBean item) {
        // Must run before any field below is used; otherwise the fields still hold the previous
        // row's views, or null before the first bind.
        ButterKnife.bind(this, viewHoder.itemView);

        tvItemTitle.setText(item.getNickname());
        tvItemSubTitle.setText(item.getCertified_identity());
        tvGoodComment.setText("好评率：" + item.getFavorable() + "%");
        tvOrderNum.setText("服务人数：" + item.getOrder_num());
        GlideUtils.loadImage(context, item.getAvatar(), ivCover);
        //邀请
        ViewUtils.gone(tvInvite);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is passed to the holder's onClick with the button view as the argument
                // rather than handled here.
                viewHoder.onClick(v);
            }
        });
        tvNowUser.setText(item.getNow_user());
        // Reset first because row views are reused; only status 1 can set the button selected
        // again.
        tvInvite.setSelected(false);

        HomeNowOrderDataBean orderDataBean = GsonUtils.fromJson((String) SPUtils.get("home_order_data", ""), HomeNowOrderDataBean.class);
        // When no saved order parses, the status falls back to 0, which takes the first branch.
        int orderStatus = orderDataBean == null ? 0 : orderDataBean.getOrder_status();
        // 按当前订单状态设置邀请按钮的文字和选中状态
        switch (orderStatus) {
            case 0:
            case 2:
            case 7:
                // is_full 0 gives 定制方案 and any other value gives 插队预约; the same pair recurs in the
                // branches below.
                if (item.getIs_full() == 0) {
                    tvInvite.setText("定制方案");
                } else {
                    tvInvite.setText("插队预约");
                }
                break;

            case 1:
                if (orderDataBean == null) {
                    if (item.getIs_full() == 0) {
                        tvInvite.setText("定制方案");
                    } else {
                        tvInvite.setText("插队预约");
                    }
                    tvInvite.setSelected(false);
                } else if (orderDataBean.getDoctor_desc() != null && !StringUtils.isEmpty(orderDataBean.getDoctor_desc().getNickname())) {
                    if (item.getDoctor_hz_code().equals(orderDataBean.getDoctor_desc().getDoctor_hz_code())) {
                        tvInvite.setText("已邀请");
                        tvInvite.setSelected(true);
                    } else {
                        if (item.getIs_full() == 0) {
                            tvInvite.setText("定制方案");
                        } else {
                            tvInvite.setText("插队预约");
                        }
                        tvInvite.setSelected(false);
                    }
                } else {
                    // With no named doctor, the row's own is_invited flag decides: "1" selects the
                    // button and shows 已邀请, and anything else shows 邀请接单.
                    tvInvite.setSelected(item.getIs_invited().equals("1"));
                    tvInvite.setText(item.getIs_invited().equals("1") ? "已邀请" : "邀请接单");
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                if (orderDataBean == null || orderDataBean.getDoctor_desc() == null) {
                    if (item.getIs_full() == 0) {
                        tvInvite.setText("定制方案");
                    } else {
                        tvInvite.setText("插队预约");
                    }
                } else if (item.getDoctor_hz_code().equals(orderDataBean.getDoctor_desc().getDoctor_hz_code())) {
                    tvInvite.setText("立即沟通");
                } else {
                    if (item.getIs_full() == 0) {
                        tvInvite.setText("定制方案");
                    } else {
                        tvInvite.setText("插队预约");
                    }
                }
                break;
            default:
                // 其他状态
                if (item.getIs_full() == 0) {
                    tvInvite.setText("定制方案");
                } else {
                    tvInvite.setText("插队预约");
                }
                break;

        }


    }


}
