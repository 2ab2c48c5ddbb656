/*
 * Declares the view and presenter pair for cancelling an order, given the order id, a reason id
 * and free-text reason.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.OrderCancelDataBean;

public interface OrderCancelContract {

    interface View extends BaseView {

        void cancelOrderSuccess(OrderCancelDataBean data);

        void cancelOrderError(ErrorInfo error);

    }

    interface Presenter {
        void cancelOrder(String orderId, String reasonId,String reason);
    }

}
