/*
 * Fills item_health_list rows with a doctor's avatar, nickname, certified identity, favorable
 * rate, order count and current user, then sets the text, selected state and enabled state of the
 * tv_custom_scheme button. The button state comes from comparing the row's doctor with the current
 * order stored as JSON under "home_order_data", which is read and parsed again on every convert
 * call. The order's status picks the rule, and its doctor_hz_code decides which row is the order's
 * doctor. Clicks on the button are handed to the view holder's onClick.
 */
package com.selbeto.health.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.imageview.CircleImageView;

import java.util.List;

public class HealthListFragmentAdapter extends SimpleAdapter<InviteDoctorListDataBean.ListBean> {

    /**
     * Context used for image loading and for the string resources in the favorable and order count
     * texts.
     */
    private Context mContent;
    /**
     * Shared by all rows: convert rebinds it to the current row's view, so it only points at the
     * right row during that call.
     */
    @BindView(R.id.tv_now_user)
    TextView tvNowUser;

    public HealthListFragmentAdapter(Context context, List<InviteDoctorListDataBean.ListBean> list) {
        super(context, R.layout.item_health_list, list);
        mContent = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final InviteDoctorListDataBean.ListBean model) {
        // Binding must happen before tvNowUser is written further down, otherwise the text would
        // land in the previously converted row.
        ButterKnife.bind(this, viewHoder.itemView);
        final TextView tvCustomScheme = viewHoder.getTextView(R.id.tv_custom_scheme);
        CircleImageView ivCover = (CircleImageView) viewHoder.getImageView(R.id.iv_head);
        TextView tvNickName = viewHoder.getTextView(R.id.tv_nickname);
        TextView tvCertifiedIdentity = viewHoder.getTextView(R.id.tv_certified_identity);
        TextView tvFavorable = viewHoder.getTextView(R.id.tv_favorable);
        TextView tvOrderNum = viewHoder.getTextView(R.id.tv_order_num);
        GlideUtils.loadImage(mContent, model.getAvatar(), ivCover);
        tvNickName.setText(model.getNickname());
        tvCertifiedIdentity.setText(model.getCertified_identity());
        // Built as the health_favorable resource, then the raw favorable value, then the
        // health_percent resource, so a favorable of 98 sits between the two resource strings.
        tvFavorable.setText(mContent.getString(R.string.health_favorable) + model.getFavorable() + mContent.getString(R.string.health_percent));
        tvOrderNum.setText(mContent.getString(R.string.health_order_num) + model.getOrder_num());
        tvNowUser.setText(model.getNow_user());

        // Hidden, deselected and enabled on every bind so a recycled row does not keep state that
        // a previous row's branch set; the branches below only change what differs.
        tvCustomScheme.setVisibility(View.GONE);
        tvCustomScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHoder.onClick(v);
            }
        });
        tvCustomScheme.setSelected(false);
        tvCustomScheme.setEnabled(true);
        // When parsing yields null, the switch below treats it as status 0.
        HomeNowOrderDataBean homeNowOrderDataBean = GsonUtils.fromJson(((String) SPUtils.get("home_order_data", "")),
                HomeNowOrderDataBean.class);
        // Button text depends on the status of the stored current order
        switch (homeNowOrderDataBean == null ? 0 : homeNowOrderDataBean.getOrder_status()) {
            // No active order status: the label only follows is_full, where 0 gives the first
            // label and any other value gives the second.
            case 0:
                if (model.getIs_full() == 0) {
                    tvCustomScheme.setText("定制方案");
                } else {
                    tvCustomScheme.setText("插队预约");
                }
                break;
            case 1:
                if (homeNowOrderDataBean == null) {
                    if (model.getIs_full() == 0) {
                        tvCustomScheme.setText("定制方案");
                    } else {
                        tvCustomScheme.setText("插队预约");
                    }
                    tvCustomScheme.setSelected(false);
                    return;
                }
                // The order has no named doctor yet: a row whose is_invited is "1" is shown
                // selected with the invited label, and any other value gets the invite label;
                // is_invited must not be null.
                if (homeNowOrderDataBean.getDoctor_desc() == null || StringUtils.isEmpty(homeNowOrderDataBean.getDoctor_desc().getNickname())) {
                    tvCustomScheme.setSelected(model.getIs_invited().equals("1"));
                    tvCustomScheme.setText(model.getIs_invited().equals("1") ? "已邀请" : "邀请接单");
                } else {
                    // The order already has a doctor: only the row whose doctor_hz_code equals
                    // that doctor's code shows the invited label and is selected; every other row
                    // falls back to the is_full label.
                    if (model.getDoctor_hz_code().equals(homeNowOrderDataBean.getDoctor_desc().getDoctor_hz_code())) {
                        tvCustomScheme.setText("已邀请");
                        tvCustomScheme.setSelected(true);
                    } else {
                        if (model.getIs_full() == 0) {
                            tvCustomScheme.setText("定制方案");
                        } else {
                            tvCustomScheme.setText("插队预约");
                        }
                        tvCustomScheme.setSelected(false);
                    }
                }
                break;
            case 2:
            // Statuses 2 and 7 ignore the stored doctor, as status 0 does.
            case 7:
                if (model.getIs_full() == 0) {
                    tvCustomScheme.setText("定制方案");
                } else {
                    tvCustomScheme.setText("插队预约");
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                if (homeNowOrderDataBean == null) {
                    if (model.getIs_full() == 0) {
                        tvCustomScheme.setText("定制方案");
                    } else {
                        tvCustomScheme.setText("插队预约");
                    }
                } else {
                    // Enabled state is only turned off in statuses 3 to 6. Without a doctor
                    // description the button is disabled and shows the is_full label.
                    if (homeNowOrderDataBean.getDoctor_desc() == null) {
                        tvCustomScheme.setEnabled(false);
                        if (model.getIs_full() == 0) {
                            tvCustomScheme.setText("定制方案");
                        } else {
                            tvCustomScheme.setText("插队预约");
                        }
                    } else {
                        tvCustomScheme.setEnabled(true);
                        // A matching doctor_hz_code marks the order's doctor with the third label;
                        // the row's code must not be null, since equals is called on it.
                        if (model.getDoctor_hz_code().equals(homeNowOrderDataBean.getDoctor_desc().getDoctor_hz_code())) {
                            tvCustomScheme.setText("立即沟通");
                        } else {
                            if (model.getIs_full() == 0) {
                                tvCustomScheme.setText("定制方案");
                            } else {
                                tvCustomScheme.setText("插队预约");
                            }
                        }
                    }
                }
                break;
            // Any other status, such as 8 or a negative value, uses only the is_full label.
            default:
                if (model.getIs_full() == 0) {
                    tvCustomScheme.setText("定制方案");
                } else {
                    tvCustomScheme.setText("插队预约");
                }
                break;
        }

    }

}
