/*
 * Declares the login screen's flows: phone login, a verification-code request, authorization with
 * five string values, and a device-info upload that has no view callback. Errors reach the view as
 * message strings.
 */
package com.selbeto.health.di.user.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

public interface UserLoginContract {

    interface View extends BaseView {
        void onToPhoneLogin(UserInfoModelBean data);
        void onToPhoneLoginError(String errorMsg);

        void onGetLoginPhoneCode(MessageBean data);
        void onGetLoginPhoneCodeError(String errorMsg);

        void onToAuthorized(UserInfoModelBean data);
        void onToAuthorizedError(String errorMsg);
    }


    interface Presenter {
        void toPhoneLogin(String mobile, String verifyCode);
        void getLoginPhoneCode(String mobile);
        /**
         * The five values are passed by position to the server call, so their order must match
         * UserApiService.toAuthorized.
         */
        void toAuthorized(String value1, String value2, String value3, String value4,String value5);


        void uploadUserPhoneInfo(int type, String deviceId, String modelName, String osName, String osVersion, String appVersionName, String appPackageName, String appVersionCode, String memory, String screenDpi, String screenSize);
    }
}
