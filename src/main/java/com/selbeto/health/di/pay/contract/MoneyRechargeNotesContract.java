/*
 * Pairs a presenter that requests a page of recharge records with a view that gets the first list,
 * later pages through loadMoreList, or an ErrorInfo.
 */
package com.selbeto.health.di.pay.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.RechargeListDataBean;

public interface MoneyRechargeNotesContract {

    interface Presenter{
        void getRechargeList(int isAll,int pageSize,int page);
    }

    interface View extends BaseView{
        void getListSuccess(RechargeListDataBean dataBean);
        void getListError(ErrorInfo errorInfo);

        /**
         * Called for later pages so the view can add to its list instead of replacing it.
         */
        void loadMoreList(RechargeListDataBean dataBean);
    }
}
