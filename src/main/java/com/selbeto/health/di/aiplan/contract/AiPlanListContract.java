/*
 * Declares one paged list request taking page, limit and viewType. The view has callbacks for a
 * result, an error, and a loadMore result that uses the same bean type.
 */
package com.selbeto.health.di.aiplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanListDataBean;

public interface AiPlanListContract {
    interface View extends BaseView {
        void getAiPlanListSuccess(AiPlanListDataBean dataBean);

        void getAiPlanListError(ErrorInfo info);

        void loadMoreAiPlanList(AiPlanListDataBean dataBean);
    }

    interface Presenter {
        void getAiPlanList(int page, int limit, int viewType);
    }
}
