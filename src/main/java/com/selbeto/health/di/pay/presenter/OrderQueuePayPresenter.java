/*
 * Drives the payment step for a queued order. It reads the order's pay info, requests AliPay or Wx
 * pay order data, pays through hzCoinPayOrder, cancels the pay order, publishes a free order and
 * reads user info. Each method issues one request through HttpManager and addSubscription, then
 * forwards the response or ErrorInfo to a matching view callback. The methods keep no state
 * between calls beyond the inherited view reference, so the view decides the order in which they
 * run.
 */
package com.selbeto.health.di.pay.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.pay.contract.OrderQueuePayContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.OrderQueuePayInfoDataBean;
import com.selbeto.health.http.bean.pay.PayHzCoinDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.http.service.PayApiService;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderQueuePayPresenter extends BasePresenterImpl<OrderQueuePayContract.View> implements OrderQueuePayContract.Presenter {
    @Override
    public void getOrderQueuePayInfo(String orderId) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getQueueOrderPayInfo(orderId),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderQueuePayInfoDataBean>(){
                    @Override
                    public void onNext(OrderQueuePayInfoDataBean model) {
                        mView.getQueuePayOrderInfo(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getQueuePayOrderError(errorInfo);
                    }
                }));
    }
    @Override
    public void getAliPayOrderInfo(int id) {
        addSubscription(HttpManager.getService(PayApiService.class).getAliPayOrder("1",id),
                new ProgressSubscriber<>(new HttpOnNextListener<AliPayOrderInfoDataBean>(){
                    @Override
                    public void onNext(AliPayOrderInfoDataBean model) {
                        mView.getAliOrderSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // This shares getOrderError with the Wx request below, so the view cannot
                        // tell from the callback alone which pay request failed.
                        mView.getOrderError(errorInfo);
                    }
                }));
    }
    @Override
    public void getWxPayOrderInfo(int id) {
        // Uses the same fixed "1" first argument as the AliPay request; only the service method,
        // the result bean and the success callback differ.
        addSubscription(HttpManager.getService(PayApiService.class).getWxPayOrder("1",id),
                new ProgressSubscriber<>(new HttpOnNextListener<WxPayOrderInfoDataBean>(){
                    @Override
                    public void onNext(WxPayOrderInfoDataBean model) {
                        mView.getWxOrderSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getOrderError(errorInfo);
                    }
                }));
    }
    @Override
    public void cancelPayOrder(String id) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).cancelPayOrder(id),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>(){
                    @Override
                    public void onNext(MessageBean model) {
                        mView.cancelPaySuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.cancelPayError(errorInfo);
                    }
                }));
    }
    @Override
    public void payHzCoin(String id) {
        addSubscription(HttpManager.getService(PayApiService.class).hzCoinPayOrder(id),
                new ProgressSubscriber<>(new HttpOnNextListener<PayHzCoinDataBean>(){
                    @Override
                    public void onNext(PayHzCoinDataBean model) {
                        mView.payHzCoinSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.payHzCoinError(errorInfo);
                    }
                }));
    }
    @Override
    public void publishFreeOrder(String id) {
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).publishFreeOrder(id),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>(){
                    @Override
                    public void onNext(MessageBean model) {
                        mView.publishFreeSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.publishFreeError(errorInfo);
                    }
                }));
    }
    @Override
    public void getUserInfo(String TAG) {
        addSubscription(HttpManager.getService(UserApiService.class).getUserInfo(TAG),
                new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>(){
                    @Override
                    public void onNext(UserInfoModelBean model) {
                        mView.getUserInfoSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getUserInfoError(errorInfo);
                    }
                }));
    }
}
