/*
 * Presenter for the order-creation screen that runs three remote tasks and reports each outcome to
 * the view held in mView, which it inherits from BasePresenterImpl. createOrder and
 * getImageCosPath both call the shared order service and hand the request to addSubscription with
 * a ProgressSubscriber. That subscriber sends onNext to a success callback and onError to an error
 * callback. uploadImage works differently: it runs a blocking upload on a new thread and decides
 * the outcome from the message field of the parsed JSON reply.
 */
package com.selbeto.health.di.order.presenter;

import com.google.gson.Gson;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderCreateContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.http.upload.TwUpdateUtil;
import com.selbeto.health.http.upload.UploadPhotoDataBean;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderCreatePresenter extends BasePresenterImpl<OrderCreateContract.View> implements OrderCreateContract.Presenter {

    @Override
    public void createOrder(int orderModel,
                            String localPathImage1It,
                            String localPathImage2It,
                            String localPathStartTime,
                            String localPathEndTime,
                            String localPathDescribe,
                            int localPathCalledCount) {

        // All seven arguments go to planOrderCreate in the order they arrive, so any change to the
        // contract's parameter order must be matched here.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).
                        planOrderCreate(orderModel, localPathImage1It,localPathImage2It,localPathStartTime,localPathEndTime,localPathDescribe,localPathCalledCount),
                new ProgressSubscriber<>(new HttpOnNextListener<OrderCreateDataBean>() {
                    @Override
                    public void onNext(OrderCreateDataBean dataBean) {
                        mView.createOrderSuccess(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.createOrderError(errorInfo);
                    }
                }));
    }

    @Override
    public void getImageCosPath(int imageType, String loadPath) {

        // The image type and load path are passed straight through, and the parsed
        // ImageCosDataBean or ErrorInfo goes to the matching view callback.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).
                        getImageCosPath(imageType, loadPath),
                new ProgressSubscriber<>(new HttpOnNextListener<ImageCosDataBean>() {
                    @Override
                    public void onNext(ImageCosDataBean dataBean) {
                       mView.getImageCosSuccess(dataBean);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.getImageCosError(errorInfo);
                    }
                }));
    }

    @Override
    public void uploadImage(final String host, final String path, final String sign) {
        // The upload runs on a plain new Thread, not through addSubscription, so both view
        // callbacks below are called on that background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TwUpdateUtil updateUtil = new TwUpdateUtil();
                // update gets the local file path, the fixed value 3, the signature and the host,
                // and returns the reply as a JSON string that Gson parses next.
                String jsonData = updateUtil.update(path, 3, sign, host);
                Gson gson = new Gson();
                UploadPhotoDataBean uploadPhotoDataBean = gson.fromJson(jsonData, UploadPhotoDataBean.class);
                // Only an exact "SUCCESS" message counts as success, and calling equals on the
                // literal means a null message takes the error branch without throwing.
                if ("SUCCESS".equals(uploadPhotoDataBean.getMessage())) {
                    mView.uploadImageToCosSuccess(uploadPhotoDataBean);
                }else {
                    // This error callback carries no details, unlike the ErrorInfo callbacks of
                    // the HTTP requests in this presenter.
                    mView.uploadImageToCosError();
                }
            }
        }).start();
    }
}
