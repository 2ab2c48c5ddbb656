/*
 * Loads one page of the doctors linked to a user id through UserApiService. It hands the page to
 * the view either as a fresh list or as an extra page, and reports failures through
 * onGetDoctorListError.
 */
package com.selbeto.health.di.health.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.health.contract.MyDoctorListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.DoctorListBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MyDoctorListPresenter extends BasePresenterImpl<MyDoctorListContract.View> implements MyDoctorListContract.Presenter {
    @Override
    public void getDoctorList(String userId, String pageNum, String pageSize, Integer state) {
        // pageNum and pageSize go to the server as strings, unchanged. state stays local and
        // decides only how the result is delivered.
        addSubscription(HttpManager.getService(UserApiService.class).getDoctor(userId, pageNum, pageSize),
                new ProgressSubscriber<>(new HttpOnNextListener<DoctorListBean>() {
                    @Override
                    public void onNext(DoctorListBean result) {
                        // When state equals AppConstants.TWO_OBJECT, the page is added through
                        // loadMore. Any other value sends it to onGetDoctorList, which receives it
                        // as a new result.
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
}
