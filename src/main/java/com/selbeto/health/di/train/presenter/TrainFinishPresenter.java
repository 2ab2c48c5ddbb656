/*
 * Issues the train-finish screen's four network requests and hands each outcome to the view. Every
 * method gets a service from HttpManager, builds the call and registers it with addSubscription,
 * together with a ProgressSubscriber around a listener. The listener sends the body from onNext to
 * the view's success callback and the ErrorInfo from onError to the matching error callback. The
 * callbacks use the inherited mView, so it must be set when a response comes back.
 */
package com.selbeto.health.di.train.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.train.contract.TrainFinishContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanFeedBackQuestionDataBean;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class TrainFinishPresenter extends BasePresenterImpl<TrainFinishContract.View> implements TrainFinishContract.Presenter {

    /**
     * Fetches the finish report for trainId from OrderAndPlanApiService; the interface names this
     * parameter trainIndex, but the value is passed on as is.
     */
    @Override
    public void getTrainFinishReport(String trainId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class)
                .getTrainFinishInfo(trainId), new ProgressSubscriber<>(new HttpOnNextListener<TrainFinishDataBean>() {
            @Override
            public void onNext(TrainFinishDataBean bean) {
                mView.showTrainFinishData(bean);
            }

            // The view gets the received errorInfo, as the other methods in this class pass
            // it on.
            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.showTrainFinishError(errorInfo);
            }

        }));
    }

    /**
     * Loads the feedback questions for a train from AiPlanService.
     */
    @Override
    public void getAiPlanTrainFeedBack(String trainId) {
        addSubscription(HttpManager.getService(AiPlanService.class)
                .getAiPlanFeedBack(trainId), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanFeedBackQuestionDataBean>() {
            @Override
            public void onNext(AiPlanFeedBackQuestionDataBean bean) {
                mView.getFeedBackQuestionSuccess(bean);
            }


            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getFeedBackQuestionError(errorInfo);
            }

        }));
    }

    /**
     * optionIds is forwarded as one string without splitting or joining, so any combining of
     * several option ids must be done by the caller.
     */
    @Override
    public void commitFeedBackAnswer(String feedBackId, String optionIds) {
        addSubscription(HttpManager.getService(AiPlanService.class)
                .commitFeedBack(feedBackId,optionIds), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                mView.commitFeedBackSuccess(bean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.commitFeedBackError(errorInfo);
            }

        }));
    }

    /**
     * Marks the train through OrderAndPlanApiService; the view gets the server's MessageBean on
     * success.
     */
    @Override
    public void markTrain(String trainId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class)
                .markTrain(trainId), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                mView.markTrainSuccess(bean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.markTrainError(errorInfo);
            }

        }));
    }
}
