/*
 * Declares the presenter requests for submitting answers for a plan id as a JSON string and for
 * fetching a use count. Each is matched by name on the view with a success callback carrying a
 * bean and an error callback carrying ErrorInfo.
 */
package com.selbeto.health.di.aiplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanCommitDataBean;
import com.selbeto.health.http.bean.aiplan.AiPlanUseNumDataBean;

public interface AiPlanCommitContract {
    interface View extends BaseView {
        void commitSuccess(AiPlanCommitDataBean dataBean);

        void commitError(ErrorInfo info);

        void getUseNumSuccess(AiPlanUseNumDataBean dataBean);

        void getUseNumError(ErrorInfo info);
    }

    interface Presenter {
        void commitQuestion(String id, String json);

        void getUseNum();
    }
}
