/*
 * Runs the login screen's requests through UserApiService: verification code, phone login,
 * authorization and a device-info upload. Each method registers its call with addSubscription and
 * a ProgressSubscriber around a listener. Successful responses go to the matching view callback,
 * and error callbacks get only errorInfo.getMsg(). The upload differs: its listener leaves both
 * callbacks empty, so the view hears nothing about it.
 */
package com.selbeto.health.di.user.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.user.contract.UserLoginContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class UserPresenter extends BasePresenterImpl<UserLoginContract.View> implements UserLoginContract.Presenter {


    @Override
    public void getLoginPhoneCode(String mobile) {
        // Same request as in UserBindingPhonePresenter, but reported to the login view's code
        // callbacks.
        addSubscription(HttpManager.getService(UserApiService.class).getLoginPhoneCode(mobile), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean data) {
                mView.onGetLoginPhoneCode(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // The login view shows only the message; the other ErrorInfo fields are not passed
                // on.
                mView.onGetLoginPhoneCodeError(errorInfo.getMsg());
            }
        }));
    }

    @Override
    public void toPhoneLogin(String mobile, String verifyCode) {
        // mobile and verifyCode are sent as given; this presenter checks neither of them for being
        // empty.
        addSubscription(HttpManager.getService(UserApiService.class).toPhoneLogin(mobile, verifyCode), new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
            @Override
            public void onNext(UserInfoModelBean data) {
                mView.onToPhoneLogin(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.onToPhoneLoginError(errorInfo.getMsg());
            }
        }));
    }

    @Override
    public void toAuthorized(String value1, String value2, String value3, String value4,String value5) {
        // value1 to value5 keep their order into toAuthorized; a successful reply calls
        // onToAuthorized with the user info.
        addSubscription(HttpManager.getService(UserApiService.class).toAuthorized(value1, value2, value3, value4,value5), new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
            @Override
            public void onNext(UserInfoModelBean data) {
                mView.onToAuthorized(data);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.onToPhoneLoginError(errorInfo.getMsg());
            }
        }));
    }

    @Override
    public void uploadUserPhoneInfo(int type, String deviceId, String modelName, String osName, String osVersion, String appVersionName, String appPackageName,
                                    String appVersionCode, String memory,String screenDpi,String screenSize) {
        // Eleven device values go out in the order of the signature, with type as the only int;
        // any reordering has to change both signatures together.
        addSubscription(HttpManager.getService(UserApiService.class)
                .uploadUserPhoneInfo(type, deviceId, modelName, osName, osVersion, appVersionName, appPackageName, appVersionCode
                ,memory,screenDpi,screenSize), new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean data) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        }));
    }
}
