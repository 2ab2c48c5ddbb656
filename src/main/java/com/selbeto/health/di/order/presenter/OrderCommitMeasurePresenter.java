/*
 * Runs each network step of committing a measurement order and reports each one back through its
 * own view callback. Six methods build a service call, wrap a listener in a ProgressSubscriber and
 * register it with addSubscription. In each, onNext maps to a success callback and onError to the
 * matching error callback. uploadImage is the exception: it runs a blocking upload on a new
 * thread, parses the JSON reply and reports based on its message field. No state is shared between
 * the methods, so the view decides the order of calls.
 */
package com.selbeto.health.di.order.presenter;

import com.google.gson.Gson;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.order.contract.OrderCommitMeasureContract;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.service.OrderAndPlanApiService;
import com.selbeto.health.http.service.UserApiService;
import com.selbeto.health.http.upload.TwUpdateUtil;
import com.selbeto.health.http.upload.UploadPhotoDataBean;
import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpOnNextListener;
import com.selbeto.health.retrofit_rx.subscribers.ProgressSubscriber;

public class OrderCommitMeasurePresenter extends BasePresenterImpl<OrderCommitMeasureContract.View> implements OrderCommitMeasureContract.Presenter {

    @Override
    public void createOrder(int selfUcId, String appId, String doctorId, String diseaseBody, String diseaseSymptom,
                            String timestamp, int doctor_type) {
        // All seven arguments go straight to planOrderCreate with no checks. doctor_type is sent
        // as an int.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class)
                        .planOrderCreate(selfUcId, appId, doctorId, diseaseBody, diseaseSymptom, timestamp, doctor_type)
                , new ProgressSubscriber<>(new HttpOnNextListener<OrderCreateDataBean>() {
                    @Override
                    public void onNext(OrderCreateDataBean data) {
                        mView.createOrderSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.createOrderError(error);
                    }
                }));
    }

    @Override
    public void checkCreateOrder(String orderId) {
        // The second argument is always the constant "0" here, so this check only ever uses that
        // one mode.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).checkCreateOrder(orderId, "0")
                , new ProgressSubscriber<>(new HttpOnNextListener<OrderQueuePayDataBean>() {
                    @Override
                    public void onNext(OrderQueuePayDataBean data) {
                        mView.canCreateOrder(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.rejectCreateOrder(error);
                    }
                }));
    }

    @Override
    public void tomorrowNotice() {
        // The notice request always sends an empty string. This presenter takes no input for it.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).tomorrowOrderNotice("")
                , new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean data) {
                        mView.noticeSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.noticeError(error);
                    }
                }));
    }

    @Override
    public void publishFreeOrder(String orderId) {
        // The order id is forwarded without checks, and the outcome is reported only through
        // publishFreeSuccess or publishFreeError.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).publishFreeOrder(orderId)
                , new ProgressSubscriber<>(new HttpOnNextListener<MessageBean>() {
                    @Override
                    public void onNext(MessageBean data) {
                        mView.publishFreeSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.publishFreeError(error);
                    }
                }));
    }

    @Override
    public void getUserInfo(String userId) {
        // This uses the user API service, not the order service that the other requests here use.
        addSubscription(HttpManager.getService(UserApiService.class).getUserInfo(userId)
                , new ProgressSubscriber<>(new HttpOnNextListener<UserInfoModelBean>() {
                    @Override
                    public void onNext(UserInfoModelBean data) {
                        mView.getUserInfoSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.getUserInfoError(error);
                    }
                }));
    }

    @Override
    public void getImageCosPath(int size, String mimeType) {
        // The byte size and MIME type are sent as given. The returned ImageCosDataBean goes to the
        // view unchanged.
        addSubscription(HttpManager.getService(OrderAndPlanApiService.class).getImageCosPath(size, mimeType)
                , new ProgressSubscriber<>(new HttpOnNextListener<ImageCosDataBean>() {
                    @Override
                    public void onNext(ImageCosDataBean data) {
                        mView.getImageCosSuccess(data);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.getImageCosError(error);
                    }
                }));
    }

    @Override
    public void uploadImage(String name, String path, String sessionToken) {
        //上传图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                TwUpdateUtil twUpdateUtil = new TwUpdateUtil();
                // TwUpdateUtil.update is called synchronously and returns the raw JSON reply as a
                // string. The constant 3 is passed through as is.
                String json = twUpdateUtil.update(path, 3, sessionToken, name);
                UploadPhotoDataBean uploadPhotoDataBean = new Gson().fromJson(json,UploadPhotoDataBean.class);
                // Only an exact, case-sensitive match of the message "SUCCESS" counts as success.
                // Any other message goes to uploadImageToCosError.
                if("SUCCESS".equals(uploadPhotoDataBean.getMessage())){
                    // Both outcome callbacks run on the background thread. Any view that updates
                    // UI from them must switch to the main thread itself.
                    mView.uploadImageToCosSuccess(uploadPhotoDataBean);
                }else {
                    mView.uploadImageToCosError();
                }
            }
        }).start();
    }
}
