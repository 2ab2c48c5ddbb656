/*
 * Defines the contract between the house plan list screen and its presenter. The presenter loads
 * pages of plans or deletes one. The view receives a first page, an appended page, a deletion
 * result, or an ErrorInfo.
 */
package com.selbeto.health.di.houseplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.houseplan.HousePlanListDataBean;

public interface HousePlanListContract {

    interface View extends BaseView {

        void getHousePlanListSuccess(HousePlanListDataBean housePlanListDataBean);

        void loadMoreHousePlanList(HousePlanListDataBean housePlanListDataBean);

        void getHousePlanListError(ErrorInfo errorInfo);


        void deleteHousePlanSuccess(MessageBean messageBean);

        void deleteHousePlanError(ErrorInfo errorInfo);

    }

    interface Presenter {

        void getHousePlanList(int doctorIdPaginationVo, int pageSize,int state);

        void deleteHousePlan(String planId);

    }
}
