/*
 * Fetches a user's orders for a time range and picks the view callback when the data arrives.
 * Status is used only on the client and is not passed to getOrder. It separates a load-more result
 * from a fresh list. Any failure goes to onGetOrderListError.
 */
package com.selbeto.health.di.order.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.MyOrderListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OrderListBean;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MyOrderListPresenter extends BasePresenterImpl<MyOrderListContract.View> implements MyOrderListContract.Presenter {

    @Override
    public void getOrderList(String startTime, String endTime, String userId, Integer status) {
        addSubscription(HttpManager.getService(UserApiService.class).getOrder(startTime, endTime, userId)
                , new ProgressSubscriber<>(new HttpOnNextListener<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean data) {
                        // Status is an Integer compared with ==. A null status throws a
                        // NullPointerException during unboxing inside onNext, not when the call is
                        // made.
                        if(status == AppConstants.TWO_OBJECT) {
                            mView.loadMore(data);
                        }else {
                            mView.onGetOrderList(data);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.onGetOrderListError(error);
                    }
                }));
    }
}
