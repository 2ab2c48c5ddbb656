/*
 * Shows one questionnaire question as a list of CheckBox rows and publishes the chosen option
 * numbers to a view model from the hosting activity. newInstance serialises the question to JSON
 * in the arguments, and onCreate reads it back and seeds the answer with the question number and
 * title. Type_sort 1 means single select: a tap replaces the selection and publishes at once. Any
 * other value allows several selections, which are joined with commas and published when tv_next
 * is pressed. The singleClick flag and tvNext's clickable state block repeat publishing until
 * onResume or a visibility change resets them.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.adapter.aiplan.AiPlanQuestionTextSelectAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLStringUtils;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AiplanTextSelectFragment extends Fragment {


    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;
    Unbinder unbinder;
    private boolean isMultiSelect;
    private boolean singleClick;
    private boolean viewCreate;
    /**
     * Adapter positions of the selected rows; the answer is rebuilt from this set, with the
     * CheckBox selected state only mirroring it on screen.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    private AiPlanQuestionTextSelectAdapter textSelectAdapter;
    List<String> answerStrList;
    private BaseViewModel<AiPlanAnswerBean> model;
    private AiPlanAnswerBean answerBean;
    private int clickNum = -1;

    public AiplanTextSelectFragment() {
    }

    /**
     * Pass the question as a JSON string under the same key that onCreate reads, so the fragment
     * can be recreated from its arguments alone.
     */
    public static AiplanTextSelectFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanTextSelectFragment fragment = new AiplanTextSelectFragment();
        Bundle args = new Bundle();
        args.putString("ai_plan_question_option", GsonUtils.toJson(data));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and initAdapter use dataBean without a null check, so the fragment must be
        // built through newInstance.
        if (getArguments() != null) {
            dataBean = GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
            // Answers reach the rest of the flow only through model.setLiveData, either in
            // getSelectOption or in viewClick.
            model = LLViewUtils.initViewModel(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateView, when tvNext is not bound yet; viewCreate
        // guards that case.
        if (isVisibleToUser && viewCreate) {
            tvNext.setClickable(true);
            singleClick = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_question_text_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewCreate = true;
        initAdapter();
        // Type_sort 1 is single select, with no next button; every other value is multi select.
        if (dataBean.getType_sort() == 1) {
            //单选就不需要显示多选按钮
            isMultiSelect = false;
            tvNext.setVisibility(View.GONE);
        } else {
            isMultiSelect = true;
            tvNext.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvNext.setClickable(true);
        singleClick = false;
    }

    private void initAdapter() {
        textSelectAdapter = new AiPlanQuestionTextSelectAdapter(getContext(), dataBean.getOptions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvQuestion.setLayoutManager(linearLayoutManager);
        // Keep as many detached row views as there are options, since the selected look is stored
        // on each CheckBox view.
        rvQuestion.setItemViewCacheSize(dataBean.getOptions().size());
        rvQuestion.setAdapter(textSelectAdapter);
        DividerDecoration decoration = new DividerDecoration(Color.parseColor("#1f000000"), 1, 0, 0);
        decoration.a(true);
        decoration.b(false);
        rvQuestion.addItemDecoration(decoration);
        textSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In single mode the first tap sets singleClick and later taps are dropped until
                // onResume or visibility clears it.
                if (!isMultiSelect) {
                    //单选需要两次点击事件过滤
                    if (singleClick) return;
                    singleClick = true;
                    //单选需要清除原有的选择
                    clearSelect();
                }
                // Selection is shown with setSelected, not setChecked, on the row view, which is
                // cast to CheckBox.
                CheckBox cb = (CheckBox) view;
                // In single mode clearSelect has just deselected the visible rows, so the tapped
                // row lands here and is selected; the else branch deselects only in multi mode.
                if (!cb.isSelected()) {
                    selectedPositions.add(position);
                    cb.setSelected(true);
                } else {
                    if (isMultiSelect) {
                        selectedPositions.remove(position);
                        cb.setSelected(false);
                    }
                }
                getSelectOption();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Clears every selected position, but only the rows currently laid out.
     * findViewHolderForAdapterPosition returns null for rows off screen, so their look is left as
     * it is.
     */
    private void clearSelect() {
        selectedPositions.clear();
        for (int i = 0; i < dataBean.getOptions().size(); i++) {
            RecyclerView.ViewHolder viewHolder = rvQuestion.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && ((CheckBox) viewHolder.itemView).isSelected()) {
                ((CheckBox) viewHolder.itemView).setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the answer from the selected positions, in adapter order. For example, checking the
     * first and third options gives their two numbers in that order.
     */
    private void getSelectOption() {
        if (answerStrList != null) {
            answerStrList.clear();
        } else {
            answerStrList = new ArrayList<>();
        }
        for (int i = 0; i < dataBean.getOptions().size(); i++) {
            if (selectedPositions.contains(i)) {
                answerStrList.add(
                        String.valueOf(textSelectAdapter.getItem(i).getNumber())
                );
            }
        }
        if (answerStrList.size() > 0) {
            //多选显示下一步
            tvNext.setClickable(true);
            tvNext.setEnabled(true);
            // Single select keeps only the first number; with one position in the set, that is the
            // tapped option.
            if (!isMultiSelect) {
                //单选点击立刻切换下一页
                answerBean.setQuestionOption(answerStrList.get(0));
            }
        } else {
            tvNext.setEnabled(false);
        }
        // Single mode publishes on every accepted tap; multi mode waits for viewClick.
        if (!isMultiSelect) model.setLiveData(answerBean);
    }

    @OnClick(R.id.tv_next)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The button stays unclickable after one publish until onResume or
                // setUserVisibleHint makes it clickable again.
                tvNext.setClickable(false);
                answerBean.setQuestionOption(LLStringUtils.listToStrAppendComma(",", answerStrList));
                model.setLiveData(answerBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a later setUserVisibleHint does not touch tvNext after unbind.
        viewCreate = false;
        unbinder.unbind();
    }
}
