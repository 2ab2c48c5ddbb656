/*
 * Shows one body-shape question as an image and three radio buttons, records the picked option and
 * hands it to a view model obtained from the host activity. The question arrives as a JSON
 * argument built by newInstance, and onCreate parses it into dataBean and seeds answerBean with
 * its number and title. Once the view exists, setUserVisibleHint sizes the buttons from the screen
 * width. Each radio tap locks all three buttons, swaps the image and posts the shared answerBean,
 * while the plan button hands control to the hosting BaseActivity's numCheckPresenter.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ScreenUtils;

public class AiplanBodyNodeMainFragment extends Fragment {

    @BindView(R.id.iv_body_node)
    ImageView ivBodyNode;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.rdo_grp_body_node)
    RadioGroup rdoGrpBodyNode;
    @BindView(R.id.tv_go_personal_plan)
    RadiusTextView tvGoPersonalPlan;
    Unbinder unbinder;
    /**
     * Question parsed from the arguments; it is only set when arguments exist, which newInstance
     * always provides.
     */
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * View model obtained through LLViewUtils from the hosting activity; each choice is pushed to
     * it with setLiveData.
     */
    private BaseViewModel<AiPlanAnswerBean> viewModel;
    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint can arrive before the
     * buttons are bound or after unbind nulls them, and this flag keeps it off those null fields.
     */
    private boolean viewCreate;
    /**
     * One answer object reused for every choice: each tap overwrites its option and posts the same
     * instance again.
     */
    private AiPlanAnswerBean answerBean;

    public static AiplanBodyNodeMainFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanBodyNodeMainFragment fragment = new AiplanBodyNodeMainFragment();
        Bundle args = new Bundle();
        // Stored as JSON under the same key onCreate reads back.
        args.putString("ai_plan_question_option", GsonUtils.toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            answerBean = new AiPlanAnswerBean();
            String aiPlanQuest = getArguments().getString("ai_plan_question_option");
            dataBean = GsonUtils.fromJson(aiPlanQuest, AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_select_body_node, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel = LLViewUtils.initViewModel(getActivity());
        viewCreate = true;
        return view;
    }

    /**
     * Fractions of the screen width, not height: on a 1080 px wide screen these give top margins
     * of 81, 162 and 226 px (0.21 × 1080 = 226.8, truncated by the int cast) and a button height
     * of 129 px.
     */
    private double oneTop = 0.075;
    private double twoTop = 0.15;
    private double threeTop = 0.21;
    private double btnHeight = 0.12;

    /**
     * Makes all three buttons ignore taps after a choice, so no further answer is posted until
     * openBtnClick runs again.
     */
    private void closeBtnClick() {
        radioButton1.setClickable(false);
        radioButton2.setClickable(false);
        radioButton3.setClickable(false);
    }

    private void openBtnClick() {
        radioButton1.setClickable(true);
        radioButton2.setClickable(true);
        radioButton3.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        openBtnClick();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can be delivered before onCreateView binds the buttons,
        // and layout is only recomputed when the page is shown.
        if (viewCreate && isVisibleToUser) {
            int ScreenWidth = ScreenUtils.getScreenWidth();

            // The cast requires the buttons to sit directly in a RadioGroup; each button's
            // existing params are reused and only margin and height change.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton1.getLayoutParams();
            layoutParams.topMargin = (int) (oneTop * ScreenWidth);
            layoutParams.height = (int) (btnHeight * ScreenWidth);
            radioButton1.setLayoutParams(layoutParams);

            layoutParams = (RadioGroup.LayoutParams) radioButton2.getLayoutParams();
            layoutParams.topMargin = (int) (twoTop * ScreenWidth);
            layoutParams.height = (int) (btnHeight * ScreenWidth);
            radioButton2.setLayoutParams(layoutParams);

            layoutParams = (RadioGroup.LayoutParams) radioButton3.getLayoutParams();
            layoutParams.topMargin = (int) (threeTop * ScreenWidth);
            layoutParams.height = (int) (btnHeight * ScreenWidth);
            radioButton3.setLayoutParams(layoutParams);

            // Showing the page again unlocks buttons locked by an earlier choice.
            openBtnClick();
        }
    }

    @OnClick({R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.tv_go_personal_plan})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.radioButton1:
                // Locking first means a quick tap on another button does nothing until the page is
                // resumed or shown again; option codes 1 to 3 follow button order.
                closeBtnClick();
                ivBodyNode.setImageResource(R.drawable.img_aiplan_node1);
                answerBean.setQuestionOption("1");
                viewModel.setLiveData(answerBean);
                break;
            case R.id.radioButton2:
                closeBtnClick();
                ivBodyNode.setImageResource(R.drawable.img_aiplan_node2);
                answerBean.setQuestionOption("2");
                viewModel.setLiveData(answerBean);
                break;
            case R.id.radioButton3:
                closeBtnClick();
                ivBodyNode.setImageResource(R.drawable.img_aiplan_node3);
                answerBean.setQuestionOption("3");
                viewModel.setLiveData(answerBean);
                break;
            // Casts the host to BaseActivity, so this fragment must live in one; the empty string
            // and "0" go unchanged to checkCreateOrder.
            case R.id.tv_go_personal_plan:
                ((BaseActivity) getActivity()).numCheckPresenter.checkCreateOrder("", "0");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbind nulls the view fields, so a later setUserVisibleHint skips the
        // layout code.
        viewCreate = false;
        unbinder.unbind();
    }
}
