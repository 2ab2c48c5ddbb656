/*
 * Requests one page of coin change records from the pay API and passes it to the balance view. The
 * state argument chooses between a load-more callback and a list-success callback, and errors go
 * to getCoinChangeListError.
 */
package com.selbeto.health.di.pay.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.pay.contract.MyBalanceContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.CoinChangeListDataBean;
import com.selbeto.health.http.service.PayApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MyBalancePresenter extends BasePresenterImpl<MyBalanceContract.View> implements MyBalanceContract.Presenter {
    @Override
    public void getCoinChangetList(int page, int pagerNum, final int state) {
        addSubscription(HttpManager.getService(PayApiService.class).getCoinChangeList(page, pagerNum),
                new ProgressSubscriber<>(new HttpOnNextListener<CoinChangeListDataBean>(){
                    @Override
                    public void onNext(CoinChangeListDataBean model) {
                        // Equality with AppConstants.TWO_OBJECT selects loadMoreCoinChangeList;
                        // any other state value falls through to getCoinChangeListSuccess.
                        if (state == AppConstants.TWO_OBJECT) {
                            mView.loadMoreCoinChangeList(model);
                        } else {
                            mView.getCoinChangeListSuccess(model);
                        }
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getCoinChangeListError(errorInfo);
                    }
                }));
    }
}
