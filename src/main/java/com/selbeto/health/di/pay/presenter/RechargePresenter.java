/*
 * Supports the recharge view. getMoneyList fetches the selectable amounts, and the two order
 * methods request AliPay or Wx order data for a chosen channel and amount. Both order methods
 * report failure through the same getOrderError callback, and nothing is stored between calls.
 */
package com.selbeto.health.di.pay.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.pay.contract.RechargeContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;
import com.selbeto.health.http.service.PayApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class RechargePresenter extends BasePresenterImpl<RechargeContract.View> implements RechargeContract.Presenter {
    @Override
    public void getMoneyList() {
        // The product list request takes the fixed string "1" as its only argument, whatever the
        // caller wants.
        addSubscription(HttpManager.getService(PayApiService.class).getProductList("1"),
                new ProgressSubscriber<>(new HttpOnNextListener<PayMoneyNumListDataBean>(){
                    @Override
                    public void onNext(PayMoneyNumListDataBean model) {
                        mView.getMoneyListSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getMoneyListError(errorInfo);
                    }
                }));
    }
    @Override
    public void getAliPayOrderInfo(String channel, int money) {
        addSubscription(HttpManager.getService(PayApiService.class).getAliPayOrder(channel,money),
                new ProgressSubscriber<>(new HttpOnNextListener<AliPayOrderInfoDataBean>(){
                    @Override
                    public void onNext(AliPayOrderInfoDataBean model) {
                        mView.getAliOrderSuccess(model);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getOrderError(errorInfo);
                    }
                }));
    }
    @Override
    public void getWxPayOrderInfo(String channel, int money) {
        addSubscription(HttpManager.getService(PayApiService.class).getWxPayOrder(channel,money),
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
}
