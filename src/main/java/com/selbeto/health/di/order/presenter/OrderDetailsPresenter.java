/*
 * Loads one order's details for the details view: getOrderDetails sends the order number and plan
 * type through the shared order service, and a ProgressSubscriber registered with addSubscription
 * passes the parsed OrderDetailsBean to onGetOrderDetails or the ErrorInfo to
 * onGetOrderDetailsError.
 */
package com.selbeto.health.di.order.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderDetailsContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OrderDetailsBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderDetailsPresenter extends BasePresenterImpl<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {

    @Override
    public void getOrderDetails(String userId, String orderNo, String planType) {

        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).
                        getOrderDetails(orderNo, planType),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderDetailsBean>() {
                    @Override
                    public void onNext(OrderDetailsBean dataBean) {
                        // The bean goes to the view unchanged, so the view handles any missing
                        // fields.
                        mView.onGetOrderDetails(dataBean);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.onGetOrderDetailsError(errorInfo);
                    }
                }));
    }
}
