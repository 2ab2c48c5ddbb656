/*
 * Fetches the doctor's friend list and a Rong token from UserApiService and delivers each result
 * or ErrorInfo to the IMContract view. Both methods register the service observable with
 * addSubscription, wrapping an HttpOnNextListener in a ProgressSubscriber. This class keeps no
 * state.
 */
package com.selbeto.health.di.im.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.im.contract.IMContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.FriendListInfoDataBean;
import com.selbeto.health.http.bean.user.RongTokenDataBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class IMPresenter extends BasePresenterImpl<IMContract.View> implements IMContract.Presenter {
    /**
     * doctorId and pageSize are passed unchanged to getMyFriendsList. This method sends no page
     * index.
     */
    @Override
    public void getFriendsList(String doctorId, int pageSize) {

        addSubscription(HttpManager.getService(UserApiService.class).getMyFriendsList(doctorId,pageSize),
                new ProgressSubscriber<>(new HttpOnNextListener<FriendListInfoDataBean>() {
                    @Override
                    public void onNext(FriendListInfoDataBean friendListInfoBean) {
                        mView.showFriendListSuccess(friendListInfoBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.showFriendListError(ex);
                    }
                }));
    }

    /**
     * Always passes the fixed string "0" to getRongToken, so the request takes no caller input.
     * The result or ErrorInfo goes to getRongTokenSuccess or getRongTokenError.
     */
    @Override
    public void getRongToken() {
        addSubscription(HttpManager.getService(UserApiService.class).getRongToken("0"),
                new ProgressSubscriber<>(new HttpOnNextListener<RongTokenDataBean>() {
                    @Override
                    public void onNext(RongTokenDataBean rongTokenBean) {
                        mView.getRongTokenSuccess(rongTokenBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.getRongTokenError(ex);
                    }
                }));
    }
}
