/*
 * Presenter that loads one page of the AI plan list and chooses which view callback receives it.
 * This lets one request serve both the first load and paging.
 */
package com.selbeto.health.di.aiplan.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.aiplan.contract.AiPlanListContract;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanListDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class AiPlanListPresenter extends BasePresenterImpl<AiPlanListContract.View> implements AiPlanListContract.Presenter {
    @Override
    public void getAiPlanList(int page, int pageSize, final int status) {
        addSubscription(HttpManager.getService(AiPlanService.class).getAiPlanList(page, pageSize), new ProgressSubscriber<>(new HttpOnNextListener<AiPlanListDataBean>() {
            @Override
            public void onNext(AiPlanListDataBean dataBean) {
                // When status equals AppConstants.TWO_OBJECT, the page goes to loadMoreAiPlanList
                // to be appended. Any other status sends it to getAiPlanListSuccess. Errors go to
                // getAiPlanListError in both cases.
                if (status == AppConstants.TWO_OBJECT.intValue()) {
                    mView.loadMoreAiPlanList(dataBean);
                } else {
                    mView.getAiPlanListSuccess(dataBean);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.getAiPlanListError(errorInfo);
            }
        }));
    }


}
