/*
 * Loads user info for the wallet view through the user API and reports either the model or the
 * ErrorInfo to the view.
 */
package com.selbeto.health.di.pay.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.pay.contract.MyWalletContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MyWalletPresenter extends BasePresenterImpl<MyWalletContract.View> implements MyWalletContract.Presenter {
    @Override
    public void getUserInfo(String TAG) {
        addSubscription(
                HttpManager.getService(UserApiService.class).getUserInfo(TAG),
                new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
                    @Override
                    public void onNext(UserInfoModelBean o) {
                        mView.getUserInfoSuccess(o);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getUserInfoError(errorInfo);
                    }
                }));
    }
}
