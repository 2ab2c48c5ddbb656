/*
 * Lets a user rate a doctor. Each method gets DoctorApiService from HttpManager, registers the
 * call through addSubscription wrapped in a ProgressSubscriber, and sends the result to the
 * attached view. Loading the star and label choices and posting a comment are independent requests
 * that share one failure callback on the view.
 */
package com.selbeto.health.di.health.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.health.contract.CommentDoctorContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentStarLabDataBean;
import com.selbeto.health.http.service.DoctorApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class CommentDoctorPresenter extends BasePresenterImpl<CommentDoctorContract.View> implements CommentDoctorContract.Presenter {

    @Override
    public void commentDoctor(String doctorId, int antiScore, String content, String labelId) {
        // All four arguments go to the service unchanged; this presenter does no range check on
        // the score and no check for empty content or label.
        addSubscription(HttpManager.getService(DoctorApiService.class).commentDoctor(doctorId, antiScore, content, labelId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean result) {
                        mView.commentSuccess(result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.commentError(errorInfo);
                    }
                }));
    }

    @Override
    public void getCommentStarLabList() {
        addSubscription(HttpManager.getService(DoctorApiService.class).getCommentStarLab(),
                new ProgressSubscriber<>(new HttpOnNextListener<DoctorCommentStarLabDataBean>() {
                    @Override
                    public void onNext(DoctorCommentStarLabDataBean result) {
                        mView.showCommentStarLabList(result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // This reuses commentError, the callback that commentDoctor also uses, so
                        // the view learns of a failed label load the same way it learns of a
                        // failed submission and cannot tell the two apart from this callback.
                        mView.commentError(errorInfo);
                    }
                }));
    }
}
