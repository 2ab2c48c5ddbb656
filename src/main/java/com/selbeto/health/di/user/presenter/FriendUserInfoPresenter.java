/*
 * Fetches a friend's profile from UserApiService and forwards either the bean or the whole
 * ErrorInfo to the view through mView.
 */
package com.selbeto.health.di.user.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.user.contract.FriendUserInfoContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.FriendInfoDataBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class FriendUserInfoPresenter extends BasePresenterImpl<FriendUserInfoContract.View> implements FriendUserInfoContract.Presenter {
    @Override
    public void getFriendUserInfo(String userId, String friendUuId) {
        // The third argument to getFriendInfo is always 0 here, so callers cannot choose it;
        // userId and friendUuId are passed in that order.
        addSubscription(HttpManager.getService(UserApiService.class).getFriendInfo(userId,friendUuId,0), new ProgressSubscriber<>(new HttpOnNextListener<FriendInfoDataBean>() {
            @Override
            public void onNext(FriendInfoDataBean bean) {
                mView.getInfoSuccess(bean);
            }


            @Override
            public void onError(ErrorInfo errorInfo) {
                // Unlike the login presenters, this one passes the error whole rather than
                // reducing it to its message.
                mView.getInfoError(errorInfo);
            }
        }));
    }
}
