/*
 * Presenter for the AI plan add screen. It loads the details of a plan order and submits a chosen
 * plan for that order. Each request goes through the inherited addSubscription, and the result or
 * ErrorInfo is handed back to the attached view. A request is dropped when no view is attached, so
 * attachView must be called first.
 */
package com.selbeto.health.di.aiplan.presenter;

import com.selbeto.health.di.aiplan.contract.AiPlanAddContract;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanAddDetailsDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class AiPlanAddPresenter extends BasePresenterImpl<AiPlanAddContract.View> implements AiPlanAddContract.Presenter {
    @Override
    public void getAiPlanDetails(String planOrderId) {
        // The request runs on the IO scheduler and is delivered on the main thread. The listener
        // sends success to getAiPlanDetailsSuccess and failure to getAiPlanDetailsError.
        addSubscription(HttpManager.getService(AiPlanService.class).getAiPlanDetails(planOrderId), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanAddDetailsDataBean>() {
            @Override
            public void onNext(AiPlanAddDetailsDataBean dataBean) {
                mView.getAiPlanDetailsSuccess(dataBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getAiPlanDetailsError(errorInfo);
            }
        }));
    }

    @Override
    public void addAiPlan(String planOrderId, String planId) {
        // This call uses OrderAndPlanApiService rather than AiPlanService and passes null as the
        // third argument of addPlan. The view receives either the MessageBean or the ErrorInfo.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).addPlan(planOrderId, planId,null), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean messageBean) {
                mView.addAiPlanSuccess(messageBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.addAiPlanError(errorInfo);
            }
        }));
    }


}
