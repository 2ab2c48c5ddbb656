/*
 * Declares phone-binding and verification-code requests; both error callbacks take a message
 * String, so the view never sees the ErrorInfo object itself.
 */
package com.selbeto.health.di.user.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

public interface UserBindingPhoneContract {

    interface View extends BaseView {
        void onToBindingPhone(UserInfoModelBean data);
        void onToBindingPhoneError(String errorMsg);
        void onGetLoginPhoneCode(MessageBean data);
        void onGetLoginPhoneCodeError(String errorMsg);
    }


    interface Presenter {
        /**
         * openId and unionId travel in one request together with the phone number and the code.
         */
        void toBindingPhone(String mobile, String verifyCode, String openId, String unionId);
        void getLoginPhoneCode(String mobile);
    }
}
