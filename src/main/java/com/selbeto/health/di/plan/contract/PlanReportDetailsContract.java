/*
 * Pairs the plan report screen's view callbacks with its presenter requests. The presenter fetches
 * a report or adds a plan by ID, and answers through the matching success or error method.
 */
package com.selbeto.health.di.plan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanReportDataBean;

public interface PlanReportDetailsContract {
    interface View extends BaseView {

        /**
         * 展示计划单报告内容/详情
         * @param data 计划单报告内容/详情
         */
        void showPlanDetails(PlanReportDataBean data);

        /**
         * 展示网络错误
         * @param error 网络错误
         */
        void showPlanDetailsError(ErrorInfo error);

        /**
         * 添加计划成功
         * @param data 返回数据
         */
        void addPlanSuccess(MessageBean data);

        /**
         * The presenter calls this both for request failures and for replies whose message lacks
         * the success word.
         */
        void addPlanError(ErrorInfo error);

    }

    interface Presenter {

        /**
         * 获取计划单报告内容/详情
         */
        void getPlanDetails(String ontId);

        /**
         * 添加计划
         */
        void addPlan(String ontId, String planContent);

    }
}
