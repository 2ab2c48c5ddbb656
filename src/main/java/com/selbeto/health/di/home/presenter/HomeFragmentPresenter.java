/*
 * Fetches two pieces of home-screen data from HomeApiService: the current order for a doctor and a
 * paged list of dynamic entries. Each result goes to the HomeFragmentContract view. Each method
 * builds the request observable, wraps an HttpOnNextListener in a ProgressSubscriber, and passes
 * both to addSubscription from BasePresenterImpl. The listener's onNext or onError then calls back
 * into the inherited mView.
 */
package com.selbeto.health.di.home.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.home.contract.HomeFragmentContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNewDynamDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class HomeFragmentPresenter extends BasePresenterImpl<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {


    /**
     * On failure the ErrorInfo is forwarded unchanged to showNowOrderError, so the view gets the
     * failure details along with the callback.
     */
    @Override
    public void getNowOrder(String doctorId) {
        addSubscription(HttpManager.getService(HomeApiService.class).getHomeNowOrder(doctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<HomeNowOrderDataBean>() {
                    @Override
                    public void onNext(HomeNowOrderDataBean homeNowOrderDataBean) {
                        mView.showNowOrder(homeNowOrderDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.showNowOrderError(ex);
                    }
                }));
    }

    /**
     * page is passed unchanged to getHomeNewDynam. This class keeps no paging state, so the caller
     * decides which page to ask for next.
     */
    @Override
    public void getDynamicList(int page) {

        addSubscription(HttpManager.getService(HomeApiService.class).getHomeNewDynam(page),
                new ProgressSubscriber<>(new HttpOnNextListener<HomeNewDynamDataBean>() {
                    @Override
                    public void onNext(HomeNewDynamDataBean homeNewDynamDataBean) {
                        mView.showDynamicListSuccess(homeNewDynamDataBean);
                    }

                    // Unlike getNowOrder, the ErrorInfo is not passed on; the view learns only
                    // that the dynamic list request failed, not why.
                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.showDynamicListError();
                    }
                }));
    }

}
