/*
 * Lists a plan report's training entries, one row per entry with a day label, a title and an
 * optional description. The adapter holds its own copy of the entries, filled by the constructor
 * and replaced as a whole by refreshData. Each row is a DayViewHolder built in code. Binding takes
 * the day label from the position when the entry gives none, and hides the description line when
 * it is empty.
 */
package com.selbeto.health.ui.adapter.plan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.vondear.rxtool.RxDataTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan report's training service, one row per day: the day label, what is trained and its
 * description. Rows are built in code.
 */
public class ReportDayServiceAdapter extends RecyclerView.Adapter<ReportDayServiceAdapter.DayViewHolder> {

    private final Context context;
    /**
     * A private copy, so changes to the caller's list are not seen until refreshData is called.
     */
    private final List<PlanReportDataBean.TrainingBean> datas = new ArrayList<>();

    public ReportDayServiceAdapter(Context context, List<PlanReportDataBean.TrainingBean> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * Replaces all rows.
     */
    public void refreshData(List<PlanReportDataBean.TrainingBean> list) {
        // Clearing first means a null list leaves the adapter empty.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built with the adapter's context rather than the parent's.
        return new DayViewHolder(context);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        PlanReportDataBean.TrainingBean item = datas.get(position);
        // The third entry with no day text shows "第3天".
        holder.tvDay.setText(RxDataTool.isNullString(item.getDay()) ? "第" + (position + 1) + "天" : item.getDay());
        holder.tvTitle.setText(item.getTitle());
        // Turns each two-character backslash-n sequence into a real line break, so escaped
        // newlines show as separate lines.
        String desc = item.getDesc() == null ? "" : item.getDesc().replace("\\n", "\n");
        holder.tvDesc.setText(desc);
        // An empty description is taken out of the layout, so its top margin leaves no gap.
        holder.tvDesc.setVisibility(desc.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {

        final TextView tvDay;
        final TextView tvTitle;
        final TextView tvDesc;

        DayViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = dp(context, 16);
            root.setPadding(pad, dp(context, 12), pad, dp(context, 12));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // One pixel below each row leaves a thin gap between rows.
            params.bottomMargin = 1;
            root.setLayoutParams(params);

            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            tvDay = new TextView(context);
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.main_theme_color));
            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvDay.setTypeface(Typeface.DEFAULT_BOLD);
            top.addView(tvDay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTitle = new TextView(context);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            titleParams.leftMargin = dp(context, 12);
            top.addView(tvTitle, titleParams);
            root.addView(top);

            tvDesc = new TextView(context);
            tvDesc.setTextColor(Color.parseColor("#999999"));
            tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            descParams.topMargin = dp(context, 6);
            root.addView(tvDesc, descParams);
        }

        private static int dp(Context context, int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
