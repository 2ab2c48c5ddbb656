/*
 * Loads every session of one plan: getPlanSessionList asks the order-and-plan API service for the
 * plan's list and passes either the reply or the error to the view held by the base presenter.
 */
package com.selbeto.health.di.plan.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.plan.contract.PlanSessionListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.PlanSessionListDataBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

/**
 * 单个计划单内所有课程 界面 Presenter
 */
public class PlanSessionListPresenter extends BasePresenterImpl<PlanSessionListContract.View> implements PlanSessionListContract.Presenter {
    @Override
    public void getPlanSessionList(String planId) {
        // The request is registered through addSubscription with the listener wrapped in
        // ProgressSubscriber, the same pattern the other plan presenters use. The data is not
        // checked or changed before it reaches the view.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getPlanSessionList(planId), new ProgressSubscriber<>(new HttpOnNextListener<PlanSessionListDataBean>() {
            @Override
            public void onNext(PlanSessionListDataBean planSessionListData) {
                mView.showPlanSessionList(planSessionListData);
            }

            @Override
            public void onError(ErrorInfo error) {
                mView.showError(error);
            }
        }));
    }
}
