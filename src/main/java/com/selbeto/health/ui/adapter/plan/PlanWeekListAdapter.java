/*
 * Shows a training plan grouped by week, with one collapsible row per week whose days appear in a
 * nested list while the row is open. The set openWeeks is the state shared by binding, the header
 * click handler and autoOpenWeek. Each of the latter two changes the set and calls
 * notifyItemChanged, and onBindViewHolder then reads the set to pick the arrow icon and to attach
 * or drop the nested PlanDayListAdapter. Day times come from training_time as epoch seconds; they
 * are used both to pick the current week and to print each header's date range.
 */
package com.selbeto.health.ui.adapter.plan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.vondear.rxtool.RxDataTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The plan schedule by week. Each row is a week header (label, date range, arrow) that opens or
 * closes the week's days, shown by a nested PlanDayListAdapter. Rows are built in code.
 */
public class PlanWeekListAdapter extends RecyclerView.Adapter<PlanWeekListAdapter.WeekViewHolder> {

    /**
     * Names for weeks one to ten; defaultLabel uses digits past the tenth.
     */
    private static final String[] CN_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final Context context;
    /**
     * Kept without copying; null becomes an empty list. Positions stored in openWeeks index into
     * this list.
     */
    private final List<PlanSessionListDataBean.ListBeanX> weeks;
    /**
     * Positions of the open weeks.
     */
    private final Set<Integer> openWeeks = new HashSet<>();
    /**
     * Formats month and day only, with no year, in the default locale and time zone.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd", Locale.getDefault());

    public PlanWeekListAdapter(Context context, List<PlanSessionListDataBean.ListBeanX> weeks) {
        this.context = context;
        this.weeks = weeks == null ? new ArrayList<PlanSessionListDataBean.ListBeanX>() : weeks;
    }

    /**
     * Opens the current week: the one holding today, else the first one not over yet, else the
     * last one.
     */
    public void autoOpenWeek() {
        if (weeks.isEmpty()) {
            return;
        }
        int current = -1;
        // Read once, so the second pass compares every week against the same instant.
        long nowSeconds = TimeUtil.getCurrentSeconds();
        // First pass: the first week containing a day that falls on today's date; the outer loop
        // condition stops as soon as one is found.
        for (int i = 0; i < weeks.size() && current < 0; i++) {
            for (PlanSessionListDataBean.ListBeanX.ListBean day : days(i)) {
                if (TimeUtils.isToday(seconds(day) * 1000)) {
                    current = i;
                    break;
                }
            }
        }
        // Second pass, reached only if no week holds today: the first week whose last listed day
        // is at or after now, which relies on each week's days being in time order.
        for (int i = 0; i < weeks.size() && current < 0; i++) {
            List<PlanSessionListDataBean.ListBeanX.ListBean> days = days(i);
            if (!days.isEmpty() && seconds(days.get(days.size() - 1)) >= nowSeconds) {
                current = i;
            }
        }
        // Every week is over or has no days, so the last week opens.
        if (current < 0) {
            current = weeks.size() - 1;
        }
        // add returns false when that week is already open, which skips a needless redraw; other
        // open weeks stay open.
        if (openWeeks.add(current)) {
            notifyItemChanged(current);
        }
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WeekViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final WeekViewHolder holder, int position) {
        PlanSessionListDataBean.ListBeanX week = weeks.get(position);
        List<PlanSessionListDataBean.ListBeanX.ListBean> days = days(position);

        // A null or empty week name falls back to a label built from the position.
        holder.tvWeek.setText(RxDataTool.isNullString(week.getWeek()) ? defaultLabel(position) : week.getWeek());
        holder.tvRange.setText(dateRange(days));

        boolean open = openWeeks.contains(position);
        holder.ivArrow.setImageResource(open ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        if (open) {
            // A fresh nested adapter is made on every bind of an open row, so the day list matches
            // the current days.
            holder.rvDays.setAdapter(new PlanDayListAdapter(context, days));
            holder.rvDays.setVisibility(View.VISIBLE);
        } else {
            // Dropping the adapter on close keeps a recycled holder from still showing an earlier
            // week's days.
            holder.rvDays.setAdapter(null);
            holder.rvDays.setVisibility(View.GONE);
        }

        holder.lyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Toggle: remove reports whether the week was open, and the week is added only if
                // it was not.
                if (!openWeeks.remove(pos)) {
                    openWeeks.add(pos);
                }
                // Only this row is rebound; the arrow, the nested list's visibility and its
                // adapter are switched in onBindViewHolder.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    private List<PlanSessionListDataBean.ListBeanX.ListBean> days(int position) {
        List<PlanSessionListDataBean.ListBeanX.ListBean> days = weeks.get(position).getList();
        // A week with no day list is treated as empty, so the callers' isEmpty and size checks
        // work.
        return days == null ? new ArrayList<PlanSessionListDataBean.ListBeanX.ListBean>() : days;
    }

    /**
     * training_time, in seconds.
     */
    private static long seconds(PlanSessionListDataBean.ListBeanX.ListBean day) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric training_time,
        // which ends autoOpenWeek or the bind that called it.
        return Long.parseLong(day.getTraining_time());
    }

