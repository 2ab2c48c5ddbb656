/*
 * Declares the train-finish screen's requests and their results: each of the four presenter
 * requests has a success and an error callback on the view, and errors arrive as ErrorInfo rather
 * than as text.
 */
package com.selbeto.health.di.train.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanFeedBackQuestionDataBean;
import com.selbeto.health.http.bean.train.TrainFinishDataBean;

public interface TrainFinishContract {

    /**
     * TrainFinishPresenter calls each success method with the parsed bean and each error method
     * with the unchanged ErrorInfo.
     */
    interface View extends BaseView {
        void showTrainFinishData(TrainFinishDataBean bean);
        void showTrainFinishError(ErrorInfo error);
        void getFeedBackQuestionSuccess(AiPlanFeedBackQuestionDataBean bean);
        void getFeedBackQuestionError(ErrorInfo error);
        void commitFeedBackSuccess(MessageBean bean);
        void commitFeedBackError(ErrorInfo error);
        void markTrainSuccess(MessageBean bean);
        void markTrainError(ErrorInfo error);

    }


    interface Presenter {
        void getTrainFinishReport(String trainIndex);
        void getAiPlanTrainFeedBack(String trainId);
        void commitFeedBackAnswer(String feedBackId, String optionIds);
        void markTrain(String trainId);

    }
}
