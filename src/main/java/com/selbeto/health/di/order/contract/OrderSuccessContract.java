/*
 * Declares the view and presenter pair for the screen after an order succeeds. It covers the
 * current order, a paged list of doctors to invite, and sending an invitation.
 */
package com.selbeto.health.di.order.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;

public interface OrderSuccessContract {

    interface View extends BaseView {

        void showNowOrder(HomeNowOrderDataBean data);

        void showNowOrderError(ErrorInfo error);

        void showDoctorList(InviteDoctorListDataBean data);

        void showLoadMore(InviteDoctorListDataBean data);

        void showDoctorListError(ErrorInfo error);

        void inviteSuccess(MessageBean data);

        void inviteError(ErrorInfo error);

    }

    interface Presenter {
        void getNowOrder(String uid);

        /**
         * The status value separates showDoctorList from showLoadMore, in the same way the list
         * presenters use it. pageIndex chooses the page.
         */
        void getDoctorList(int appId, int pageIndex, int status);

        void inviteDoctor(String doctorId, String invitationContent);

    }
}
