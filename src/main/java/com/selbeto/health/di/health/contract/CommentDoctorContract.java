/*
 * Contract between the doctor comment screen and its presenter. The presenter loads star-level
 * labels and posts a comment, and the view receives each outcome.
 */
package com.selbeto.health.di.health.contract;

import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.DoctorCommentStarLabDataBean;

public interface CommentDoctorContract {

    interface View extends BaseView {

        void showCommentStarLabList(DoctorCommentStarLabDataBean data);

        void commentSuccess(MessageBean dataBean);

        void commentError(ErrorInfo errorInfo);

        void starLabList(ErrorInfo errorInfo);
    }

    interface Presenter {
        void getCommentStarLabList();
        /**
         * selectTags carries all chosen tags as one string, and starLevel is a plain int.
         */
        void commentDoctor(String doctorId, int starLevel, String content,String selectTags);
    }
}
