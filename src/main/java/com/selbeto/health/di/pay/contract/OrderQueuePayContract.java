/*
 * Contract for paying for a queued order. The presenter can load the user and the order's payment
 * info, fetch an Ali or Wx payment order, pay through payHzCoin, cancel the payment, or publish a
 * free order. The view has its own success and error callback for each request, except that the
 * Ali and Wx payment-order requests share getOrderError.
 */
package com.selbeto.health.di.pay.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.OrderQueuePayInfoDataBean;
import com.selbeto.health.http.bean.pay.PayHzCoinDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;

public interface OrderQueuePayContract {

    interface Presenter{
        void getUserInfo(String userId);
        void getOrderQueuePayInfo(String orderNo);
        /**
         * Both payment-order requests take the order number as an int, while every other method
         * here takes it as a String.
         */
        void getAliPayOrderInfo(int orderNo);
        void getWxPayOrderInfo(int orderNo);
        void payHzCoin(String orderNo);
        void cancelPayOrder(String orderNo);
        void publishFreeOrder(String orderNo);
    }

    interface View extends BaseView{
        void getUserInfoSuccess(UserInfoModelBean dataBean);
        void getUserInfoError(ErrorInfo errorInfo);
        
        void getQueuePayOrderInfo(OrderQueuePayInfoDataBean dataBean);
        void getQueuePayOrderError(ErrorInfo errorInfo);

        /**
         * A single error callback serves both getAliPayOrderInfo and getWxPayOrderInfo, while each
         * of their successes has its own callback below.
         */
        void getOrderError(ErrorInfo errorInfo);

        void getAliOrderSuccess(AliPayOrderInfoDataBean dataBean);
        void getWxOrderSuccess(WxPayOrderInfoDataBean dataBean);

        void payHzCoinSuccess(PayHzCoinDataBean dataBean);
        void payHzCoinError(ErrorInfo errorInfo);

        void cancelPaySuccess(MessageBean dataBean);
        void cancelPayError(ErrorInfo errorInfo);

        void publishFreeSuccess(MessageBean dataBean);
        void publishFreeError(ErrorInfo errorInfo);
    }
}
