/*
 * Declares the view and presenter pair for creating an order with image attachments: create the
 * order, request an image storage path, then upload an image file.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.ImageCosDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.upload.UploadPhotoDataBean;

public interface OrderCreateContract {

    interface View extends BaseView {

        void createOrderSuccess(OrderCreateDataBean data);

        void createOrderError(ErrorInfo error);

        void getImageCosSuccess(ImageCosDataBean data);

        void getImageCosError(ErrorInfo error);

        void uploadImageToCosSuccess(UploadPhotoDataBean data);

        /**
         * This callback carries no error details, unlike createOrderError and getImageCosError.
         */
        void uploadImageToCosError();

    }

    interface Model {

    }

    interface Presenter {

        void createOrder(int selfUcId, String appId, String doctorId, String diseaseBody, String diseaseSymptom,
                         String timestamp, int doctor_type);

        void getImageCosPath(int size, String mimeType);

        void uploadImage(String name, String path, String sessionToken);

    }

}
