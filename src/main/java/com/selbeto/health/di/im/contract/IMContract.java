/*
 * Pairs the chat screen's view and presenter. The presenter asks for the friend list and a Rong
 * token, and each request has a success callback with its data bean and an error callback with
 * ErrorInfo.
 */
package com.selbeto.health.di.im.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.FriendListInfoDataBean;
import com.selbeto.health.http.bean.user.RongTokenDataBean;

public interface IMContract {

    interface View extends BaseView{
        void showFriendListSuccess(FriendListInfoDataBean friendListInfoBean);
        void showFriendListError(ErrorInfo errorInfo);

        void getRongTokenSuccess(RongTokenDataBean rongTokenBean);
        void getRongTokenError(ErrorInfo errorInfo);
    }

    interface Presenter{
        void getFriendsList(String doctorId,int pageSize);
        void getRongToken();
    }


}
