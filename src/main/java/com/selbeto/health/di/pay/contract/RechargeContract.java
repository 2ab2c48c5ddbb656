/*
 * Contract for topping up: the presenter loads a money list and requests an Ali or Wx payment
 * order for a recharge code and an amount. The view gets the list or its error, a payment order of
 * either kind, or a shared getOrderError.
 */
package com.selbeto.health.di.pay.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;

public interface RechargeContract {

    interface Presenter{
        void getMoneyList();
        /**
         * The amount is an int and goes with a recharge code, while the queued-order payment
         * contract keys its payment orders by order number.
         */
        void getAliPayOrderInfo(String rechargeCode, int amount);
        void getWxPayOrderInfo(String rechargeCode, int amount);
    }

    interface View extends BaseView{
        void getMoneyListSuccess(PayMoneyNumListDataBean dataBean);
        void getMoneyListError(ErrorInfo errorInfo);

        /**
         * One callback serves both the Ali and Wx payment-order requests, as in the queued-order
         * payment contract.
         */
        void getOrderError(ErrorInfo errorInfo);

        void getAliOrderSuccess(AliPayOrderInfoDataBean dataBean);
        void getWxOrderSuccess(WxPayOrderInfoDataBean dataBean);
    }
}
