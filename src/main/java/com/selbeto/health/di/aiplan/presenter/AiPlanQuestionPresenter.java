/*
 * Presenter that fetches the question list for one AI plan order and passes it to the view. The
 * request is registered with addSubscription, so it runs on the IO scheduler and reports on the
 * main thread. It is skipped when no view is attached.
 */
package com.selbeto.health.di.aiplan.presenter;

import com.selbeto.health.di.aiplan.contract.AiPlanQuestionContract;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class AiPlanQuestionPresenter extends BasePresenterImpl<AiPlanQuestionContract.View> implements AiPlanQuestionContract.Presenter {
    @Override
    public void getAiplanQuestionList(String aiplanOrderId) {
        // The order id is passed through without checks, and the whole data bean goes to the view
        // unchanged.
        addSubscription(HttpManager.getService(AiPlanService.class).getAiQuestionList(aiplanOrderId), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanQuestionListDataBean>() {
            @Override
            public void onNext(AiPlanQuestionListDataBean dataBean) {
                mView.getAiplanQuestionListSuccess(dataBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getAiplanQuestionListError(errorInfo);
            }
        }));
    }
}
