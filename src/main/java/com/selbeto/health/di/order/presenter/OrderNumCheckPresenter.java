/*
 * Presenter for checks around creating an order: whether a patient may create one, a cancel-count
 * query, a notice request, and finding or closing an uncommitted order. Each method makes one call
 * on the shared order service through addSubscription and a ProgressSubscriber, and sends onNext
 * and onError to a pair of view callbacks. Two methods change that pattern: checkCreateOrder
 * passes its planType back with the result, and closeUnCommitOrder can hide a successful close.
 */
package com.selbeto.health.di.order.presenter;

import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderNumCheckContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.home.OrderUnCommitInfoDataBean;
import com.selbeto.health.http.bean.order.OrderCancelNumDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderNumCheckPresenter extends BasePresenterImpl<OrderNumCheckContract.View> implements OrderNumCheckContract.Presenter {

    @Override
    public void checkCreateOrder(String patientId, final String planType) {

        // planType is final so the anonymous listener can hand it back to canCreateOrder and
        // rejectCreateOrder, which lets the view tell which plan type an answer is for without
        // storing it; patientId is only sent.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).
                        checkCreateOrder(patientId, planType),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderQueuePayDataBean>() {
                    @Override
                    public void onNext(OrderQueuePayDataBean dataBean) {
                        mView.canCreateOrder(dataBean,planType);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // rejectCreateOrder receives the ErrorInfo along with the same planType
                        // that was checked.
                        mView.rejectCreateOrder(errorInfo,planType);
                    }
                }));
    }

    @Override
    public void checkCancelOrder() {
        // The fixed argument "1" is always sent; callers can't change it because checkCancelOrder
        // takes no parameters.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).checkCancelOrder("1"),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderCancelNumDataBean>() {
                    @Override
                    public void onNext(OrderCancelNumDataBean dataBean) {
                        mView.cancelOrderNum(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.cancelOrderNumError(errorInfo);
                    }
                }));
    }

    @Override
    public void tomorrowNotice() {
        // An empty string is always passed as the argument, and the MessageBean reply goes to
        // noticeSuccess.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).tomorrowOrderNotice(""),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean dataBean) {
                        mView.noticeSuccess(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.noticeError(errorInfo);
                    }
                }));
    }

    @Override
    public void getUnCommitOrder(String patientId) {
        // The patient id is the only input, and the reply goes to the view unchanged.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getUnCommitOrderInfo(patientId),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderUnCommitInfoDataBean>() {
                    @Override
                    public void onNext(OrderUnCommitInfoDataBean dataBean) {
                        mView.getUnCommitOrderSuccess(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getUnCommitOrderError(errorInfo);
                    }
                }));
    }

    @Override
    public void closeUnCommitOrder(String orderNo, final boolean toCreate) {
        // The close request is sent whatever toCreate is; toCreate only decides whether the view
        // is told that the close succeeded.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).closeOrder(orderNo),
                new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean dataBean) {
                        // With toCreate false, a successful close makes no view call, but a failed
                        // close still calls closeUnCommitOrderError; for example,
                        // closeUnCommitOrder(no, false) is silent on success.
                        if (toCreate) {
                            mView.closeUnCommitOrderSuccess(dataBean);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.closeUnCommitOrderError(errorInfo);
                    }
                }));
    }
}
