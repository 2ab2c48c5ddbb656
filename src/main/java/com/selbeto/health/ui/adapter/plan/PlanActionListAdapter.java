/*
 * Fills each action row of a plan session with a cover image, a title and a description. The
 * adapter itself holds the row's image and text views, which are bound to the current row's views
 * before they are filled.
 */
package com.selbeto.health.ui.adapter.plan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.image.GlideUtils;

import java.util.List;

public class PlanActionListAdapter extends SimpleAdapter<PlanSessionDetailDataBean.ActionVideoBean> {

    public PlanActionListAdapter(Context context, List<PlanSessionDetailDataBean.ActionVideoBean> datas) {
        super(context, R.layout.item_plan_detail_action, datas);
    }

    @BindView(R.id.iv_item_img)
    ImageView ivItemImg;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;

    @Override
    protected void convert(BaseViewHolder t, PlanSessionDetailDataBean.ActionVideoBean item) {
        // The fields are rebound to this row's views on every call, so they point only at the most
        // recently converted row and must be bound before the lines below use them.
        ButterKnife.bind(this, t.itemView);
        GlideUtils.loadImage(context, item.getCover(), ivItemImg);
        tvItemTitle.setText(item.getTitle());
        tvItemSubTitle.setText(item.getDesc());
    }
}