    /**
     * "第一周" .. "第十周", then "第11周".
     */
    private static String defaultLabel(int position) {
        int n = position + 1;
        // Position 0 gives n = 1, so "第一周"; position 10 gives n = 11, past the ten names, so
        // "第11周".
        return "第" + (n <= CN_NUMBERS.length ? CN_NUMBERS[n - 1] : String.valueOf(n)) + "周";
    }

    /**
     * "MM.dd-MM.dd" from the first to the last day, "" without days.
     */
    private String dateRange(List<PlanSessionListDataBean.ListBeanX.ListBean> days) {
        if (days.isEmpty()) {
            return "";
        }
        // Seconds are scaled to milliseconds for Date; the first and last entries are used as the
        // range ends without sorting.
        String first = dayFormat.format(new Date(seconds(days.get(0)) * 1000));
        String last = dayFormat.format(new Date(seconds(days.get(days.size() - 1)) * 1000));
        return first + "-" + last;
    }

    static class WeekViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout lyHead;
        final TextView tvWeek;
        final TextView tvRange;
        final ImageView ivArrow;
        final RecyclerView rvDays;

        WeekViewHolder(Context context) {
            // The root stacks three children vertically: the header, a divider line and the nested
            // day list.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            int pad = dp(context, 16);
            lyHead = new LinearLayout(context);
            lyHead.setOrientation(LinearLayout.HORIZONTAL);
            lyHead.setGravity(Gravity.CENTER_VERTICAL);
            lyHead.setBackgroundColor(Color.WHITE);
            lyHead.setPadding(pad, dp(context, 12), pad, dp(context, 12));
            lyHead.setClickable(true);

            tvWeek = new TextView(context);
            tvWeek.setTextColor(Color.parseColor("#333333"));
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvWeek.setTypeface(Typeface.DEFAULT_BOLD);
            lyHead.addView(tvWeek, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            tvRange = new TextView(context);
            tvRange.setTextColor(Color.parseColor("#999999"));
            tvRange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Zero width with weight 1 lets the date range take the leftover space, pushing the
            // arrow to the right edge.
            LinearLayout.LayoutParams rangeParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rangeParams.leftMargin = dp(context, 10);
            lyHead.addView(tvRange, rangeParams);

            ivArrow = new ImageView(context);
            ivArrow.setColorFilter(Color.parseColor("#999999"));
            lyHead.addView(ivArrow, new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16)));
            root.addView(lyHead, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // The divider height of 1 is in pixels, not dp.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            rvDays = new RecyclerView(context);
            rvDays.setLayoutManager(new LinearLayoutManager(context));
            // the outer list scrolls; the days are laid out at full height
            rvDays.setNestedScrollingEnabled(false);
            root.addView(rvDays, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int dp) {
            // Rounds to the nearest pixel: 12 dp at density 1.5 is 18 + 0.5 = 18.5, truncated to
            // 18.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
