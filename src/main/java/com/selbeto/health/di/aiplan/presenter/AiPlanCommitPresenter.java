/*
 * Presenter that submits answers to an AI plan questionnaire and fetches a use count, each as one
 * request registered through addSubscription. Every request has a matching success and error
 * callback on the view. Nothing reaches the view unless it is attached when the call is made.
 */
package com.selbeto.health.di.aiplan.presenter;

import com.selbeto.health.di.aiplan.contract.AiPlanCommitContract;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanCommitDataBean;
import com.selbeto.health.http.bean.aiplan.AiPlanUseNumDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class AiPlanCommitPresenter extends BasePresenterImpl<AiPlanCommitContract.View> implements AiPlanCommitContract.Presenter {
    @Override
    public void commitQuestion(String aiplanOrderId, String commitQuestionList) {
        // The answers go to the server as one preformatted string, commitQuestionList, together
        // with the order id. The presenter neither parses nor checks that string.
        addSubscription(HttpManager.getService(AiPlanService.class).commitAiQuestionList(aiplanOrderId, commitQuestionList), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanCommitDataBean>() {
            @Override
            public void onNext(AiPlanCommitDataBean dataBean) {
                mView.commitSuccess(dataBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.commitError(errorInfo);
            }
        }));
    }

    @Override
    public void getUseNum() {
        // This call takes no arguments. The result is forwarded unchanged to getUseNumSuccess, or
        // the ErrorInfo to getUseNumError.
        addSubscription(HttpManager.getService(AiPlanService.class).getUseNum(), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanUseNumDataBean>() {
            @Override
            public void onNext(AiPlanUseNumDataBean dataBean) {
                mView.getUseNumSuccess(dataBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getUseNumError(errorInfo);
            }
        }));
    }
}
