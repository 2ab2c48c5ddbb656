/*
 * Fills each row of the plan check-in list from a plan record: its title, its creation date and a
 * status badge, plus a day-progress bar for plans still in training. convert binds the adapter's
 * own fields to the current row with ButterKnife. Those fields therefore point at whichever row
 * was bound last and are only meaningful inside convert.
 */
package com.selbeto.health.ui.adapter.aiplan;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanListDataBean;
import com.selbeto.health.ui.adapter.simple.BaseViewHolder;
import com.selbeto.health.ui.adapter.simple.SimpleAdapter;
import com.selbeto.health.util.DateUtils;

import java.util.List;

/**
 * 描述：AI方案列表打卡adapter
 **/
public class AiPlanListAdapter extends SimpleAdapter<AiPlanListDataBean.ListBean> {
    public AiPlanListAdapter(Context context, List data) {
        super(context, R.layout.item_aiplan_list, data);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_training_day)
    TextView tvTrainingDay;
    @BindView(R.id.tv_all_day)
    TextView tvAllDay;
    @BindView(R.id.ly_progress)
    LinearLayout lyProgress;
    @BindView(R.id.tv_state)
    RadiusTextView tvState;

    @Override
    protected void convert(BaseViewHolder holder, AiPlanListDataBean.ListBean item) {
        if (item == null) return;
        // Rebinding on every call repoints the fields to this holder's views; without it the text
        // would land in an earlier row.
        ButterKnife.bind(this, holder.itemView);
        // 设置标题内容
        tvTitle.setText(item.getName());
        tvDate.setText(DateUtils.timet(String.valueOf(item.getCreated_at())));
        //设置内容状态
        switch (item.getOrder_status()) {
            case 3:
            case 4:
            case 5:
            case 6:
                tvState.setEnabled(true);
                tvState.setText("训练中");
                progress.setVisibility(View.VISIBLE);
                lyProgress.setVisibility(View.VISIBLE);

                tvTrainingDay.setText("已训练" + item.getTraining_days() + "天");
                tvAllDay.setText("共" + item.getAll_days() + "天");
                // Percentage of days done over total days, truncated by the int cast: 5 of 20
                // gives 25, and 1 of 3 gives 33.
                progress.setProgress((int) (((double) item.getTraining_days() / (double) item.getAll_days()) * 100));
                break;
            case 7:
                tvState.setEnabled(false);
                tvState.setText("已完成");
                // Both the bar and its label row are hidden because a recycled row may still show
                // them from an in-training plan.
                progress.setVisibility(View.GONE);
                lyProgress.setVisibility(View.GONE);
                break;

            default:
                tvState.setEnabled(false);
                tvState.setText("已取消");
                progress.setVisibility(View.GONE);
                lyProgress.setVisibility(View.GONE);
                break;
        }

    }


}
