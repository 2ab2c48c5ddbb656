/*
 * Contract for a paged coin-change list: the presenter asks for a page by type code, page index
 * and page size, and the view gets the first page, later pages through loadMoreCoinChangeList, or
 * an ErrorInfo.
 */
package com.selbeto.health.di.pay.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.CoinChangeListDataBean;

public interface MyBalanceContract {

    interface Presenter{
        /**
         * The page index comes before the page size here, which is the reverse of getRechargeList.
         */
        void getCoinChangetList(int typeCode, int pageIndex, int pageSize);
    }

    interface View extends BaseView{
        void getCoinChangeListSuccess(CoinChangeListDataBean dataBean);
        void getCoinChangeListError(ErrorInfo errorInfo);

        void loadMoreCoinChangeList(CoinChangeListDataBean dataBean);
    }
}
