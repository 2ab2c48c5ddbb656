/*
 * Sends the single-session screen's requests to the API and passes the answers to the view held by
 * the base presenter. Session details and home plan sync each report success or failure through
 * view callbacks, while video error uploads report nothing back. Every request is registered
 * through addSubscription with a listener wrapped in ProgressSubscriber.
 */
package com.selbeto.health.di.plan.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.plan.contract.PlanSessionDetailsContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

/**
 * 单节课程内容 Presenter
 */
public class PlanSessionDetailsPresenter extends BasePresenterImpl<PlanSessionDetailsContract.View> implements PlanSessionDetailsContract.Presenter {

    private static final String TAG = "PlanSessionDetailsPrese";

    @Override
    public void getSessionDetails(String planId, String sessionId) {
        // planId and sessionId go to getPlanSessionDetail in that order, and the reply reaches the
        // view unchanged.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getPlanSessionDetail(planId, sessionId), new ProgressSubscriber<>(new HttpOnNextListener<PlanSessionDetailDataBean>() {
            @Override
            public void onNext(PlanSessionDetailDataBean planSessionDetailBean) {
                mView.showSessionDetailsSuccess(planSessionDetailBean);
            }

            @Override
            public void onError(ErrorInfo error) {
                mView.showSessionDetailsError(error);
            }
        }));
    }

    @Override
    public void uploadVideoErrorInfo(String sessionId, String videoId, String errorInfo) {
        // The first argument is fixed at "0" for every upload. Both listener methods are empty, so
        // neither a reply nor a failure reaches the view.
        addSubscription(HttpManager.getService(HomeApiService.class).uploadVideoErrorInfo("0", sessionId, videoId, errorInfo), new ProgressSubscriber<>(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(ErrorInfo error) {

            }
        }));
    }

    @Override
    public void addHousePlan(String planContent) {
        // Only the third addPlan slot is filled, the reverse of
        // PlanReportDetailsPresenter.addPlan, which sets the first two. Unlike that method, any
        // onNext reply goes straight to addHousePlanSuccess without its message being checked.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).addPlan(null, null, planContent), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                mView.addHousePlanSuccess(bean);
            }

            @Override
            public void onError(ErrorInfo error) {
                mView.addHousePlanError(error);
            }
        }));
    }
}
