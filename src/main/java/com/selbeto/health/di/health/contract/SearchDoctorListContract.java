/*
 * Contract for the doctor search list. It returns paged results through first-page and load-more
 * callbacks and also invites a found doctor to an order.
 */
package com.selbeto.health.di.health.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorSearchDataBean;

public interface SearchDoctorListContract {

    interface View extends BaseView {

        void onGetDoctorList(DoctorSearchDataBean data);

        void loadMore(DoctorSearchDataBean data);

        void onGetDoctorListError(ErrorInfo errorInfo);

        void inviteSuccess(MessageBean messageBean);

        void inviteError(ErrorInfo errorInfo);
    }


    interface Presenter {

        void getDoctorList(String community_id, String hospital_id, String page, Integer totalNum);

        /**
         * The order id comes first and the doctor id second. This is the reverse of
         * DoctorDetailsContract's inviteDoctor(doctorId, inviteId).
         */
        void inviteDoctor(String order_id, String doctor_id);
    }

}
