/*
 * Lists the weeks of an AI plan in a RecyclerView whose rows are LinearLayouts made in code, with
 * no layout file. The adapter keeps its own copy of the weeks, which is replaced through setDatas.
 * onBindViewHolder fills the header texts of a row and then rebuilds its day list from scratch,
 * one TextView per training day. WeekViewHolder creates the row views and holds the dp-to-pixel
 * helper that both classes use.
 */
package com.selbeto.health.ui.adapter.aiplan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanAddDetailsDataBean;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.vondear.rxtool.RxDataTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The weeks of a generated AI plan: each row shows the week, its description and its training
 * days. Rows are built in code.
 */
public class AiPlanDetailsActionAdapter extends RecyclerView.Adapter<AiPlanDetailsActionAdapter.WeekViewHolder> {

    private final Context context;
    /**
     * Filled only by copying in setDatas, so later changes to the caller's list show only after
     * another setDatas.
     */
    private final List<AiPlanAddDetailsDataBean.ListBeanX> datas = new ArrayList<>();

    public AiPlanDetailsActionAdapter(Context context, List<AiPlanAddDetailsDataBean.ListBeanX> datas) {
        this.context = context;
        setDatas(datas);
    }

    /**
     * Replaces all weeks.
     */
    public void setDatas(List<AiPlanAddDetailsDataBean.ListBeanX> list) {
        datas.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same build, so viewType is ignored.
        return new WeekViewHolder(context);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, int position) {
        AiPlanAddDetailsDataBean.ListBeanX week = datas.get(position);
        holder.tvWeek.setText(week.getWeek());
        holder.tvDesc.setText(week.getDesc());
        // A recycled holder still carries the day views of the week it showed before; clearing
        // first keeps days from piling up.
        holder.lyDays.removeAllViews();
        List<PlanReportDataBean.TrainingBean> days = week.getList();
        // A week without a day list shows only its header and description.
        if (days == null) {
            return;
        }
        for (int i = 0; i < days.size(); i++) {
            PlanReportDataBean.TrainingBean day = days.get(i);
            TextView tvDay = new TextView(context);
            tvDay.setTextColor(Color.parseColor("#333333"));
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A day without a label is named by its place in the list: i = 2 gives 第3天.
            String label = RxDataTool.isNullString(day.getDay()) ? "第" + (i + 1) + "天" : day.getDay();
            // Label and title are joined by two spaces; a null title leaves the label followed by
            // those two spaces.
            tvDay.setText(label + "  " + (day.getTitle() == null ? "" : day.getTitle()));
            tvDay.setPadding(0, WeekViewHolder.dp(context, 4), 0, 0);
            holder.lyDays.addView(tvDay);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class WeekViewHolder extends RecyclerView.ViewHolder {

        final TextView tvWeek;
        final TextView tvDesc;
        final LinearLayout lyDays;

        WeekViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(context, 16);
            root.setPadding(pad, dp(context, 12), pad, dp(context, 12));
            // The row is built without a parent, so it gets RecyclerView layout params here: full
            // list width and height wrapped to its texts.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tvWeek = new TextView(context);
            tvWeek.setTextColor(ContextCompat.getColor(context, R.color.main_theme_color));
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvWeek.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tvWeek);

            tvDesc = new TextView(context);
            tvDesc.setTextColor(Color.parseColor("#999999"));
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            root.addView(tvDesc);

            lyDays = new LinearLayout(context);
            lyDays.setOrientation(LinearLayout.VERTICAL);
            root.addView(lyDays);
        }

        static int dp(Context context, int dp) {
            // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative sizes:
            // at density 2.625, 4 dp is 10.5 px, plus 0.5 gives 11.0 and so 11, where plain
            // truncation would give 10.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
