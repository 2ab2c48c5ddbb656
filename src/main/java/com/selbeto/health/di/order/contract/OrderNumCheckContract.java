/*
 * Declares the view and presenter pair for checks done before and around order creation. These
 * cover whether an order may be created, the next-day notice, finding or closing an order that was
 * never committed, and cancellation counts.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.home.OrderUnCommitInfoDataBean;
import com.selbeto.health.http.bean.order.OrderCancelNumDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;

public interface OrderNumCheckContract {

    interface View extends BaseView {

        /**
         * Both create-check callbacks carry the fullClassName given to checkCreateOrder. This lets
         * one view tell apart the screens or flows that started the check.
         */
        void canCreateOrder(OrderQueuePayDataBean data, String fullClassName);

        void rejectCreateOrder(ErrorInfo error, String fullClassName);

        void noticeSuccess(MessageBean data);

        void noticeError(ErrorInfo error);

        void getUnCommitOrderSuccess(OrderUnCommitInfoDataBean data);

        void getUnCommitOrderError(ErrorInfo error);

        void closeUnCommitOrderSuccess(MessageBean data);

        void closeUnCommitOrderError(ErrorInfo error);

        void cancelOrderNum(OrderCancelNumDataBean data);

        void cancelOrderNumError(ErrorInfo error);

    }

    interface Presenter {

        void checkCreateOrder(String orderId, String fullClassName);

        void tomorrowNotice();

        void getUnCommitOrder(String userId);

        /**
         * The finishActivity flag is not part of either callback, so whatever the presenter does
         * with it stays on the presenter side.
         */
        void closeUnCommitOrder(String orderId, boolean finishActivity);

        void checkCancelOrder();

    }
}
