/*
 * Turns plan report requests into calls on the order-and-plan API service and sends each outcome
 * back to the view held by the base presenter. Both methods give addSubscription an observable
 * plus a listener wrapped in ProgressSubscriber. onNext and onError map to view callbacks, except
 * that addPlan also checks the reply text.
 */
package com.selbeto.health.di.plan.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.plan.contract.PlanReportDetailsContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanReportDataBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

/**
 * 计划报告详情 Presenter
 */
public class PlanReportDetailsPresenter extends BasePresenterImpl<PlanReportDetailsContract.View> implements PlanReportDetailsContract.Presenter {
    @Override
    public void getPlanDetails(String planId) {
        // The argument is passed on unchanged as the report's ID; the interface calls it ontId.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getPlanReportDetails(planId), new ProgressSubscriber<>(new HttpOnNextListener<PlanReportDataBean>() {
            @Override
            public void onNext(PlanReportDataBean planReportDetailBean) {
                mView.showPlanDetails(planReportDetailBean);
            }

            @Override
            public void onError(ErrorInfo error) {
                mView.showPlanDetailsError(error);
            }
        }));
    }

    @Override
    public void addPlan(String ontId, String planContent) {
        // The third argument stays null here, while PlanSessionDetailsPresenter sets only that
        // slot for a home plan, so the same endpoint serves both cases.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).addPlan(ontId, planContent, null), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                // A reply counts as success only if its message contains "成功" (success). Any other
                // message, even one that arrives through onNext, goes to addPlanError as the
                // generic REQUEST_ERROR, and the server's own text is dropped.
                if (bean.getMessage().contains("成功")) {
                    mView.addPlanSuccess(bean);
                } else {
                    mView.addPlanError(ErrorInfo.REQUEST_ERROR);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                mView.addPlanError(error);
            }
        }));
    }
}
