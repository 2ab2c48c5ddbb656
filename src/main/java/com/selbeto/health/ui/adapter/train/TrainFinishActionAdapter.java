/*
 * Fills each row of a finished-training action list. convert binds the adapter's three annotated
 * fields to the row's views and writes the item's title, group number and description into them.
 */
package com.selbeto.health.ui.adapter.train;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;

import java.util.List;

public class TrainFinishActionAdapter extends SimpleAdapter<TrainFinishDataBean.ActionInfoBean> {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_tv_group_num)
    TextView tvTvGroupNum;

    public TrainFinishActionAdapter(Context context, List<TrainFinishDataBean.ActionInfoBean> data) {
        super(context, R.layout.item_train_finish_action_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, TrainFinishDataBean.ActionInfoBean item) {
        // Rebinding on every call points the shared fields at the current row only, so they must
        // be used before the next convert.
        ButterKnife.bind(this, viewHoder.itemView);
        tvTitle.setText(item.getTitle());
        tvGroup.setText(item.getGroup_num());
        tvTvGroupNum.setText(item.getDesc());
    }
}
