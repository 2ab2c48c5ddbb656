/*
 * Shows the days of a training plan and picks one of three row layouts for each day: rest, today's
 * training, or another training day. getViewType sorts each item into a type, and
 * OnCreateViewHolder maps that type to its view holder.
 */
package com.selbeto.health.ui.adapter.plan;

import android.content.Context;
import android.view.ViewGroup;

import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.ui.adapter.viewholder.plan.PlanRestDayViewHolder;
import com.selbeto.health.ui.adapter.viewholder.plan.PlanToDayViewHolder;
import com.selbeto.health.ui.adapter.viewholder.plan.PlanTrainDayViewHolder;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;
import com.jude.easyrecyclerview.a.a_2;
import com.jude.easyrecyclerview.a.d;

import java.util.List;

public class PlanDayListAdapter extends d<PlanSessionListDataBean.ListBeanX.ListBean> {

    /**
     * viewType
     * 今日，之前，之后训练和休息
     */
    public static final int TYPE_TRAIN = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_REST = 2;


    public PlanDayListAdapter(Context context, List<PlanSessionListDataBean.ListBeanX.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getViewType(int position) {
        PlanSessionListDataBean.ListBeanX.ListBean bean = getItem(position);
        // A rest flag of "1" wins before the date is looked at, so a rest day that falls today
        // still shows as rest.
        if (bean.getIs_rest().equals("1")){
            return TYPE_REST;
        }else {
            // training_time is parsed as seconds and multiplied by 1000 to get the milliseconds
            // that isToday takes; for example "1700000000" becomes 1700000000000.
            if (TimeUtils.isToday(Long.parseLong(bean.getTraining_time()) * 1000)) {
                return TYPE_TODAY;
            }else {
                return TYPE_TRAIN;
            }
        }
    }

    @Override
    public a_2 OnCreateViewHolder(ViewGroup parent, final int viewType) {
        a_2<PlanSessionListDataBean.ListBeanX.ListBean> holder = null;
        // Only the three types that getViewType returns are handled; any other value leaves the
        // holder null.
        switch (viewType) {
            case TYPE_TRAIN:
                holder = new PlanTrainDayViewHolder(parent);
                break;
            case TYPE_TODAY:
                holder = new PlanToDayViewHolder(parent);
                break;
            case TYPE_REST:
                holder = new PlanRestDayViewHolder(parent);
                break;
        }
        return holder;
    }
}
