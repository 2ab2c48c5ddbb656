/*
 * Fills each row of the order list from an OrderBean, inflating item_my_order_list through
 * SimpleAdapter and overriding its convert hook. Each row shows the symptom description, a status
 * label with a color, and the creation time formatted by DateUtils.timeslash.
 */
package com.selbeto.health.ui.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.user.OrderBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

public class MainOrderAdapter extends SimpleAdapter<OrderBean> {
    /**
     * Context kept to resolve main_theme_color through ContextCompat.
     */
    private Context mContent;

    public MainOrderAdapter(Context context, List<OrderBean> data) {
        super(context, R.layout.item_my_order_list, data);
        this.mContent = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean bean) {

        TextView tvDiagnoseUpshot = holder.getTextView(R.id.tv_diagnose_upshot);
        TextView tvCreateAt = holder.getTextView(R.id.tv_created_at);
        TextView tvType = holder.getTextView(R.id.tv_type);

        tvDiagnoseUpshot.setText(bean.getSymptom_desc());
        // Status codes map to labels: 1 pending acceptance, 2 cancelled, 3 communicating, 4 plan
        // confirmation, 5 in training, 6 awaiting review, 7 completed. Cancelled and completed use
        // translucent black #66000000, and the rest use main_theme_color. Any other code leaves
        // tvType's text and color untouched.
        int order_status = bean.getOrder_status();
        if (1 == order_status) {
            tvType.setText("待接单");
            tvType.setTextColor(ContextCompat.getColor(mContent, R.color.main_theme_color));
        } else if (2 == order_status) {
            tvType.setText("已取消");
            tvType.setTextColor(Color.parseColor("#66000000"));
        } else if (3 == order_status) {
            tvType.setText("沟通中");
            tvType.setTextColor(ContextCompat.getColor(mContent, R.color.main_theme_color));
        } else if (4 == order_status) {
            tvType.setText("确认方案");
            tvType.setTextColor(ContextCompat.getColor(mContent, R.color.main_theme_color));
        } else if (5 == order_status) {
            tvType.setText("训练中");
            tvType.setTextColor(ContextCompat.getColor(mContent, R.color.main_theme_color));
        } else if (6 == order_status) {
            tvType.setText("待评价");
            tvType.setTextColor(ContextCompat.getColor(mContent, R.color.main_theme_color));
        } else if (7 == order_status) {
            tvType.setText("已完成");
            tvType.setTextColor(Color.parseColor("#66000000"));
        }
        // created_at is concatenated with an empty string first, so a numeric timestamp reaches
        // the formatter as its decimal text.
        tvCreateAt.setText(DateUtils.timeslash(bean.getCreated_at() + ""));
    }
}
