/*
 * Fills one training-day row of a plan week list from a session bean and opens that session's
 * details page on tap. The constructor inflates the row layout and binds the annotated view fields
 * through ButterKnife, so every field is set before setData runs. setData then derives the clock
 * icon state and the date from the training time in seconds, fills the text and cover, and
 * replaces the click listener on each bind.
 */
package com.selbeto.health.ui.adapter.viewholder.plan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.ui.activity.plan.PlanSessionDetailsActivity;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.plan.PlanInfoUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.jude.easyrecyclerview.a.a_2;

public class PlanTrainDayViewHolder extends a_2<PlanSessionListDataBean.ListBeanX.ListBean> {
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_plan_item_other_day_play)
    HighlightImageView ivPlanItemOtherDayPlay;
    @BindView(R.id.tv_train_time)
    TextView tvTrainTime;
    @BindView(R.id.tv_train_group)
    TextView tvTrainGroup;

    public PlanTrainDayViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_plan_week_train_day);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final PlanSessionListDataBean.ListBeanX.ListBean item) {

        //设置时钟图标
        PlanInfoUtils.showClockImgOfStatus(ivTime, 
                !TimeUtils.isToday(Long.parseLong(item.getTraining_time()) * 1000L)
                        && Long.parseLong(item.getTraining_time()) >= TimeUtil.getCurrentSeconds() ? 0 : 1);

        //设置日期
        tvDate.setText(DateUtils.getDayForTime(String.valueOf(Long.parseLong(item.getTraining_time()) * 1000L)));

        //设置是否完成
        PlanInfoUtils.showTextOfStatus(tvFinish, item.getStatus());

        //设置封面
        GlideUtils.loadImage(getContext(), item.getCover(), ivCover);

        //设置时间
        tvTrainTime.setText(item.getTime() + "分钟");

        //设置组数
        tvTrainGroup.setText(item.getGroup() + "组");

        //根据是否解锁状态来设置封面
        PlanInfoUtils.showBlockCover(ivPlanItemOtherDayPlay, item.getIs_lock());

        // The listener captures this bind's item, and setting a new one on every bind keeps a
        // recycled row from opening the previous item's session.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The details activity must look up the same "plan_session_id" key to find the
                // session id.
                bundle.putString("plan_session_id", item.getId());
                ActivityUtils.startActivity(bundle, PlanSessionDetailsActivity.class);
            }
        });

    }
}
