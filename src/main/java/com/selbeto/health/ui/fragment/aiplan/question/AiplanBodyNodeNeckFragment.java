/*
 * Shows a body-node question as five tappable areas, each holding a label and a check box, and
 * turns the current selection into an answer posted to a view model obtained from the host
 * activity. onCreate parses the JSON argument into dataBean and seeds answerBean with the question
 * number and title. onCreateView binds the views and uses type_sort to choose single-select (type
 * 1, posted on each tap, next button hidden) or multi-select (type 2, posted when next is tapped).
 * Every tap on an area runs viewClick to update selection state, then getSelectOption rebuilds the
 * option string from all five areas.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AiplanBodyNodeNeckFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AiplanBodyNodeNeckFragment extends Fragment {

    @BindView(R.id.iv_body_node)
    ImageView ivBodyNode;
    @BindView(R.id.rl_node_1)
    RadiusRelativeLayout rlNode1;
    @BindView(R.id.rl_node_2)
    RadiusRelativeLayout rlNode2;
    @BindView(R.id.rl_node_3)
    RadiusRelativeLayout rlNode3;
    @BindView(R.id.rl_node_4)
    RadiusRelativeLayout rlNode4;
    @BindView(R.id.rl_node_5)
    RadiusRelativeLayout rlNode5;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;
    Unbinder unbinder;
    @BindView(R.id.tv_node_1)
    RadiusTextView tvNode1;
    @BindView(R.id.tv_node_2)
    RadiusTextView tvNode2;
    @BindView(R.id.tv_node_3)
    RadiusTextView tvNode3;
    @BindView(R.id.tv_node_4)
    RadiusTextView tvNode4;
    @BindView(R.id.tv_node_5)
    RadiusTextView tvNode5;
    @BindView(R.id.checkbox_node_1)
    RadiusCheckBox checkboxNode1;
    @BindView(R.id.checkbox_node_2)
    RadiusCheckBox checkboxNode2;
    @BindView(R.id.checkbox_node_3)
    RadiusCheckBox checkboxNode3;
    @BindView(R.id.checkbox_node_4)
    RadiusCheckBox checkboxNode4;
    @BindView(R.id.checkbox_node_5)
    RadiusCheckBox checkboxNode5;
    @BindView(R.id.view_center)
    View viewCenter;
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * False for single-select; set only by initSelectType, so a type_sort other than 1 or 2
     * behaves as single-select with the next button's visibility left as the layout declares.
     */
    private boolean isMultiSelect;
    /**
     * Rebuilt by getSelectOption on every tap; holds the codes of the selected areas in area
     * order.
     */
    List<String> answerStrList;
    private BaseViewModel<AiPlanAnswerBean> model;
    private boolean viewCreate;
    /**
     * The same instance is updated and posted repeatedly; its option keeps its previous value when
     * nothing is selected.
     */
    private AiPlanAnswerBean answerBean;


    public static AiplanBodyNodeNeckFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanBodyNodeNeckFragment fragment = new AiplanBodyNodeNeckFragment();
        Bundle args = new Bundle();
        args.putString("ai_plan_question_option", GsonUtils.toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataBean and answerBean exist only when arguments were set through newInstance;
        // initSelectType and every tap dereference them.
        if (getArguments() != null) {
            String aiPlanQuest = getArguments().getString("ai_plan_question_option");
            dataBean = GsonUtils.fromJson(aiPlanQuest,AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aiplan_select_neck_node, container, false);
        unbinder = ButterKnife.bind(this, view);
        model = LLViewUtils.initViewModel(getActivity());
        // Must follow bind, because it toggles tvNext.
        initSelectType();
        viewCreate = true;
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tvNext is checked as well because unbind sets it to null while viewCreate, never reset
        // in this class, stays true.
        if (isVisibleToUser && viewCreate && tvNext!=null) {
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlocks the areas and the next button after an earlier single choice or next tap locked
        // them.
        if(tvNext!=null){
            tvNext.setClickable(true);
            openAllBtn();
        }
    }

    private void initSelectType() {
        if (dataBean.getType_sort() == 1) {
            tvNext.setVisibility(View.GONE);
            isMultiSelect = false;
        } else if (dataBean.getType_sort() == 2) {
            isMultiSelect = true;
            tvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the area, label and check box state of all five areas; single-select runs it before
     * marking the tapped area.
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

    private void getSelectOption(){
        if(answerStrList!=null){
            answerStrList.clear();
        }else{
            answerStrList = new ArrayList<>();
        }

        // Area position and option code differ: areas 1 to 5 map to codes 3, 5, 1, 2, 4. With
        // areas 1 and 4 selected the list is [3, 2], in area order, not sorted.
        if(rlNode1.isSelected()){
            answerStrList.add("3");
        }
        if(rlNode2.isSelected()){
            answerStrList.add("5");
        }
        if(rlNode3.isSelected()){
            answerStrList.add("1");
        }
        if(rlNode4.isSelected()){
            answerStrList.add("2");
        }
        if(rlNode5.isSelected()){
            answerStrList.add("4");
        }

        // Next is enabled only while something is selected; a single code is stored as is, several
        // are joined by listToStrAppendComma with a comma separator.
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

        // Single-select posts at once; multi-select waits for tv_next.
        if(!isMultiSelect){
            model.setLiveData(answerBean);
        }
    }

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


    @OnClick({R.id.rl_node_1, R.id.rl_node_2, R.id.rl_node_3, R.id.rl_node_4, R.id.rl_node_5, R.id.tv_next})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_node_1:
            case R.id.rl_node_2:
            case R.id.rl_node_3:
            case R.id.rl_node_4:
            case R.id.rl_node_5:
                // After clearSelect the tapped area is never selected, so single mode always takes
                // the select branch below, and closeAllBtn blocks further taps until onResume or
                // setUserVisibleHint reopens the areas; the deselect branch runs only in multi
                // mode.
                if(!isMultiSelect){
                  clearSelect();
                  closeAllBtn();
                }
                if (!view.isSelected()) {
                    view.setSelected(true);
                    // Child 0 is expected to be the label and child 1 the check box; areas with
                    // fewer than two children only have their own selected state changed.
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.getChildCount() > 1) {
                        viewGroup.getChildAt(0).setSelected(true);
                        ((CheckBox)viewGroup.getChildAt(1)).setChecked(true);
                    }
                }else{
                    if(isMultiSelect){
                        view.setSelected(false);
                        ViewGroup viewGroup = (ViewGroup) view;
                        if (viewGroup.getChildCount() > 1) {
                            viewGroup.getChildAt(0).setSelected(false);
                            ((CheckBox)viewGroup.getChildAt(1)).setChecked(false);
                        }
                    }
                }
                getSelectOption();
                break;
            case R.id.tv_next:
                // Locked until the page is resumed or shown again, so repeated taps do not post
                // the answer again.
                tvNext.setClickable(false);
                model.setLiveData(answerBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
