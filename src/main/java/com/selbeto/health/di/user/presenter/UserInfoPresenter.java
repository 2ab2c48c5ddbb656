/*
 * Loads a user's profile and checks for an app update through UserApiService, passing each result
 * to the view. Both requests are registered with addSubscription and a ProgressSubscriber; the
 * profile error is reduced to its message, while the update error is passed unchanged, matching
 * the two view signatures.
 */
package com.selbeto.health.di.user.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.user.contract.UserInfoContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.CheckUpdateDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Override
    public void getUserInfo(String userUuid) {
        // mView is read when the response arrives, not when the request starts, so the view must
        // still be set at that point.
        addSubscription(HttpManager.getService(UserApiService.class).getUserInfo(userUuid), new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
            @Override
            public void onNext(UserInfoModelBean data) {
                mView.onGetUserInfo(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.onGetUserInfoError(errorInfo.getMsg());
            }
        }));
    }

    @Override
    public void checkUpdate(String version) {
        // The result bean goes to checkUpdateSuccess as is; this presenter does not inspect it, so
        // deciding whether an update is needed is left to the view.
        addSubscription(HttpManager.getService(UserApiService.class)
                .checkUpdate(version), new ProgressSubscriber<>( new HttpOnNextListener<CheckUpdateDataBean>() {
            @Override
            public void onNext(CheckUpdateDataBean bean) {
                mView.checkUpdateSuccess(bean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.checkUpdateError(errorInfo);
            }
        }));
    }
}
