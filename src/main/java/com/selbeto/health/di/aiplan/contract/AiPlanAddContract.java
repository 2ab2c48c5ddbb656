/*
 * Declares the presenter requests for adding an AI plan and for loading its details. Each request
 * is paired by name with a view success callback carrying the parsed bean and an error callback
 * carrying ErrorInfo.
 */
package com.selbeto.health.di.aiplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanAddDetailsDataBean;

public interface AiPlanAddContract {
    interface View extends BaseView {
        void addAiPlanSuccess(MessageBean messageBean);

        void addAiPlanError(ErrorInfo info);

        void getAiPlanDetailsSuccess(AiPlanAddDetailsDataBean aiPlanAddDetailsDataBean);

        void getAiPlanDetailsError(ErrorInfo info);
    }

    interface Presenter {
        void addAiPlan(String title, String angle);

        void getAiPlanDetails(String id);
    }
}
