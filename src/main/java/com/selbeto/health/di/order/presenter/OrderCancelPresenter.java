/*
 * Sends an order cancellation with a reason id and free-text reason through the order API. The
 * server's cancellation data or error is passed straight to the view. The request is registered
 * through addSubscription like the other presenters.
 */
package com.selbeto.health.di.order.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderCancelContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.OrderCancelDataBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderCancelPresenter extends BasePresenterImpl<OrderCancelContract.View> implements OrderCancelContract.Presenter {

    @Override
    public void cancelOrder(String orderId, String reasonId,String reason) {
        // The three arguments are passed through unchanged, so the presenter does not check
        // whether a reason id or text is present.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).cancelOrder(orderId, reasonId,reason)
                , new ProgressSubscriber<>(new HttpOnNextListener<OrderCancelDataBean>() {
                    @Override
                    public void onNext(OrderCancelDataBean data) {
                        mView.cancelOrderSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.cancelOrderError(error);
                    }
                }));
    }
}
