/*
 * Shows one rest-day row of a weekly plan. setData picks a clock icon, labels the date and decides
 * whether the plan notice appears, and the confirm button hides that notice. The notice text is
 * kept in preferences under "plan_notice" and the last confirm time, in seconds, under
 * "timestamp". Together these two keys decide whether a today row shows the notice.
 */
package com.selbeto.health.ui.adapter.viewholder.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.plan.PlanInfoUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.selbeto.health.widget.HightLightButton;
import com.jude.easyrecyclerview.a.a_2;
import com.vondear.rxtool.RxDataTool;

public class PlanRestDayViewHolder extends a_2<PlanSessionListDataBean.ListBeanX.ListBean> {
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_plan_today_notice_content)
    TextView tvPlanTodayNoticeContent;
    @BindView(R.id.btn_iknow)
    HightLightButton btnIknow;
    @BindView(R.id.ly_plan_today_notice)
    LinearLayout lyPlanTodayNotice;

    public PlanRestDayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_plan_week_rest_day);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PlanSessionListDataBean.ListBeanX.ListBean data) {
        // training_time is a string of epoch seconds, multiplied by 1000 for the millisecond
        // checks. The status is 1 when that day is today or the time is already past, else 0: an
        // earlier time gives 1, a later day gives 0. A non-numeric value throws
        // NumberFormatException.
        PlanInfoUtils.showClockImgOfStatus(ivTime, TimeUtils.isToday(Long.parseLong(data.getTraining_time())*1000) || Long.parseLong(data.getTraining_time())<TimeUtil.getCurrentSeconds() ? 1 : 0);
        if (TimeUtils.isToday(Long.parseLong(data.getTraining_time())*1000)) {
            tvDate.setText("今天");
            // Only a today row can show the notice. Every branch sets the visibility, so a
            // recycled row never keeps an earlier state.
            String planNotice = (String) SPUtils.get("plan_notice", "");
            if (!RxDataTool.isNullString(planNotice)){
                String timestampStr = (String) SPUtils.get("timestamp", "");
                if (StringUtils.isEmpty(timestampStr)) {
                    lyPlanTodayNotice.setVisibility(View.VISIBLE);
                    tvPlanTodayNoticeContent.setText(planNotice);
                } else {
                    // A confirm saved today keeps the notice hidden until another day, even if new
                    // notice text has been stored since.
                    long timestamp = Long.parseLong(timestampStr);
                    if (TimeUtils.isToday(timestamp*1000)) {
                        lyPlanTodayNotice.setVisibility(View.GONE);
                        tvPlanTodayNoticeContent.setText(planNotice);
                    } else {
                        lyPlanTodayNotice.setVisibility(View.VISIBLE);
                        tvPlanTodayNoticeContent.setText(planNotice);
                    }
                }
            }else {
                lyPlanTodayNotice.setVisibility(View.GONE);
                tvPlanTodayNoticeContent.setText(planNotice);
            }
        }else {
            lyPlanTodayNotice.setVisibility(View.GONE);
            tvDate.setText(DateUtils.getDayForTime(String.valueOf(Long.parseLong(data.getTraining_time())*1000)));
        }
    }

    @OnClick({R.id.btn_iknow})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_iknow) {
            lyPlanTodayNotice.setVisibility(View.GONE);
            SPUtils.remove("plan_notice");
            // Deleting the text hides the notice on later binds, and the saved seconds keep any
            // newly stored notice hidden for the rest of that day.
            SPUtils.save("timestamp", TimeUtil.getCurrentSeconds()+"");
        }
    }
}
