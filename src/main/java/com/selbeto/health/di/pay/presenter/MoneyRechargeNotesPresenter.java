/*
 * Fetches one page of recharge records from the pay API and hands the result to the view. The
 * state argument decides which success callback gets the page, and any failure goes to
 * getListError.
 */
package com.selbeto.health.di.pay.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.pay.contract.MoneyRechargeNotesContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.RechargeListDataBean;
import com.selbeto.health.http.service.PayApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MoneyRechargeNotesPresenter extends BasePresenterImpl<MoneyRechargeNotesContract.View> implements MoneyRechargeNotesContract.Presenter {
    @Override
    public void getRechargeList(int page, int pagerNum, final int state) {
        addSubscription(HttpManager.getService(PayApiService.class).getMoneyRechargeList(page, pagerNum),
                new ProgressSubscriber<>(new HttpOnNextListener<RechargeListDataBean>(){
                    @Override
                    public void onNext(RechargeListDataBean model) {
                        // Only a state equal to AppConstants.TWO_OBJECT takes the loadMoreList
                        // path; every other value, including zero or negative ones, is reported
                        // through getListSuccess.
                        if (state == AppConstants.TWO_OBJECT) {
                            mView.loadMoreList(model);
                        } else {
                            mView.getListSuccess(model);
                        }
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getListError(errorInfo);
                    }
                }));
    }
}
