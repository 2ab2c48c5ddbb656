/*
 * Contract for a paged doctor list filtered by community and hospital ids. It has separate
 * callbacks for the first page and for later pages.
 */
package com.selbeto.health.di.health.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.DoctorListBean;

public interface MyDoctorListContract {

    interface View extends BaseView {

        void onGetDoctorList(DoctorListBean data);

        void loadMore(DoctorListBean data);

        void onGetDoctorListError(ErrorInfo errorInfo);
    }

    interface Presenter {

        /**
         * The page number is a string, and totalNum is a nullable Integer.
         */
        void getDoctorList(String community_id, String hospital_id, String page, Integer totalNum);
    }
}
