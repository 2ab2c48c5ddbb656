/*
 * Contract for the doctor details screen. The presenter loads a doctor's profile, pages through
 * comments, fetches the current order for the doctor id and sends an invitation. The view has
 * success and error callbacks for these requests.
 */
package com.selbeto.health.di.health.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentDataBean;
import com.selbeto.health.http.bean.doctor.DoctorDetailDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;

public interface DoctorDetailsContract {
    interface View extends BaseView {
        void onGetDoctorDetails(DoctorDetailDataBean data);
        void onGetDoctorDetailsError(ErrorInfo errorInfo);
        void onGetCommentlist(DoctorCommentDataBean data);
        void loadMore(DoctorCommentDataBean data);
        /**
         * Unlike the other error callbacks, this one takes a plain message string instead of an
         * ErrorInfo.
         */
        void onGetCommentlistError(String message);

        void showNowOrder(HomeNowOrderDataBean nowOrderData);

        void showNowOrderError(ErrorInfo errorInfo);

        void inviteSuccess(MessageBean messageBean);

        void inviteError(ErrorInfo errorInfo);
    }

    interface Presenter {
        void getDoctorDetails(String doctorId);
        /**
         * Page and page size are passed as strings, and totalNum is a nullable Integer.
         */
        void getCommentlist(String doctorId, String page, String per_page,Integer totalNum);

        void getNowOrder(String doctorId);

        void inviteDoctor(String doctorId, String inviteId);
    }
}
