/*
 * Shows a feedback list where each row gets a status icon, the feedback text and a formatted
 * creation date. The view fields live on the adapter itself and are rebound to the current row's
 * views at the start of every convert call. They therefore refer to that row only during that
 * call.
 */
package com.selbeto.health.ui.adapter.opinion;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.user.OpinionListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

public class OpinionListAdapter extends SimpleAdapter<OpinionListDataBean.ListBean> {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_item_date)
    TextView tvItemDate;
    @BindView(R.id.tv_details)
    TextView tvDetails;

    public OpinionListAdapter(Context context, List<OpinionListDataBean.ListBean> data) {
        super(context, R.layout.item_opinion_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpinionListDataBean.ListBean bean) {
        // Must run before any field is used. It points the fields at this row's views, replacing
        // the previous row's.
        ButterKnife.bind(this, holder.itemView);
        // Status 0 shows the waiting icon, and any other value shows the answered icon.
        if (bean.getStatus() == 0) {
            ivTitle.setImageResource(R.drawable.ic_opinion_wait);
        } else {
            ivTitle.setImageResource(R.drawable.ic_opinion_answer);
        }
        tvContent.setText(bean.getDesc());
        tvItemDate.setText(DateUtils.times(bean.getCreated_at()));
    }
}
