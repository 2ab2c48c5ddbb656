/*
 * Serves the doctor details screen with four independent requests: the current order for a plan,
 * the doctor's profile, a page of the doctor's comments, and an invitation of the doctor into a
 * plan. Each one builds its call from a service obtained through HttpManager and hands it to
 * addSubscription inside a ProgressSubscriber. It then routes the outcome to a matching success or
 * error callback on mView. The presenter keeps no fields of its own, so the calls can run in any
 * order, and paging and load mode come entirely from the caller's arguments.
 */
package com.selbeto.health.di.health.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.health.contract.DoctorDetailsContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentDataBean;
import com.selbeto.health.http.bean.doctor.DoctorDetailDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.service.DoctorApiService;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class DoctorDetailsPresenter extends BasePresenterImpl<DoctorDetailsContract.View> implements DoctorDetailsContract.Presenter {

    @Override
    public void getNowOrder(String planId) {
        addSubscription(HttpManager.getService(HomeApiService.class).getHomeNowOrder(planId),
                new ProgressSubscriber<>(new HttpOnNextListener<HomeNowOrderDataBean>() {
                    @Override
                    public void onNext(HomeNowOrderDataBean result) {
                        mView.showNowOrder(result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.showNowOrderError(errorInfo);
                    }
                }));
    }

    @Override
    public void getDoctorDetails(String id) {
        addSubscription(HttpManager.getService(DoctorApiService.class).getDoctorDetails(id),
                new ProgressSubscriber<>(new HttpOnNextListener<DoctorDetailDataBean>() {
                    @Override
                    public void onNext(DoctorDetailDataBean result) {
                        mView.onGetDoctorDetails(result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.onGetDoctorDetailsError(errorInfo);
                    }
                }));

    }

    @Override
    public void getCommentlist(String id, String pageNum, String pageSize, Integer state) {
        // state is not sent to the server. It only chooses which view callback receives the page,
        // so one request serves both a first load and an appended page.
        addSubscription(HttpManager.getService(DoctorApiService.class).getCommentlist(id, pageNum, pageSize),
                new ProgressSubscriber<>(new HttpOnNextListener<DoctorCommentDataBean>() {
                    @Override
                    public void onNext(DoctorCommentDataBean result) {
                        // When state equals AppConstants.TWO_OBJECT, the page goes to loadMore to
                        // be added to what is shown. Any other value sends it to onGetCommentlist
                        // instead.
                        if (state == AppConstants.TWO_OBJECT) {
                            mView.loadMore(result);
                        } else {
                            mView.onGetCommentlist(result);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Only the message text is passed on here, while the other error paths in
                        // this presenter hand the whole ErrorInfo to the view.
                        mView.onGetCommentlistError(errorInfo.getMsg());
                    }
                }));

    }

    @Override
    public void inviteDoctor(String doctorId, String planId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).inviteOrder(doctorId, planId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean result) {
                        // A response that arrives through onNext is not enough. Only an exact
                        // match with the fixed success message counts as an accepted invitation,
                        // and any other message is turned into an error.
                        if (result.getMessage().equals("邀请成功")) {
                            mView.inviteSuccess(result);
                        } else {
                            // Takes ErrorInfo.REQUEST_ERROR and puts the server's message into it,
                            // so inviteError shows the text the server sent back.
                            ErrorInfo errorInfo = ErrorInfo.REQUEST_ERROR;
                            errorInfo.setMsg(result.getMessage());
                            mView.inviteError(errorInfo);
                        }

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.inviteError(errorInfo);
                    }
                }));
    }
}
