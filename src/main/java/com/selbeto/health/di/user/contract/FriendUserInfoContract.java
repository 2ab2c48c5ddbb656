/*
 * Declares one request for a friend's profile by user id and friend id, answered by a bean on
 * success or an ErrorInfo on error.
 */
package com.selbeto.health.di.user.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.FriendInfoDataBean;

public interface FriendUserInfoContract {
    interface View extends BaseView {
       void getInfoSuccess(FriendInfoDataBean bean);
       void getInfoError(ErrorInfo errorInfo);
    }

    interface Presenter {
        void getFriendUserInfo(String userId,String friendUuId);
    }
}
