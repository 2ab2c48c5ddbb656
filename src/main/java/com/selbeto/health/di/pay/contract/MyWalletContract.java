/*
 * Contract for loading one user's profile: the presenter takes a user id, and the view gets either
 * a UserInfoModelBean or an ErrorInfo.
 */
package com.selbeto.health.di.pay.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

public interface MyWalletContract {

    interface Presenter{
        void getUserInfo(String userId);
    }

    interface View extends BaseView{
        void getUserInfoSuccess(UserInfoModelBean dataBean);
        void getUserInfoError(ErrorInfo errorInfo);
    }
}
