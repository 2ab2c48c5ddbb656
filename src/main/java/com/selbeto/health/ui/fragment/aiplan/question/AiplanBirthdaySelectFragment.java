/*
 * Asks one AI-plan question, a birth year and month, through a date picker and reports the answer
 * to an activity-scoped BaseViewModel. onCreate turns the question bean, passed as JSON in the
 * arguments, into an AiPlanAnswerBean holding its number and title. The picker pvTime is built on
 * the first view creation and kept afterwards. Its confirm callback fills the answer and pushes it
 * with model.setLiveData, but only while canClick is true. onResume, visibility changes, container
 * taps and later view creations set canClick true again.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.b.a.b.b_2;
import com.b.a.d.f;
import com.b.a.d.g;
import com.b.a.f.c_2;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AiplanBirthdaySelectFragment extends Fragment {

    @BindView(R.id.tv_order_birthday)
    TextView tvOrderBirthday;
    @BindView(R.id.container)
    RelativeLayout container;
    Unbinder unbinder;
    private BaseViewModel<AiPlanAnswerBean> model;
    private AiPlanAnswerBean answerBean;
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean;
    /**
     * Gate for onTimeSelect: the first confirmation after arming pushes the answer and clears the
     * flag, and later ones are ignored until something sets it true again.
     */
    boolean canClick = true;
    c_2 pvTime;
    private Calendar startDate, endDate;
    private Calendar selectedDate;
    /**
     * Set after the first onCreateView and never cleared in this class, so setUserVisibleHint only
     * touches the picker once a view exists.
     */
    boolean viewCreate;

    /**
     * Stores the question bean as a JSON string under ai_plan_question_option, and onCreate parses
     * it back with the same key and class.
     */
    public static AiplanBirthdaySelectFragment newInstance(AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean dataBean) {
        AiplanBirthdaySelectFragment fragment = new AiplanBirthdaySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ai_plan_question_option", GsonUtils.toJson(dataBean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataBean and answerBean stay null.
        if (getArguments() != null) {
            dataBean = GsonUtils.fromJson(getArguments().getString("ai_plan_question_option"), AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.class);
            answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(dataBean.getQuestion_number()));
            answerBean.setQuestionTitle(dataBean.getQuestion());
        }
    }

    private void initView() {
        // pvTime outlives the view, so only the first view creation builds it. Later calls just
        // re-arm canClick before d(). Each new view gets the container listener.
        if (pvTime == null) {
            initSelectBirthDay();
        } else {
            canClick = true;
            pvTime.d();
        }
        // A tap on the container sets canClick again only on the d() branch, taken when e() is
        // false. When e() is true it calls f() and leaves the gate as it was.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!pvTime.e()) {
                    canClick = true;
                    pvTime.d();
                } else {
                    pvTime.f();
                }
            }
        });
    }

    private void initSelectBirthDay() {
        //startDate和endDate是对控件起作用的
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        selectedDate = Calendar.getInstance();
        //控件展示结束时间为当前时间
        startDate.set(1950, 0, 1);
        selectedDate.set(1985, 0, 1);
        pvTime = new b_2(getContext(), new g() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (canClick) {
                    canClick = false;
                    // Example: 15 March 1990 is shown as 1990年03月 and stored as the option
                    // 1990-03-15, and the description copies the shown label.
                    tvOrderBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                    answerBean.setQuestionOption(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));
                    answerBean.setQuestionOptionDesc(tvOrderBirthday.getText().toString());
                    model.setLiveData(answerBean);
                }
            }
        }).a(new boolean[]{true, true, false, false, false, false}).b(" ").a("确定").i(20)
                .h(Gravity.CENTER).c(true).b(true).l(Color.BLACK)
                .b(ContextCompat.getColor(getContext(), R.color.main_theme_color))
                .a(startDate, endDate)
                .a(new f() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Only rewrites the label. The answer bean and the live data change only
                        // in onTimeSelect.
                        tvOrderBirthday.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月")));
                    }
                })
                .a(selectedDate).e(false).a();
        pvTime.d();
        // Set after the picker is built, so that its first confirmation is accepted.
        canClick = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreate and the null check keep this from touching pvTime before the first
        // onCreateView, since the hint can be set before any view exists.
        if (isVisibleToUser && viewCreate) {
            if (pvTime != null) {
                if (!pvTime.e()) {
                    pvTime.d();
                }
            }
            canClick = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canClick = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiplan_select_birthday, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Scoped to the activity, so the answer goes to the same BaseViewModel that any other
        // component gets from this activity.
        model = ViewModelProviders.of(getActivity()).get(BaseViewModel.class);
        // initView uses the bound container, so it must run after ButterKnife.bind.
        initView();
        viewCreate = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
