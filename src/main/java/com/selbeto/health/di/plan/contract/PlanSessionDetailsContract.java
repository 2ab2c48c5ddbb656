package com.selbeto.health.di.plan.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.PlanSessionDetailDataBean;

/**
 * Contract for one course session: load its content, report video playback errors, and build the
 * home plan.
 */
public interface PlanSessionDetailsContract {

    interface View extends BaseView {

        /**
         * 展示单个课程内容
         * @param bean 课程内容数据
         */
        void showSessionDetailsSuccess(PlanSessionDetailDataBean bean);

        /**
         * 展示网络错误
         * @param error 错误信息
         */
        void showSessionDetailsError(ErrorInfo error);

        /**
         * Called for any reply that arrives; the presenter does not inspect the message.
         */
        void addHousePlanSuccess(MessageBean data);

        void addHousePlanError(ErrorInfo error);

        /**
         * 文件压缩完成
         */
        void zipFileFinish();
    }

    interface Presenter {

        /**
         * 获取 单节课程内容
         * @param planId 计划单id
         * @param sessionId 课程单元id
         */
        void getSessionDetails(String planId, String sessionId);

        /**
         * 上传录播错误信息
         * @param sessionId 所属课程单元
         * @param videoId 视频id
         * @param errorInfo 错误信息
         */
        void uploadVideoErrorInfo(String sessionId,String videoId,String errorInfo);

        /**
         * 搭建/同步家中计划
         * @param planContent 搭建计划主体内容
         */
        void addHousePlan(String planContent);
    }

}
