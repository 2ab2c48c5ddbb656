/*
 * Presents a pain-intensity question as a horizontal ruler. Scrolling updates an emoji and a text
 * label, and the ruler's value when scrolling stops becomes the answer. The question bean travels
 * as JSON in the fragment arguments, and onCreate turns it into an AiPlanAnswerBean holding the
 * question number and title. initRuleView attaches the ruler listener once the views are bound.
 * Tapping next publishes the answer through the BaseViewModel and disables the button until
 * onResume or a visibility change enables it again.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.LLViewUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.widget.ruleview.RulerView;

public class AiplanHurtLevelFragment extends Fragment {

    @BindView(R.id.ruler2)
    RulerView ruler2;
    @BindView(R.id.tv_next)
    RadiusTextView tvNext;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.tv_hurt_level)
    TextView tvHurtLevel;
    Unbinder unbinder;

    /**
     * Six labels ordered from no pain to unbearable pain. onChanged picks one label for each pair
     * of ruler values, so the values 0–10 map onto indexes 0–5.
     */
    String[] hurtLevelStrs = {"没有疼痛", "轻微疼痛", "中度疼痛", "重度疼痛", "剧烈疼痛", "无法忍受的疼痛"};

    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    private Vibrator vibrator;
    private BaseViewModel<AiPlanAnswerBean> model;
    private AiPlanAnswerBean answerBean;
    /**
     * True only between onCreateView and onDestroyView; the visibility callback checks it so it
     * never touches tvNext while the view is unbound.
     */
    private boolean viewCreate;


    /**
     * The question is passed as a JSON string in the arguments rather than as a field, so onCreate
     * can rebuild it after the fragment is recreated from saved state.
     */
    public static AiplanHurtLevelFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean data) {
        AiplanHurtLevelFragment fragment = new AiplanHurtLevelFragment();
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
            // The answer carries the question number and title from the start; the ruler callbacks
            // fill in only the option.
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
            // viewClick later feeds the answer into this same model instance, which is how the
            // answer leaves this fragment.
            model = LLViewUtils.initViewModel(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreate = true;
        View view = inflater.inflate(R.layout.fragment_aiplan_hurt_level, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, because initRuleView writes to the ruler, emoji and label views.
        initRuleView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-enables next when the page comes back into view, undoing the lock set in viewClick.
        if (isVisibleToUser && viewCreate) {
            tvNext.setClickable(true);
        }
    }


    private void initRuleView() {
        // Starts on the third image and the third label until the first onChanged replaces them.
        ivEmoji.setImageResource(R.drawable.ic_hurt_level_3);
        tvHurtLevel.setText(hurtLevelStrs[2]);
        vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
        ruler2.setScrollingListener(new RulerView.OnRulerViewScrollListener() {
            @Override
            public void onScrollingStarted(RulerView rulerView) {
            }

            @Override
            public void onChanged(RulerView rulerView, Object oldValue, Object newValue) {
                // A 10 ms pulse on each value change gives a tick as the ruler moves.
                vibrator.vibrate(10);
                // Example: a current value of 7 falls under case 6/7, which shows the fourth image
                // and hurtLevelStrs[3]. Values outside 0–10 hit default and leave the display
                // unchanged.
                switch (rulerView.getCurrentValue()) {
                    case 0:
                    case 1:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_1);
                        tvHurtLevel.setText(hurtLevelStrs[0]);
                        break;
                    case 2:
                    case 3:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_2);
                        tvHurtLevel.setText(hurtLevelStrs[1]);
                        break;
                    case 4:
                    case 5:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_3);
                        tvHurtLevel.setText(hurtLevelStrs[2]);
                        break;
                    case 6:
                    case 7:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_4);
                        tvHurtLevel.setText(hurtLevelStrs[3]);
                        break;
                    case 8:
                    case 9:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_5);
                        tvHurtLevel.setText(hurtLevelStrs[4]);
                        break;
                    case 10:
                        ivEmoji.setImageResource(R.drawable.ic_hurt_level_6);
                        tvHurtLevel.setText(hurtLevelStrs[5]);
                        break;
                    default:
                        break;
                }
            }

            // The answer is written only when scrolling ends, not on every change, so values
            // passed over while dragging are never recorded.
            @Override
            public void onScrollingFinished(RulerView rulerView) {
                answerBean.setQuestionOption(String.valueOf(rulerView.getCurrentValue()));
            }
        });
        // Records the ruler's starting value at once, so pressing next without scrolling still
        // submits a value.
        answerBean.setQuestionOption(String.valueOf(ruler2.getCurrentValue()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores next after a return to the page, mirroring setUserVisibleHint.
        tvNext.setClickable(true);
    }

    @OnClick(R.id.tv_next)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Stops repeated taps from publishing the same answer again until the button is
                // re-enabled.
                tvNext.setClickable(false);
                model.setLiveData(answerBean);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so later setUserVisibleHint calls skip the views that are about
        // to become null.
        viewCreate = false;
        unbinder.unbind();
    }
}
