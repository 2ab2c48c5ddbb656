/*
 * Declares the view and presenter pair for loading one order's details by user id, order id and
 * app id.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OrderDetailsBean;

public interface OrderDetailsContract {

    interface View extends BaseView {

        void onGetOrderDetails(OrderDetailsBean data);

        void onGetOrderDetailsError(ErrorInfo error);

    }

    interface Presenter {
        void getOrderDetails(String userId, String orderId,String appId);
    }

}
