/*
 * Fills item_house_plan_list rows with a plan entry's name, creation date, frequency and validity
 * period. The row views are adapter fields that convert rebinds to the current row's item view
 * before writing, so they only refer to that row until the next convert call.
 */
package com.selbeto.health.ui.adapter.houseplan;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.houseplan.HousePlanListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

public class HousePlanListAdapter extends SimpleAdapter<HousePlanListDataBean.ListBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_availabi)
    TextView tvAvailabi;
    @BindView(R.id.ly_info)
    LinearLayout lyInfo;

    public HousePlanListAdapter(Context context, List<HousePlanListDataBean.ListBean> list) {
        super(context, R.layout.item_house_plan_list, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, HousePlanListDataBean.ListBean model) {
        ButterKnife.bind(this, viewHoder.itemView);
        // A null model leaves the freshly bound row showing whatever text its views already held.
        if (model != null) {
            tvTitle.setText(model.getName());
            // created_at is turned into a string before DateUtils.timet formats it; lyInfo is
            // bound but not written here.
            tvDate.setText(DateUtils.timet(String.valueOf(model.getCreated_at())));
            tvAverage.setText(model.getFrequence());
            tvAvailabi.setText("有效期:" + model.getValidity_period());
        }
    }
}
