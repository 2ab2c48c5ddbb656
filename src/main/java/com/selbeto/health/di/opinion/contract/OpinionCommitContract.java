/*
 * Declares the view and presenter pair for submitting an opinion: the presenter takes the text,
 * and the view receives either the server's message or an error.
 */
package com.selbeto.health.di.opinion.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;

public interface OpinionCommitContract {

    interface View extends BaseView {

        void commitOpinionSuccess(MessageBean msg);

        void commitError(ErrorInfo error);

    }

    interface Presenter {
        void commitOpinion(String content);
    }
}
