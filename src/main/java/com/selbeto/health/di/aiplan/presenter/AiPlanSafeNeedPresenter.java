/*
 * Presenter for AiPlanSafeNeedContract's view that fetches one piece of system copywriting from
 * HomeApiService by its id. Success and failure are each forwarded to a matching view callback
 * through the inherited addSubscription.
 */
package com.selbeto.health.di.aiplan.presenter;

import com.selbeto.health.di.aiplan.contract.AiPlanSafeNeedContract;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class AiPlanSafeNeedPresenter extends BasePresenterImpl<AiPlanSafeNeedContract.View> implements AiPlanSafeNeedContract.Presenter{
    @Override
    public void getSystemCopywriting(String systemId) {
        // The systemId selects which copywriting entry is requested and is not validated here. The
        // request is dropped if the view has already been detached.
        addSubscription(HttpManager.getService(HomeApiService.class).getSystemCopywriting(systemId), new ProgressSubscriber<>(new HttpOnNextListener<SystemCopywritingDataBean>() {
            @Override
            public void onNext(SystemCopywritingDataBean dataBean) {
                mView.getSystemCopywritingSuccess(dataBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getSystemCopywritingError(errorInfo);
            }
        }));
    }
}
