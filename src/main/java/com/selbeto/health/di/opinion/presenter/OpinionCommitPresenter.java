/*
 * Submits opinion text through the user API and sends the result back to the attached view. The
 * request is handed to addSubscription, so its lifetime follows the base presenter's
 * subscriptions. The listener maps onNext to commitOpinionSuccess and onError to commitError.
 */
package com.selbeto.health.di.opinion.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.opinion.contract.OpinionCommitContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OpinionCommitPresenter extends BasePresenterImpl<OpinionCommitContract.View> implements OpinionCommitContract.Presenter {

    @Override
    public void commitOpinion(String content) {
        // The content is passed to the service unchanged, so any empty or length check has to
        // happen before this call.
        addSubscription(HttpManager.getService(UserApiService.class).commitOpinion(content)
                ,new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean data) {
                        mView.commitOpinionSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.commitError(error);
                    }
                }));
    }
}
