/*
 * Fetches opinions for a start and end time and routes the result to one of two view callbacks.
 * The status argument is never sent to the server. It only decides whether the data is treated as
 * more rows for an existing list or as a fresh list. Errors go to getOpinionListError in both
 * cases.
 */
package com.selbeto.health.di.opinion.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.opinion.contract.OpinionListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OpinionListDataBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OpinionListPresenter extends BasePresenterImpl<OpinionListContract.View> implements OpinionListContract.Presenter {

    @Override
    public void getOpinionList(String startTime, String endTime, int status) {
        addSubscription(HttpManager.getService(UserApiService.class).getOpinionList(startTime, endTime)
                , new ProgressSubscriber<>(new HttpOnNextListener<OpinionListDataBean>() {
                    @Override
                    public void onNext(OpinionListDataBean data) {
                        // The status is captured by the listener and checked only when data
                        // arrives. A value equal to AppConstants.TWO_OBJECT appends through
                        // loadMoreOpinion, and any other value replaces the list.
                        if (status == AppConstants.TWO_OBJECT) {
                            mView.loadMoreOpinion(data);
                        } else {
                            mView.getOpinionList(data);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.getOpinionListError(error);
                    }
                }));
    }

}
