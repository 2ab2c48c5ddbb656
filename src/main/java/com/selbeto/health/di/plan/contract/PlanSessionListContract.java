/*
 * Contract for the plan session list screen: the presenter's getPlanSessionList(planId) request is
 * answered by showPlanSessionList with the data on success, or by showError on failure.
 */
package com.selbeto.health.di.plan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.PlanSessionListDataBean;

public interface PlanSessionListContract {

    interface View extends BaseView {

        /**
         * 已请求到“某个计划单内所有课程”，设置界面
         * @param data 某个计划单内所有课程
         */
        void showPlanSessionList(PlanSessionListDataBean data);

        /**
         * 请求“某个计划单内所有课程”时，发生错误
         * @param error 错误信息
         */
        void showError(ErrorInfo error);

    }

    interface Presenter {

        /**
         * 获取 “某个计划单内所有课程”
         * @param planId 计划单id
         */
        void getPlanSessionList(String planId);
    }

}
