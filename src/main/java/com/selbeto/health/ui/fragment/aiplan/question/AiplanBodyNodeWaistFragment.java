/*
 * Shows one body-node question as five selectable rows and publishes the chosen answer to a view
 * model. newInstance stores the question as JSON in the arguments; onCreate parses it back and
 * seeds an answer with the question number and title; onCreateView binds views, gets the model and
 * picks single or multi selection from type_sort. Each row click goes to viewClick, which updates
 * the row, then getSelectOption rebuilds the option codes. Single select publishes at once and
 * locks the rows until the fragment resumes or becomes visible again; multi select publishes from
 * the next button.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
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

public class AiplanBodyNodeWaistFragment extends Fragment {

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
    @BindView(R.id.tv_node_5)
    RadiusTextView tvNode5;
    @BindView(R.id.checkbox_node_5)
    RadiusCheckBox checkboxNode5;
    @BindView(R.id.rl_node_5)
    RadiusRelativeLayout rlNode5;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;

    Unbinder unbinder;

    /**
     * False for single select (type_sort 1), true for multi select (type_sort 2); stays false for
     * any other type_sort.
     */
    private boolean isMultiSelect;
    /**
     * Set once onCreateView has bound the views, so setUserVisibleHint does not touch views before
     * they exist.
     */
    private boolean viewCreate;

    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * Option codes of the selected rows, cleared and rebuilt on every row click by
     * getSelectOption.
     */
    List<String> answerStrList;
    private BaseViewModel<AiPlanAnswerBean> model;

    /**
     * Answer under construction; number and title come from onCreate, the option from
     * getSelectOption, and this same object is passed to the model each time.
     */
    private AiPlanAnswerBean answerBean;

    /**
     * The question travels as a JSON string in the arguments Bundle, which Android keeps when it
     * recreates the fragment, and onCreate turns it back into a bean.
     */
    public static AiplanBodyNodeWaistFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean){
        AiplanBodyNodeWaistFragment fragment=new AiplanBodyNodeWaistFragment();
        Bundle args = new Bundle();
        args.putString("ai_plan_question_option",GsonUtils.toJson(dataBean));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            dataBean=GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean=new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_select_waist_node, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The model comes from LLViewUtils.initViewModel with the host activity and receives
        // answerBean through setLiveData.
        model= LLViewUtils.initViewModel(getActivity());
        initSelectType();
        //设置view 已经加载
        viewCreate=true;
        return view;
    }

    /**
     * Can be called before onCreateView or after the views are unbound, hence the viewCreate and
     * tvNext checks; on becoming visible it unlocks rows locked by an earlier single-select pick
     * and re-enables clicking the next button.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser &&viewCreate &&tvNext!=null){
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(tvNext!=null){
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    /**
     * type_sort 1 hides the next button because a row click alone publishes the answer; type_sort
     * 2 shows it so several rows can be picked first.
     */
    private void initSelectType(){
        if(dataBean.getType_sort()==1){
            tvNext.setVisibility(View.GONE);
            isMultiSelect=false;
        }else if(dataBean.getType_sort()==2){
            isMultiSelect=true;
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all five rows, their labels and checkboxes; single select runs this first so only the
     * clicked row ends up selected.
     */
    private void clearSelect(){
        rlNode1.setSelected(false);
        tvNode1.setSelected(false);
        rlNode2.setSelected(false);
        tvNode2.setSelected(false);
        rlNode3.setSelected(false);
        tvNode3.setSelected(false);
        rlNode4.setSelected(false);
        tvNode4.setSelected(false);
        rlNode5.setSelected(false);
        tvNode5.setSelected(false);
        checkboxNode1.setChecked(false);
        checkboxNode2.setChecked(false);
        checkboxNode3.setChecked(false);
        checkboxNode4.setChecked(false);
        checkboxNode5.setChecked(false);
    }

    /**
     * Rows are read in order 1 to 5 and each adds its fixed code, so with rows 1 and 3 selected
     * the list is ["2", "1"], which LLStringUtils.listToStrAppendComma joins with a comma; a
     * single row gives its code alone.
     */
    private void getSelectOption(){
        if(answerStrList!=null){
            answerStrList.clear();
        }else{
            answerStrList=new ArrayList<>();
        }

        if(rlNode1.isSelected()){
            answerStrList.add("2");
        }
        if(rlNode2.isSelected()){
            answerStrList.add("5");
        }
        if(rlNode3.isSelected()){
            answerStrList.add("1");
        }
        if(rlNode4.isSelected()){
            answerStrList.add("3");
        }
        if(rlNode5.isSelected()){
            answerStrList.add("4");
        }
        // With nothing selected the next button is disabled and questionOption keeps whatever
        // value it held before.
        if(answerStrList.size()>0){
            tvNext.setEnabled(true);
            if(answerStrList.size()>1){
                answerBean.setQuestionOption(LLStringUtils.listToStrAppendComma(",",answerStrList));
            }else{
                answerBean.setQuestionOption(answerStrList.get(0));
            }
        }else{
            tvNext.setEnabled(false);
        }
        // Only single select publishes here; multi select waits for the next button.
        if(!isMultiSelect){
            model.setLiveData(answerBean);
        }
    }

    /**
     * Locks the rows after a single-select pick so the published answer cannot change until
     * openAllBtn runs from onResume or setUserVisibleHint.
     */
    private void closeAllBtn(){
        rlNode1.setClickable(false);
        rlNode2.setClickable(false);
        rlNode3.setClickable(false);
        rlNode4.setClickable(false);
        rlNode5.setClickable(false);
    }

    private void openAllBtn(){
        rlNode1.setClickable(true);
        rlNode2.setClickable(true);
        rlNode3.setClickable(true);
        rlNode4.setClickable(true);
        rlNode5.setClickable(true);
    }

    @OnClick({R.id.rl_node_1, R.id.rl_node_2, R.id.rl_node_3, R.id.rl_node_4, R.id.rl_node_5,R.id.tv_next})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_node_1:
            case R.id.rl_node_2:
            case R.id.rl_node_3:
            case R.id.rl_node_4:
            case R.id.rl_node_5:
                // In single select the clicked row is cleared with the rest, so the branch below
                // always selects it and a second tap cannot deselect it.
                if(!isMultiSelect){
                    clearSelect();
                    closeAllBtn();
                }
                if(!view.isSelected()){
                    view.setSelected(true);
                    ViewGroup childBtnView=(ViewGroup) view;
                    // Layout rule: a row with more than one child has its label first and a
                    // CheckBox second, otherwise the cast throws ClassCastException.
                    if(childBtnView.getChildCount()>1){
                        childBtnView.getChildAt(0).setSelected(true);
                        ((CheckBox)childBtnView.getChildAt(1)).setChecked(true);
                    }
                }else{
                    // Deselecting a row happens only in multi select.
                    if(isMultiSelect){
                        view.setSelected(false);
                        ViewGroup childBtnView=(ViewGroup) view;
                        if(childBtnView.getChildCount()>1){
                            childBtnView.getChildAt(0).setSelected(false);
                            ((CheckBox)childBtnView.getChildAt(1)).setChecked(false);
                        }
                    }

                }
                getSelectOption();
                break;
            case R.id.tv_next:
                // Made unclickable so one tap publishes the answer once; onResume or becoming
                // visible makes it clickable again.
                tvNext.setClickable(false);
                model.setLiveData(answerBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onResume and setUserVisibleHint check
        // tvNext for null.
        unbinder.unbind();
    }
}
