/*
 * Declares the view and presenter pair for committing a measurement order. Each presenter request
 * has its own success and error callbacks: order creation, the create check, the next-day notice,
 * free publishing, user info, the image storage path and the image upload.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.http.upload.UploadPhotoDataBean;

public interface OrderCommitMeasureContract {

    interface View extends BaseView {

        void createOrderSuccess(OrderCreateDataBean data);

        void createOrderError(ErrorInfo error);

        void canCreateOrder(OrderQueuePayDataBean data);

        void rejectCreateOrder(ErrorInfo error);

        void noticeSuccess(MessageBean data);

        void noticeError(ErrorInfo error);

        void publishFreeSuccess(MessageBean data);

        void publishFreeError(ErrorInfo error);

        void getUserInfoSuccess(UserInfoModelBean data);

        void getUserInfoError(ErrorInfo error);

        void getImageCosSuccess(ImageCosDataBean data);

        void getImageCosError(ErrorInfo error);

        void uploadImageToCosSuccess(UploadPhotoDataBean data);

        /**
         * Unlike the other error callbacks, this one carries no ErrorInfo, so the view only learns
         * that the upload failed.
         */
        void uploadImageToCosError();

    }

    interface Presenter {
        void createOrder(int selfUcId, String appId, String doctorId, String diseaseBody, String diseaseSymptom,
                         String timestamp, int doctor_type);

        void checkCreateOrder(String orderId);

        void tomorrowNotice();

        void publishFreeOrder(String orderId);

        void getUserInfo(String uid);

        void getImageCosPath(int size, String mimeType);

        /**
         * The session token is an input from the caller and is not fetched by this method, so it
         * must already be in hand when the upload starts.
         */
        void uploadImage(String name, String path, String sessionToken);

    }
}
