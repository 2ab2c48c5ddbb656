/*
 * Declares user-profile and update-check requests; the profile error arrives as a message String,
 * while the update-check error arrives as the whole ErrorInfo.
 */
package com.selbeto.health.di.user.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.CheckUpdateDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

public interface UserInfoContract {
    interface View extends BaseView {
        void onGetUserInfo(UserInfoModelBean data);
        void onGetUserInfoError(String msg);
        void checkUpdateSuccess(CheckUpdateDataBean bean);
        void checkUpdateError(ErrorInfo error);
    }

    interface Presenter {
        void getUserInfo(String userUuid);
        /**
         * version is sent as a String, so the caller picks its format.
         */
        void checkUpdate(String version);
    }
}
