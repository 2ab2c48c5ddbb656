/*
 * Shows today's training row of a weekly plan. setData fills the icon, status text, cover,
 * duration and group count, stores the session id in a tag, and shows the stored plan notice
 * whenever its text is non-empty. onClick serves two views: the confirm button hides and deletes
 * the notice, and the start-training area opens the session details screen with the tagged id.
 */
package com.selbeto.health.ui.adapter.viewholder.plan;

import android.os.Bundle;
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
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.plan.PlanInfoUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.HightLightButton;
import com.jude.easyrecyclerview.a.a_2;
import com.vondear.rxtool.RxDataTool;

public class PlanToDayViewHolder extends a_2<PlanSessionListDataBean.ListBeanX.ListBean> implements View.OnClickListener {
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_plan_today_notice_content)
    TextView tvPlanTodayNoticeContent;
    @BindView(R.id.btn_iknow)
    HightLightButton btnIknow;
    @BindView(R.id.ly_plan_today_notice)
    LinearLayout lyPlanTodayNotice;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_plan_today_time)
    TextView tvPlanTodayTime;
    @BindView(R.id.tv_plan_today_group)
    TextView tvPlanTodayGroup;
    @BindView(R.id.ly_start_train)
    LinearLayout lyStartTrain;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    public PlanToDayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_plan_week_today);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PlanSessionListDataBean.ListBeanX.ListBean data) {
        PlanInfoUtils.showClockImgOfStatus(ivTime,1);
        PlanInfoUtils.showTextOfStatus(tvFinish,data.getStatus());
        GlideUtils.loadImage(getContext(),data.getCover(),ivCover);
        // Concatenation turns the value into text, so setText never treats a number as a string
        // resource id.
        tvPlanTodayTime.setText(""+data.getTime());
        tvPlanTodayGroup.setText(String.valueOf(data.getGroup()));
        // The tag carries the session id to onClick. It must be a String, because onClick casts
        // it.
        lyStartTrain.setTag(data.getId());
        String planNotice = (String) SPUtils.get("plan_notice", "");
        // Only the stored text matters here; unlike the rest-day row, no "timestamp" check
        // applies. Both branches set the visibility, so recycled rows stay consistent.
        if (!RxDataTool.isNullString(planNotice)){
            lyPlanTodayNotice.setVisibility(View.VISIBLE);
            tvPlanTodayNoticeContent.setText(planNotice);
        }else {
            lyPlanTodayNotice.setVisibility(View.GONE);
            tvPlanTodayNoticeContent.setText(planNotice);
        }
    }

    @Override
    @OnClick({R.id.ly_start_train,R.id.btn_iknow})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_iknow) {
            lyPlanTodayNotice.setVisibility(View.GONE);
            // No "timestamp" is written, so the notice shows again as soon as new text is stored.
            SPUtils.remove("plan_notice");
        }else if (id == R.id.ly_start_train){
            Bundle bundle = new Bundle();
            bundle.putString("plan_session_id",(String) view.getTag());
            ActivityUtils.startActivity(bundle,PlanSessionDetailsActivity.class);
        }
    }
}
