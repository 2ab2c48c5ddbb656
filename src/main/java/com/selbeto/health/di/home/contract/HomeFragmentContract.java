/*
 * Pairs the home fragment's two presenter requests, the dynamic list and the current order, with
 * view callbacks for each result and failure; only the order failure carries an ErrorInfo.
 */
package com.selbeto.health.di.home.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.HomeNewDynamDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;

public interface HomeFragmentContract {
    interface View extends BaseView {

        void showDynamicListSuccess(HomeNewDynamDataBean data);

        /**
         * Unlike showNowOrderError, this callback receives no details about the failure.
         */
        void showDynamicListError();

        void showNowOrder(HomeNowOrderDataBean data);

        void showNowOrderError(ErrorInfo error);
    }

    interface Presenter {
        void getDynamicList(int state);

        void getNowOrder(String secret);
    }
}
