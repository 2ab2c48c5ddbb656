/*
 * Sends verification-code and phone-binding requests through UserApiService and reports the
 * results to the view. Each request is registered with addSubscription using a ProgressSubscriber;
 * on success the response bean goes to the view, and on error only errorInfo.getMsg() does.
 */
package com.selbeto.health.di.user.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.user.contract.UserBindingPhoneContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class UserBindingPhonePresenter extends BasePresenterImpl<UserBindingPhoneContract.View> implements UserBindingPhoneContract.Presenter {

    /**
     * Requests a login verification code for mobile, the same call UserPresenter makes, but
     * reports to the binding view.
     */
    @Override
    public void getLoginPhoneCode(String mobile) {
        addSubscription(HttpManager.getService(UserApiService.class).getLoginPhoneCode(mobile), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean data) {
                mView.onGetLoginPhoneCode(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.onGetLoginPhoneCodeError(errorInfo.getMsg());
            }
        }));
    }

    @Override
    public void toBindingPhone(String mobile, String verifyCode, String openId, String unionId) {
        // Arguments go to toPhoneBinding in the order mobile, verifyCode, openId, unionId;
        // swapping openId and unionId would still compile, since both are Strings.
        addSubscription(HttpManager.getService(UserApiService.class).toPhoneBinding(mobile, verifyCode, openId, unionId), new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
            @Override
            public void onNext(UserInfoModelBean data) {
                mView.onToBindingPhone(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // Only the message text reaches the view; the other ErrorInfo fields are dropped
                // here.
                mView.onToBindingPhoneError(errorInfo.getMsg());
            }
        }));
    }
}
