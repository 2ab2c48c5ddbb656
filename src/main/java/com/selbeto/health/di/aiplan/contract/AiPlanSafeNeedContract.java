/*
 * Declares a request for system copy text of a given type. The view has callbacks for a
 * SystemCopywritingDataBean from the home bean package on success, or an ErrorInfo on failure.
 */
package com.selbeto.health.di.aiplan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;

public interface AiPlanSafeNeedContract {
    interface View extends BaseView {
        void getSystemCopywritingSuccess(SystemCopywritingDataBean dataBean);

        void getSystemCopywritingError(ErrorInfo info);
    }

    interface Presenter {
        /**
         * 获取系统文案
         *
         * @param type 文案类型
         */
        void getSystemCopywriting(String type);
    }
}
