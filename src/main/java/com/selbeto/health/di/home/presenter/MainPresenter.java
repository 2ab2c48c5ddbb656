/*
 * Drives the main screen's requests: the unpaid order, cancelling an order, the current order, the
 * device info upload, the payment display state, the AI plan questions, the system copy text and
 * unread house plans. Every method follows one pattern. It picks a Retrofit service from
 * HttpManager, builds the call, wraps an HttpOnNextListener in a ProgressSubscriber and registers
 * both with addSubscription. Results then come back to mView through the matching
 * MainContract.View callback. The methods keep no state of their own in this class. Closing
 * orders, the current order, AI questions and copy text report failures to the view. The
 * unpaid-order, device-info, payment-display and unread-plan requests have empty onError bodies.
 */
package com.selbeto.health.di.home.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.home.contract.MainContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.http.bean.home.AliPayShowStateDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.home.HousePlanUnreadDataBean;
import com.selbeto.health.http.bean.home.OrderUnPayDataBean;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;
import com.selbeto.health.http.service.AiPlanService;
import com.selbeto.health.http.service.HomeApiService;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {


    /**
     * Asks OrderAndPlanApiService for the doctor's unpaid order and hands the bean to
     * getUnPayOrderSuccess. A failed request produces no view callback.
     */
    @Override
    public void getUnPayOrderInfo(String doctorId) {

        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getUnPayOrderInfo(doctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderUnPayDataBean>() {
                    @Override
                    public void onNext(OrderUnPayDataBean orderUnPayDataBean) {

                        mView.getUnPayOrderSuccess(orderUnPayDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                    }
                }));

    }

    /**
     * Cancels the given order through cancelPayOrder. The server's MessageBean goes to
     * closeOrderSuccess and the ErrorInfo goes to closeOrderError, so the view hears about both
     * outcomes.
     */
    @Override
    public void closeOrder(String orderId) {

        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).cancelPayOrder(orderId),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean messageBean) {

                        mView.closeOrderSuccess(messageBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {

                        mView.closeOrderError(ex);

                    }
                }));
    }

    /**
     * Same request as HomeFragmentPresenter.getNowOrder, but results go to getNowOrderSuccess and
     * getNowOrderError of MainContract.View, so an endpoint change affects both presenters.
     */
    @Override
    public void getNowOrder(String doctorId) {
        addSubscription(HttpManager.getService(HomeApiService.class).getHomeNowOrder(doctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<HomeNowOrderDataBean>() {
                    @Override
                    public void onNext(HomeNowOrderDataBean homeNowOrderDataBean) {

                        mView.getNowOrderSuccess(homeNowOrderDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.getNowOrderError(ex);
                    }
                }));
    }

    /**
     * Sends eleven device and app details to UserApiService.uploadUserPhoneInfo in the order
     * received. Ten of them are Strings, so the argument order must match the service method;
     * swapped values would still compile.
     */
    @Override
    public void uploadUserPhoneInfo(int userId, String phoneBrand, String phoneModel,
                                    String systemVersion, String appVersion, String deviceId,
                                    String macAddress, String ipAddress, String build, String language,
                                    String netType) {

        addSubscription(HttpManager.getService(UserApiService.class).
                        uploadUserPhoneInfo(userId, phoneBrand, phoneModel, systemVersion, appVersion, deviceId,
                                macAddress, ipAddress, build, language, netType),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {

                    // The response is ignored, and neither callback touches mView, so the view
                    // never learns whether the upload succeeded.
                    @Override
                    public void onNext(MessageBean messageBean) {
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                    }
                }));
    }

    /**
     * Takes no argument. The AliPayShowStateDataBean from aliPayShowState is passed to
     * getAliPayShowStateSuccess, and an error leaves the view without a callback.
     */
    @Override
    public void getAliPayShowState() {

        addSubscription(HttpManager.getService(HomeApiService.class).aliPayShowState(),
                new ProgressSubscriber<>(new HttpOnNextListener<AliPayShowStateDataBean>() {
                    @Override
                    public void onNext(AliPayShowStateDataBean aliPayShowStateDataBean) {
                        mView.getAliPayShowStateSuccess(aliPayShowStateDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {

                    }
                }));
    }

    /**
     * Loads the AI plan question list for doctorId through AiPlanService and reports both outcomes
     * to the view, including the ErrorInfo on failure.
     */
    @Override
    public void getAiplanQuestionList(String doctorId) {
        addSubscription(HttpManager.getService(AiPlanService.class).getAiQuestionList(doctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<AiPlanQuestionListDataBean>() {
                    @Override
                    public void onNext(AiPlanQuestionListDataBean aiPlanQuestionListDataBean) {
                        mView.getAiplanQuestionListSuccess(aiPlanQuestionListDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.getAiplanQuestionListError(ex);
                    }
                }));

    }

    /**
     * type is passed straight to getSystemCopywriting to choose the copy text requested. On
     * failure getSystemCopywritingError is called without the ErrorInfo.
     */
    @Override
    public void getSystemCopywriting(String type) {
        addSubscription(HttpManager.getService(HomeApiService.class).getSystemCopywriting(type),
                new ProgressSubscriber<>(new HttpOnNextListener<SystemCopywritingDataBean>() {

                    @Override
                    public void onNext(SystemCopywritingDataBean systemCopywritingDataBean) {
                        mView.getSystemCopywritingSuccess(systemCopywritingDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {
                        mView.getSystemCopywritingError();
                    }
                }));
    }

    /**
     * Fetches the doctor's unread house plan data. Only the success path reaches the view through
     * getUnreadHousePlanSuccess.
     */
    @Override
    public void getUnreadHousePlan(String doctorId) {

        addSubscription(HttpManager.getService(HomeApiService.class).getUnreadHousePlan(doctorId),
                new ProgressSubscriber<>(new HttpOnNextListener<HousePlanUnreadDataBean>() {
                    @Override
                    public void onNext(HousePlanUnreadDataBean housePlanUnreadDataBean) {
                        mView.getUnreadHousePlanSuccess(housePlanUnreadDataBean);
                    }

                    @Override
                    public void onError(ErrorInfo ex) {

                    }
                }));

    }
}
