/*
 * Declares a request for an AI plan's question list by id. The view's success and error callbacks
 * carry the list bean or ErrorInfo.
 */
package com.selbeto.health.di.aiplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;

public interface AiPlanQuestionContract {
    interface View extends BaseView {
        void getAiplanQuestionListSuccess(AiPlanQuestionListDataBean dataBean);

        void getAiplanQuestionListError(ErrorInfo info);
    }

    interface Presenter {
        void getAiplanQuestionList(String id);
    }
}
