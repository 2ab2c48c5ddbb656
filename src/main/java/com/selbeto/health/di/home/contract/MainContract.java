/*
 * Pairs the main screen's presenter requests with the view callbacks that receive their results.
 * Most requests have a success callback, but only some also have an error callback. Unpaid orders,
 * the pay display state and unread house plans have no failure callback here. The device
 * information upload has no view callback at all, so the view is never told how it ended.
 */
package com.selbeto.health.di.home.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.http.bean.home.AliPayShowStateDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.home.HousePlanUnreadDataBean;
import com.selbeto.health.http.bean.home.OrderUnPayDataBean;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;

public interface MainContract {
    interface View extends BaseView {


        void getAiplanQuestionListSuccess(AiPlanQuestionListDataBean data);

        void getAiplanQuestionListError(ErrorInfo error);


        void getUnPayOrderSuccess(OrderUnPayDataBean data);

        void getSystemCopywritingSuccess(SystemCopywritingDataBean data);

        /**
         * Unlike the other error callbacks in this view, this one carries no ErrorInfo.
         */
        void getSystemCopywritingError();

        void getNowOrderSuccess(HomeNowOrderDataBean data);

        void getNowOrderError(ErrorInfo error);


        void closeOrderSuccess(MessageBean data);

        void closeOrderError(ErrorInfo error);

        void getAliPayShowStateSuccess(AliPayShowStateDataBean data);


        void getUnreadHousePlanSuccess(HousePlanUnreadDataBean data);


    }

    interface Presenter {
        void getUnreadHousePlan(String secret);

        void getAiplanQuestionList(String secret);


        void getUnPayOrderInfo(String secret);

        void getSystemCopywriting(String secret);

        void getNowOrder(String secret);

        void closeOrder(String orderId);

        void getAliPayShowState();

        /**
         * Takes a numeric user id, plus device, app, channel, network and locale details as
         * separate strings. The View declares no callback for this call's result.
         */
        void uploadUserPhoneInfo(int usid, String imeiInfo, String brand, String model, String phoneOSInfo, String appVersionName, String channelID, String networkTypeName, String size, String language, String timezone);
    }
}
