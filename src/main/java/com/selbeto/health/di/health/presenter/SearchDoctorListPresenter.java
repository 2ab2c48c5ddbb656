/*
 * Runs a doctor search screen: getDoctorList fetches keyword search results one page at a time,
 * and inviteDoctor asks to invite a chosen doctor into a plan. Both report their results to the
 * attached view. A search first calls the base unsubscribe and only then registers its own
 * request. An invitation is registered without that step, so it is added next to whatever is
 * already subscribed.
 */
package com.selbeto.health.di.health.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.health.contract.SearchDoctorListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorSearchDataBean;
import com.selbeto.health.http.service.DoctorApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class SearchDoctorListPresenter extends BasePresenterImpl<SearchDoctorListContract.View> implements SearchDoctorListContract.Presenter {
    @Override
    public void getDoctorList(String pageNum, String pageSize, String keyword, Integer state) {
        // This is called before addSubscription, so whatever the base unsubscribe releases is
        // released ahead of the new search rather than after it.
        super.unsubscribe();
        addSubscription(HttpManager.getService(DoctorApiService.class).searchDoctors(pageNum, pageSize, keyword),
                new ProgressSubscriber<>(new HttpOnNextListener<DoctorSearchDataBean>() {
                    @Override
                    public void onNext(DoctorSearchDataBean result) {
                        // When state equals AppConstants.TWO_OBJECT, the page goes to loadMore.
                        // Any other value sends it to onGetDoctorList as a new result.
                        if (state == AppConstants.TWO_OBJECT) {
                            mView.loadMore(result);
                        } else {
                            mView.onGetDoctorList(result);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.onGetDoctorListError(errorInfo);
                    }
                }));
    }

    @Override
    public void inviteDoctor(String doctorId, String planId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).inviteOrder(doctorId, planId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean result) {
                        // A delivered response still counts as a failure unless its message
                        // exactly equals the fixed success text. In that case the server's message
                        // is put into ErrorInfo.REQUEST_ERROR and reported through inviteError.
                        if (result.getMessage().equals("邀请成功")) {
                            mView.inviteSuccess(result);
                        } else {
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
