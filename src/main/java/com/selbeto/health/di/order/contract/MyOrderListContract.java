/*
 * Declares the view and presenter pair for a user's order list in a time range. The status value
 * separates first-page results from load-more results.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OrderListBean;

public interface MyOrderListContract {

    interface View extends BaseView {

        void onGetOrderList(OrderListBean data);

        void onGetOrderListError(ErrorInfo error);

        void loadMore(OrderListBean data);

    }

    interface Presenter {
        void getOrderList(String startTime, String endTime, String userId, Integer status);
    }

}
