/*
 * Holds one body-node question for single-select answering: newInstance stores the question as
 * JSON in the arguments, and onCreate parses it back, seeds an answer with its number and title,
 * and gets the view model through LLViewUtils with the host activity. The view is only the
 * inflated text-select layout, with no bindings or click handling.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;

public class AiplanFinishSingleSelectFragment extends Fragment {

    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;

    private BaseViewModel<AiPlanAnswerBean> model;

    private AiPlanAnswerBean answerBean;

    /**
     * JSON in the arguments Bundle keeps the question across fragment recreation.
     */
    public static AiplanFinishSingleSelectFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data){
        AiplanFinishSingleSelectFragment fragment=new AiplanFinishSingleSelectFragment();
        Bundle args = new Bundle();
        args.putString("ai_plan_question_option", GsonUtils.toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataBean, answerBean and model all stay null.
        if(getArguments()!=null){
            dataBean=GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean=new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
            model= LLViewUtils.initViewModel(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_aiplan_question_text_select, container, false);

        return view;
    }
}
