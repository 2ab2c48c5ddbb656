/*
 * Declares the view and presenter pair for fetching opinions within a time range. The status value
 * lets one request end in either a first-page or a load-more callback.
 */
package com.selbeto.health.di.opinion.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.OpinionListDataBean;

public interface OpinionListContract {

    interface View extends BaseView {

        void getOpinionList(OpinionListDataBean data);

        void loadMoreOpinion(OpinionListDataBean data);

        void getOpinionListError(ErrorInfo error);

    }

    interface Presenter {
        void getOpinionList(String startTime, String endTime, int status);
    }
}
