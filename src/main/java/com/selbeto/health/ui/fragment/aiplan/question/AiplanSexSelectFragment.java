/*
 * Asks the user's sex with two radio buttons and publishes the choice as an answer. The man button
 * is checked when the view is built, but nothing is recorded until a button is clicked. A click
 * stores option "1" or "0" with its text, locks both buttons and posts the answer to a
 * BaseViewModel obtained at activity scope. The lock is lifted again in onResume and when the page
 * becomes visible.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.subutil.util.GsonUtils;

/**
 * <p>类说明：诊断性别选择类型
 */
public class AiplanSexSelectFragment extends Fragment {
    @BindView(R.id.rb_order_sex_man)
    RadioButton rbOrderSexMan;
    @BindView(R.id.rb_order_sex_women)
    RadioButton rbOrderSexWomen;
    @BindView(R.id.rgp_order_sex)
    RadioGroup rgpOrderSex;

    Unbinder unbinder;
    /**
     * Holds the question number and title from onCreate; viewClick adds the option and its
     * description.
     */
    AiPlanAnswerBean answerBean;

    private boolean viewCreate;
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    private BaseViewModel<AiPlanAnswerBean> viewModel;

    public static AiplanSexSelectFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanSexSelectFragment fragment = new AiplanSexSelectFragment();
        Bundle args = new Bundle();
        args.putString("ai_plan_question_option", GsonUtils.toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_select_sex, container, false);
        unbinder = ButterKnife.bind(this, view);
        rbOrderSexMan.setChecked(true);
        // Scoped to the activity, so any fragment of that activity that asks the same way gets
        // this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        viewCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null checks cover visibility changes after unbinding, when the button fields have
        // been cleared.
        if (isVisibleToUser && viewCreate) {
            if (rbOrderSexMan != null) {
                rbOrderSexMan.setClickable(true);
            }
            if (rbOrderSexWomen != null) {
                rbOrderSexWomen.setClickable(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rbOrderSexMan != null) {
            rbOrderSexMan.setClickable(true);
        }
        if (rbOrderSexWomen != null) {
            rbOrderSexWomen.setClickable(true);
        }
    }

    @OnClick({R.id.rb_order_sex_man, R.id.rb_order_sex_women})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_order_sex_man:
                // Man is coded "1" and woman "0"; the description carries the matching text.
                answerBean.setQuestionOption("1");
                answerBean.setQuestionOptionDesc("男");
                // Locking both buttons keeps a second click from posting another answer until
                // onResume or visibility unlocks them.
                rbOrderSexMan.setClickable(false);
                rbOrderSexWomen.setClickable(false);
                break;
            case R.id.rb_order_sex_women:
                answerBean.setQuestionOption("0");
                answerBean.setQuestionOptionDesc("女");
                rbOrderSexMan.setClickable(false);
                rbOrderSexWomen.setClickable(false);
                break;
        }

        // Posts once per click on either button, after the option has been set.
        viewModel.setLiveData(answerBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
