/*
 * Asks which knee area applies and reports the answer through the activity's BaseViewModel. It
 * offers four selectable rows, each a container, a label and a checkbox whose states change
 * together. type_sort picks the mode. In single-select, a row tap clears the others, locks all
 * rows and submits at once. In multi-select, taps toggle rows and the answer is submitted only
 * from tv_next. Every row tap rebuilds the answer codes from the rows' selected state in
 * getSelectOption. The rows and tv_next become clickable again on resume and when the fragment
 * turns visible.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLStringUtils;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AiplanBodyNodeKneeFragment extends Fragment {

    @BindView(R.id.iv_body_node)
    ImageView ivBodyNode;
    @BindView(R.id.view_center)
    View viewCenter;
    @BindView(R.id.tv_node_1)
    RadiusTextView tvNode1;
    @BindView(R.id.checkbox_node_1)
    RadiusCheckBox checkboxNode1;
    @BindView(R.id.rl_node_1)
    RadiusRelativeLayout rlNode1;
    @BindView(R.id.tv_node_2)
    RadiusTextView tvNode2;
    @BindView(R.id.checkbox_node_2)
    RadiusCheckBox checkboxNode2;
    @BindView(R.id.rl_node_2)
    RadiusRelativeLayout rlNode2;
    @BindView(R.id.tv_node_3)
    RadiusTextView tvNode3;
    @BindView(R.id.checkbox_node_3)
    RadiusCheckBox checkboxNode3;
    @BindView(R.id.rl_node_3)
    RadiusRelativeLayout rlNode3;
    @BindView(R.id.tv_node_4)
    RadiusTextView tvNode4;
    @BindView(R.id.checkbox_node_4)
    RadiusCheckBox checkboxNode4;
    @BindView(R.id.rl_node_4)
    RadiusRelativeLayout rlNode4;
    Unbinder unbinder;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;

    private BaseViewModel<AiPlanAnswerBean> model;
    private AiPlanAnswerBean answerBean;
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * Stays false unless type_sort is 2. For a type_sort other than 1 or 2, tvNext also keeps its
     * layout visibility.
     */
    private boolean isMultiSelect;
    /**
     * Reused between taps: getSelectOption clears and refills it on every call.
     */
    List<String> answerStrList;
    private boolean viewCreate;

    public static AiplanBodyNodeKneeFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean) {
        AiplanBodyNodeKneeFragment fragment = new AiplanBodyNodeKneeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ai_plan_question_option", GsonUtils.toJson(dataBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_select_knee_node, container, false);
        unbinder = ButterKnife.bind(this, view);
        model = LLViewUtils.initViewModel(getActivity());
        initSelectType();
        viewCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tvNext is null before binding and after onDestroyView unbinds, so the check skips the
        // work when there are no views. The body undoes the locks set by closeAllBtn and by the
        // tv_next click.
        if (isVisibleToUser && viewCreate && tvNext != null) {
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvNext != null) {
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    // 答案类型，1=单选，2=多选
    private void initSelectType() {
        if (dataBean.getType_sort() == 1) {
            isMultiSelect = false;
            tvNext.setVisibility(View.GONE);
        } else if (dataBean.getType_sort() == 2) {
            isMultiSelect = true;
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all four rows, labels and checkboxes. Only the single-select path calls it, before
     * the tapped row is selected.
     */
    private void clearSelect() {
        rlNode1.setSelected(false);
        tvNode1.setSelected(false);

        rlNode2.setSelected(false);
        tvNode2.setSelected(false);

        rlNode3.setSelected(false);
        tvNode3.setSelected(false);

        rlNode4.setSelected(false);
        tvNode4.setSelected(false);

        checkboxNode1.setChecked(false);
        checkboxNode2.setChecked(false);
        checkboxNode3.setChecked(false);
        checkboxNode4.setChecked(false);
    }

    private void getSelectOption() {
        if (answerStrList != null) {
            answerStrList.clear();
        } else {
            answerStrList = new ArrayList<>();
        }
        //膝盖
        if (rlNode1.isSelected()) {
            answerStrList.add("1");
        }
        if (rlNode2.isSelected()) {
            answerStrList.add("4");
        }
        if (rlNode3.isSelected()) {
            answerStrList.add("2");
        }
        if (rlNode4.isSelected()) {
            answerStrList.add("3");
        }

        // With no row selected, tvNext is disabled and questionOption keeps its previous value.
        if (answerStrList.size() > 0) {
            tvNext.setEnabled(true);
            if (answerStrList.size() > 1) {//长度大于1,拼装
                String reAnswer = LLStringUtils.listToStrAppendComma(",", answerStrList);
                answerBean.setQuestionOption(reAnswer);
            } else {//小于二直接提交
                answerBean.setQuestionOption(answerStrList.get(0));
            }
        } else {
            tvNext.setEnabled(false);
        }
        if (isMultiSelect) {//多选需要点击下一步后再传给activity
            return;
        }
        // Single-select submits on every row tap, passing the same answerBean instance each time.
        model.setLiveData(answerBean);
    }

    /**
     * 单选时，避免回弹，意外两个同时选中
     */
    private void closeAllBtn() {
        rlNode1.setClickable(false);
        rlNode2.setClickable(false);
        rlNode3.setClickable(false);
        rlNode4.setClickable(false);
    }

    private void openAllBtn() {
        rlNode1.setClickable(true);
        rlNode2.setClickable(true);
        rlNode3.setClickable(true);
        rlNode4.setClickable(true);
    }

    @OnClick({R.id.rl_node_1, R.id.rl_node_2, R.id.rl_node_3, R.id.rl_node_4, R.id.tv_next})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_node_1:
            case R.id.rl_node_2:
            case R.id.rl_node_3:
            case R.id.rl_node_4:
                // Because clearSelect runs first, the tapped row is never selected at this point
                // in single-select mode. The tap therefore always selects it, and the else branch
                // only acts in multi-select.
                if (!isMultiSelect) {
                    clearSelect();
                    // The lock lasts until onResume or setUserVisibleHint calls openAllBtn.
                    closeAllBtn();//单选防按钮回弹
                }
                if (!view.isSelected()) {
                    view.setSelected(true);
                    ViewGroup group = (ViewGroup) view;
                    // Relies on the row's first child being the label and its second a CheckBox.
                    // Rows with fewer children change only their own selected state.
                    if (group.getChildCount() > 1) {
                        group.getChildAt(0).setSelected(true);
                        ((CheckBox) group.getChildAt(1)).setChecked(true);
                    }
                } else {
                    if (isMultiSelect) {
                        view.setSelected(false);
                        ViewGroup group = (ViewGroup) view;
                        if (group.getChildCount() > 1) {
                            group.getChildAt(0).setSelected(false);
                            ((CheckBox) group.getChildAt(1)).setChecked(false);
                        }
                    }
                }
                getSelectOption();
                break;
            case R.id.tv_next:
                // Blocks further tv_next clicks until onResume or a visibility change makes it
                // clickable again. It then submits the answer built by the last getSelectOption
                // call.
                tvNext.setClickable(false);
                model.setLiveData(answerBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why onResume and setUserVisibleHint check tvNext
        // for null.
        unbinder.unbind();
    }
}
