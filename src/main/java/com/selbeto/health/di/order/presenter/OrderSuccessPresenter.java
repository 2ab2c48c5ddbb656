/*
 * Presenter that pages through a doctor search, invites a doctor to an order and loads the user's
 * current order, using three services: doctor, order and home. getDoctorList sends each page
 * either to a load-more callback or to a full-list callback, depending on the state it was given.
 * inviteDoctor also checks the reply message, because a normal onNext can still carry a failed
 * invitation, which it turns into an ErrorInfo. getNowOrder forwards its result unchanged.
 */
package com.selbeto.health.di.order.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderSuccessContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.service.DoctorApiService;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderSuccessPresenter extends BasePresenterImpl<OrderSuccessContract.View>
        implements OrderSuccessContract.Presenter {

    @Override
    public void getDoctorList(int pageSize, final int page, final int state) {
        // The search keyword is always empty, and page and pageSize are sent as strings in the
        // order page then pageSize, which is the reverse of this method's own parameter order.
        addSubscription(HttpManager.getService(DoctorApiService.class).
                        searchDoctors("", page + "", pageSize + ""),
                new ProgressSubscriber<>(new HttpOnNextListener<InviteDoctorListDataBean>() {
                    @Override
                    public void onNext(InviteDoctorListDataBean dataBean) {
                        // Only state equal to AppConstants.TWO_OBJECT adds results as another
                        // page; any other state value replaces the list with this page.
                        if (state == AppConstants.TWO_OBJECT) {
                            mView.showLoadMore(dataBean);
                        } else {
                            mView.showDoctorList(dataBean);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                }));
    }

    @Override
    public void inviteDoctor(String orderNo, String chiefDoctorId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class)
                        .inviteOrder(orderNo, chiefDoctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean dataBean) {
                        // An invitation counts as successful only when the message exactly matches
                        // this literal; any other text goes to the error callback.
                        if (dataBean.getMessage().equals("邀请成功")) {
                            mView.inviteSuccess(dataBean);
                        } else {
                            // A non-matching reply becomes an error: REQUEST_ERROR is given the
                            // server's message text and passed to inviteError, so the view shows
                            // what the server said.
                            ErrorInfo errorInfo = ErrorInfo.REQUEST_ERROR;
                            errorInfo.setMsg(dataBean.getMessage());
                            mView.inviteError(errorInfo);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.inviteError(errorInfo);
                    }
                }));
    }

    @Override
    public void getNowOrder(String userId) {
        // The current order comes from the home service, not from the order service that
        // inviteDoctor uses.
        addSubscription(HttpManager.getService(HomeApiService.class).getHomeNowOrder(userId),
                new ProgressSubscriber<>(new HttpOnNextListener<HomeNowOrderDataBean>() {
                    @Override
                    public void onNext(HomeNowOrderDataBean dataBean) {
                        mView.showNowOrder(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.showNowOrderError(errorInfo);
                    }
                }));
    }
}
