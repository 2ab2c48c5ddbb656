/*
 * Declares the view and presenter pair for uploading two body photos, a side view and a front
 * view, along with a send flag.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.order.BodyMeasureDataBean;

import java.io.File;

public interface BodyMeasureContract {

    interface View extends BaseView {

        void uploadBodyPhotoSuccess(BodyMeasureDataBean data);

        void uploadBodyPhotoFail(ErrorInfo error);

    }

    interface Presenter {
        void uploadBodyPhoto(File sideFile, File positiveFile, int isSend);
    }

}
