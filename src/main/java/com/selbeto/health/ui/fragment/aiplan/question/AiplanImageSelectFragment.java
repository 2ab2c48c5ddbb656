/*
 * Shows a question's options as a two-column image grid and collects the chosen option numbers as
 * the answer. dataBean.getType_sort() decides the mode. A value of 1 means single choice: next is
 * hidden, and a tap clears other choices, marks the item and publishes the answer at once. Any
 * other value allows several choices, which are published only when next is tapped. Selection is
 * tracked both in selectedPositions and on the item views, and after each tap getSelectOption
 * rebuilds answerStrList from the set.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.selbeto.health.ui.adapter.aiplan.AiPlanQuestionImgSelectAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLStringUtils;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.jude.easyrecyclerview.b.b_2;
import com.vondear.rxtool.RxImageTool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>类说明：诊断类 图片选择类型
 */
public class AiplanImageSelectFragment extends Fragment {


    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;

    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * Option numbers of the current selection in adapter order. It is null until the first tap,
     * after which getSelectOption reuses the list.
     */
    List<String> answerStrList;
    private AiPlanQuestionImgSelectAdapter imgSelectAdapter;
    private int clickNum = -1;
    /**
     * Single-choice lock: set on the first tap so later taps are ignored until onResume or a
     * visibility change clears it.
     */
    private boolean singleClick;
    private boolean viewCreate;
    private BaseViewModel<AiPlanAnswerBean> model;
    private AiPlanAnswerBean answerBean;
    private boolean isMultiSelect;
    /**
     * Adapter positions currently selected; getSelectOption reads this set rather than the item
     * views.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    Unbinder unbinder;

    public static AiplanImageSelectFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanImageSelectFragment fragment = new AiplanImageSelectFragment();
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
            model = LLViewUtils.initViewModel(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreate = true;
        View view = inflater.inflate(R.layout.fragment_aiplan_question_img_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        // The mode must be known before any tap, since onItemClick branches on isMultiSelect.
        if (dataBean.getType_sort() == 1) {
            isMultiSelect = false;
            tvNext.setVisibility(View.GONE);
        } else {
            isMultiSelect = true;
            tvNext.setVisibility(View.VISIBLE);
        }
        viewCreate = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment可见且视图已创建时恢复可点击状态
        if (isVisibleToUser && viewCreate) {
            tvNext.setClickable(true);
            singleClick = false;
        }
    }

    private void initAdapter() {
        imgSelectAdapter = new AiPlanQuestionImgSelectAdapter(getContext(), dataBean.getOptions());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        b_2 decoration = new b_2(RxImageTool.dp2px(20));
        decoration.a(false);
        decoration.b(false);
        decoration.c(false);
        rvQuestion.addItemDecoration(decoration);
        rvQuestion.setLayoutManager(manager);
        // Sized to the option count so item views scrolled off screen are kept rather than
        // rebound, because the selection state is written directly onto the views.
        rvQuestion.setItemViewCacheSize(dataBean.getOptions().size());
        rvQuestion.setAdapter(imgSelectAdapter);
        imgSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In single mode only the first tap is honoured; it wipes earlier choices before
                // marking the new one.
                if (!isMultiSelect) {
                    if (singleClick) {
                        return;
                    }
                    singleClick = true;
                    clearSelect();
                }
                // In multi mode a second tap on a selected item removes it. In single mode the
                // else branch does nothing.
                if (!view.isSelected()) {
                    selectedPositions.add(position);
                    view.setSelected(true);
                    view.findViewById(R.id.tv_item_title).setSelected(true);
                    ((CheckBox) view.findViewById(R.id.checkbox_item)).setChecked(true);
                } else {
                    if (isMultiSelect) {
                        selectedPositions.remove(position);
                        view.setSelected(false);
                        view.findViewById(R.id.tv_item_title).setSelected(false);
                        ((CheckBox) view.findViewById(R.id.checkbox_item)).setChecked(false);
                    }
                }
                // Runs after every handled tap so the answer and the next button follow the
                // selection.
                getSelectOption();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Resets the set and every item view the RecyclerView can currently find; positions whose view
     * holder comes back null are skipped.
     */
    private void clearSelect() {
        selectedPositions.clear();
        for (int i = 0; i < dataBean.getOptions().size(); i++) {
            RecyclerView.ViewHolder viewHolder = rvQuestion.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && viewHolder.itemView.isSelected()) {
                viewHolder.itemView.setSelected(false);
                ((CheckBox) viewHolder.itemView.findViewById(R.id.checkbox_item)).setChecked(false);
            }
        }
    }

    /**
     * Rebuilds answerStrList from the selected positions, storing each option's number.
     */
    private void getSelectOption() {
        if (answerStrList != null) {
            answerStrList.clear();
        } else {
            answerStrList = new ArrayList<>();
        }
        // Walking positions in order makes the answer order independent of tap order. Selecting
        // position 3 and then position 0 yields option 0's number first, then option 3's.
        for (int i = 0; i < dataBean.getOptions().size(); i++) {
            if (selectedPositions.contains(i)) {
                answerStrList.add(String.valueOf(imgSelectAdapter.getItem(i).getNumber()));
            }
        }
        // An empty selection disables next, so an empty multi-choice answer can't be sent from the
        // button.
        if (answerStrList.size() > 0) {
            tvNext.setClickable(true);
            tvNext.setEnabled(true);
            if (!isMultiSelect) {
                answerBean.setQuestionOption(answerStrList.get(0));
            }
        } else {
            tvNext.setEnabled(false);
        }
        // Single choice publishes here on each tap; multi choice waits for viewClick.
        if (!isMultiSelect) {
            model.setLiveData(answerBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tvNext.setClickable(true);
        // Releases the single-choice tap lock when the page returns.
        singleClick = false;
    }

    @OnClick(R.id.tv_next)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                tvNext.setClickable(false);
                // Passes all collected numbers with "," to LLStringUtils to build the option
                // string, then publishes the answer.
                answerBean.setQuestionOption(LLStringUtils.listToStrAppendComma(",", answerStrList));
                model.setLiveData(answerBean);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreate = false;
        unbinder.unbind();
    }
}
