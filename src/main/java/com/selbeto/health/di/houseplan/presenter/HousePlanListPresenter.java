/*
 * Loads house plan pages and deletes plans through HousePlanApiService, reporting each outcome to
 * HousePlanListContract.View. A list request carries a state flag that decides, when the page
 * arrives, whether the view gets the page as a fresh list or as an appended one. Requests are
 * registered with addSubscription using a ProgressSubscriber wrapping the callbacks.
 */
package com.selbeto.health.di.houseplan.presenter;

import com.selbeto.health.config.AppConstants;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.houseplan.contract.HousePlanListContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.houseplan.HousePlanListDataBean;
import com.selbeto.health.http.service.HousePlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class HousePlanListPresenter extends BasePresenterImpl<HousePlanListContract.View> implements HousePlanListContract.Presenter {


    /**
     * state is not sent to the server. The listener captures it and reads it only in onNext; only
     * doctorIdPaginationVo and pageSize reach getHousePlanList.
     */
    @Override
    public void getHousePlanList(int doctorIdPaginationVo, int pageSize,int state) {
        addSubscription(HttpManager.getService(HousePlanApiService.class).getHousePlanList(doctorIdPaginationVo,pageSize),
                new ProgressSubscriber<>(new HttpOnNextListener<HousePlanListDataBean>() {
                    @Override
                    public void onNext(HousePlanListDataBean housePlanListDataBean) {
                        // this state marks a load-more request, which appends to the list
                        if (state== AppConstants.TWO_OBJECT) {
                            mView.loadMoreHousePlanList(housePlanListDataBean);
                        }else {
                            mView.getHousePlanListSuccess(housePlanListDataBean);
                        }

                    }

                    // Fresh loads and load-more requests both fail into getHousePlanListError, so
                    // this callback does not tell the view which kind of request failed.
                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.getHousePlanListError(ex);
                    }
                }));
    }

    @Override
    public void deleteHousePlan(String planId) {
        addSubscription(HttpManager.getService(HousePlanApiService.class).deleteHousePlan(planId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {
                        mView.deleteHousePlanSuccess(messageBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        // The delete failure carries the ErrorInfo, separate from list errors, so
                        // the view can tell a failed deletion from a failed load.
                        mView.deleteHousePlanError(ex);
                    }
                }));
    }
}
