/*
 * Runs a step-by-step questionnaire for an AI plan, shown one question page at a time in a
 * ViewPager that cannot be swiped. The question data comes from a cached JSON string or from the
 * presenter. nodeNum chooses one of three question groups, and each question becomes a fragment
 * appended to the pager, so page position tracks questionIndex. Answers arrive through a shared
 * ViewModel's LiveData, are stored by question number and advance questionIndex, and fadeOut then
 * either re-shows a page that already exists or builds the next one. Past the group's end, or
 * after a reviewed answer, all answers go as JSON to the commit screen, whose result code picks
 * where to resume.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.animation.Animator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selbeto.health.R;
import com.selbeto.health.di.aiplan.contract.AiPlanQuestionContract;
import com.selbeto.health.di.aiplan.presenter.AiPlanQuestionPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.ui.adapter.aiplan.AiPlanQuestionViewPagerAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.BaseViewModel;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanBirthdaySelectFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanBodyNodeKneeFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanBodyNodeMainFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanBodyNodeNeckFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanBodyNodeWaistFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanFinishSingleSelectFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanHurtLevelFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanImageSelectFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanSexSelectFragment;
import com.selbeto.health.ui.fragment.aiplan.question.AiplanTextSelectFragment;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.viewpager.NoAnimationViewPager;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTextTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI方案填写问卷界面
 */
public class AIPlanQuestionActivity extends BaseActivity<AiPlanQuestionPresenter> implements AiPlanQuestionContract.View {

    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_subtitle)
    TextView tvQuestionSubtitle;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.vp_aiplan_question)
    NoAnimationViewPager vpAiplanQuestion;

    /**
     * Null until decoded from the cache or delivered by getAiplanQuestionListSuccess; updateViews
     * fetches the list only while this is still null.
     */
    AiPlanQuestionListDataBean listDataBean;
    /**
     * Holds one fragment per built question, appended in question order, which keeps page position
     * equal to questionIndex.
     */
    AiPlanQuestionViewPagerAdapter viewPagerAdapter;

    /**
     * Request code for the commit screen; onActivityResult uses it to reopen either one question
     * under review or the group's last question.
     */
    public static final int REQUEST_AI_PLAN_QUESTION = 1002;

    private List<AiPlanAnswerBean> answerBeanList;
    /**
     * Latest answer per question number string ("1", "2", ...); answering the same number again
     * replaces the older entry, and lastQuestionToCommit reads keys 1..n from here.
     */
    private Map<String,AiPlanAnswerBean> answerMap;
    /**
     * Observed in initViews, where each non-null value posted to its LiveData counts as one
     * submitted answer and moves the questionnaire forward.
     */
    private BaseViewModel<AiPlanAnswerBean> answerModel;

    private String[] questionTitles = {"请问您的性别是？", "请问您的出生年月是？", "根据图示选择您症状相关的部位。"};
    private FragmentManager fragmentManager;

    /**
     * 当前问题编号
     */
    private int questionIndex;
    /**
     * The question group in use, re-resolved from nodeNum each time initQuestionList runs.
     */
    AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean bodyNodeBean;
    private AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean questionItem;

    /**
     * Group selector: 1 picks the neck group, 2 the waist group and 3 the knee group. It is reset
     * to 1 in initFragmentPagerAdapter and replaced by the parsed option of question 3.
     */
    private int nodeNum;
    /**
     * 当前问题是否为多选
     */
    private boolean isMultiSelect;
    /**
     * 是否为回顾题目填写
     */
    private boolean isFixQuestion;


    /**
     * Request code whose result codes 1, 2 and 3 are handled in onActivityResult.
     */
    public static final int REQUEST_SAFE_NEED_KNOW = 1003;
    private boolean safeOk;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aiplan_question;
    }

    @Override
    protected void initPresenter() {
        // Attaching the view lets the presenter report back through getAiplanQuestionListSuccess
        // or getAiplanQuestionListError.
        mPresenter = new AiPlanQuestionPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        hideLoading();

        // When this yields null, initViews returns before building the pager and updateViews
        // requests the list from the presenter instead.
        listDataBean = GsonUtils.fromJson(mmkv.decodeString("ai_plan_question_list_data"), AiPlanQuestionListDataBean.class);

        titleBar.b("智能方案");
        titleBar.v(R.drawable.ic_bar_back);
        // The title back button mirrors onKeyDown: in review mode it returns straight to the
        // commit screen, on the first question it asks whether to leave, and otherwise it steps
        // back one question so that fadeOut(true) re-shows the page already built at that index.
        titleBar.a(Gravity.LEFT)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isFixQuestion){
                            lastQuestionToCommit();
                        }else{
                            if (questionIndex == 0) {
                                showSaveDialog();
                            } else {
                                questionIndex--;
                                fadeOut(true);
                            }
                        }
                    }
                });

        answerBeanList = new ArrayList<>();
        answerMap = new HashMap<>();

        answerModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        answerModel.getLiveData().observe(this, new Observer<AiPlanAnswerBean>() {
            @Override
            public void onChanged(@Nullable AiPlanAnswerBean aiPlanAnswerBean) {
                // Skips null values so that only real answers change the map and the index.
                if (aiPlanAnswerBean == null) {
                    return;
                }
                answerMap.put(aiPlanAnswerBean.getQuestionNum(), aiPlanAnswerBean);
                // Drops pages beyond the current group's size, for example after switching to a
                // shorter group: with 8 questions and 10 pages, the pages at positions 8 and 9 are
                // removed.
                if (viewPagerAdapter.getCount() > bodyNodeBean.getList().size()) {
                    viewPagerAdapter.clearFragment(bodyNodeBean.getList().size());
                    for (int i = bodyNodeBean.getList().size(); i < viewPagerAdapter.getCount(); i++) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragmentManager.getFragments().get(i));
                        transaction.commit();
                    }
                    viewPagerAdapter.notifyDataSetChanged();
                }

                // The index advances before the branch is chosen. For example, answering question
                // 2 at index 1 moves it to 1→2; if the adapter already has a page at 2,
                // fadeOut(true) only shows it, otherwise fadeOut(false) builds it through
                // initQuestionList.
                questionIndex++;
                // Question number 3 is the body-part choice, and its option, parsed as an integer,
                // becomes nodeNum. Question numbers and that option must be numeric strings, since
                // parseInt throws on anything else.
                if (Integer.parseInt(aiPlanAnswerBean.getQuestionNum()) == 3) {
                    // The same part was chosen again, so the later pages built for this group are
                    // still valid and are reused when they exist.
                    if (nodeNum == Integer.parseInt(aiPlanAnswerBean.getQuestionOption())) {
                        if (viewPagerAdapter.getCount() > questionIndex && bodyNodeBean.getList().size() >= questionIndex) {
                            fadeOut(true);
                        } else {
                            fadeOut(false);
                        }
                    } else {
                        // 部位改变，切换到对应部位的问题组
                        nodeNum = Integer.parseInt(aiPlanAnswerBean.getQuestionOption());
                        // A new part needs its own question group answered, so the flow continues
                        // normally instead of returning to the commit screen.
                        isFixQuestion = false;
                        // Pages from the new index onward belong to the old part's group and are
                        // removed. For example, answering question 3 at index 2 makes the index 3,
                        // so pages from position 3 are cleared and fadeOut(false) builds the new
                        // group's page there.
                        if (viewPagerAdapter.getCount() > questionIndex) {
                            viewPagerAdapter.clearFragment(questionIndex);
                            for (int i = questionIndex; i < fragmentManager.getFragments().size(); i++) {
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.remove(fragmentManager.getFragments().get(i));
                                transaction.commit();
                            }

                            viewPagerAdapter.notifyDataSetChanged();
                        }
                        fadeOut(false);
                    }

                } else {
                    // The same reuse-or-build rule as for question 3 when the part is unchanged.
                    if (viewPagerAdapter.getCount() > questionIndex && bodyNodeBean.getList().size() >= questionIndex) {
                        fadeOut(true);
                    } else {
                        fadeOut(false);

                    }
                }
            }
        });

        if (listDataBean == null || listDataBean.getList() == null || listDataBean.getList().getNodeNeck() == null) {
            return;
        }

        initFragmentPagerAdapter();

    }

    /**
     * Confirmation shown when backing out of the first question: the exit choice finishes the
     * activity and the continue choice only dismisses the dialog.
     */
    private void showSaveDialog() {
        new c_2.c_3(mContext)
                .a("提示")
                .b("是否退出智能方案？")
                .a("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        finish();

                    }
                })
                .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                .c("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .h(RxImageTool.dp2px(160f))
                .g()
                .b(0.6f)
                .show();
    }

    /**
     * Creates the adapter and starts from the first question of the neck group. It is called from
     * initViews when the cached data has a neck group, and from getAiplanQuestionListSuccess after
     * a fetch.
     */
    private void initFragmentPagerAdapter() {
        fragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new AiPlanQuestionViewPagerAdapter(fragmentManager);
        // Swiping is disabled, so only answers and back navigation change the page.
        vpAiplanQuestion.setScrollable(false);
        vpAiplanQuestion.setAdapter(viewPagerAdapter);
        // Keeps up to ten pages on each side alive, so stepping back shows the earlier fragment
        // instead of a recreated one.
        vpAiplanQuestion.setOffscreenPageLimit(10);

        bodyNodeBean = listDataBean.getList().getNodeNeck();
        nodeNum = 1;
        questionIndex = 0;

        initQuestionList();
    }

    private void initQuestionList() {

        // Posting defers the build to a later turn of the main thread's message loop, after the
        // current callback or animation end has returned.
        questionHandler.post(new Runnable() {
            @Override
            public void run() {

                // Re-resolving the group here is what makes a part change at question 3 take
                // effect for the following questions.
                switch (nodeNum) {
                    case 1:
                        bodyNodeBean = listDataBean.getList().getNodeNeck();
                        break;
                    case 2:
                        bodyNodeBean = listDataBean.getList().getNodeWaist();
                        break;
                    case 3:
                        bodyNodeBean = listDataBean.getList().getNodeKnee();
                        break;
                    default:
                        break;
                }
                // Once the index passes the group's end, the answers go to the commit screen
                // instead of a new page being built; with 10 questions, index 10 triggers the
                // commit.
                if (questionIndex >= bodyNodeBean.getList().size()) {
                    lastQuestionToCommit();

                    return;
                }

                questionItem = bodyNodeBean.getList().get(questionIndex);

                if (questionItem == null) {
                    return;
                }
                Fragment fragment = null;
                // Types map to fragment kinds. For types 1, 2 and 4, type_sort 2 means
                // multi-select and 1 single-select, and isMultiSelect later picks the title icon
                // in showQuestion. A type-4 question whose type_sort is neither 1 nor 2, or an
                // unknown type, leaves fragment null, so no page is added and nothing fades in.
                switch (questionItem.getType()) {
                    case 1://===文本选择题

                        if (questionItem.getType_sort() == 1) {
                            isMultiSelect = false;
                        } else if (questionItem.getType_sort() == 2) {
                            isMultiSelect = true;
                        } else {
                            isMultiSelect = false;
                        }
                        fragment = AiplanTextSelectFragment.newInstance(questionItem);
                        break;
                    case 2://===图文选择题

                        fragment = AiplanImageSelectFragment.newInstance(questionItem);
                        if (questionItem.getType_sort() == 1) {
                            isMultiSelect = false;
                        } else if (questionItem.getType_sort() == 2) {
                            isMultiSelect = true;
                        } else {
                            isMultiSelect = false;
                        }
                        break;
                    case 3://===疼痛程度
                        fragment = AiplanHurtLevelFragment.newInstance(questionItem);
                        isMultiSelect = false;
                        break;
                    case 4://===部位选择
                        if (questionItem.getType_sort() == 2) {
                            isMultiSelect = true;
                            switch (nodeNum) {
                                case 1:
                                    fragment = AiplanBodyNodeNeckFragment.newInstance(questionItem);
                                    break;
                                case 2:
                                    fragment = AiplanBodyNodeWaistFragment.newInstance(questionItem);
                                    break;
                                case 3:
                                    fragment = AiplanBodyNodeKneeFragment.newInstance(questionItem);
                                    break;
                                default:
                                    break;
                            }
                        } else if (questionItem.getType_sort() == 1) {
                            isMultiSelect = false;
                            switch (nodeNum) {
                                case 1:
                                    fragment = AiplanBodyNodeNeckFragment.newInstance(questionItem);
                                    break;
                                case 2:
                                    fragment = AiplanBodyNodeWaistFragment.newInstance(questionItem);
                                    break;
                                case 3:
                                    fragment = AiplanBodyNodeKneeFragment.newInstance(questionItem);
                                    break;
                                default:
                                    break;
                            }
                        }


                        break;
                    case 5://===选择出生日期

                        isMultiSelect = false;
                        fragment = AiplanBirthdaySelectFragment.newInstance(questionItem);
                        break;
                    case 6://===选择性别
                        isMultiSelect = false;
                        fragment = AiplanSexSelectFragment.newInstance(questionItem);
                        break;
                    case 7://===部位选择主图
                        isMultiSelect = false;
                        fragment = AiplanBodyNodeMainFragment.newInstance(questionItem);
                        break;
                    case 8:// ===最后的选择题
                        isMultiSelect = false;
                        fragment = AiplanFinishSingleSelectFragment.newInstance(questionItem);
                        break;
                    default:
                        break;
                }
                // The page is appended at the end, and the fade-in message then shows it through
                // showQuestion.
                if (fragment != null) {
                    viewPagerAdapter.addFragment(fragment);
                    viewPagerAdapter.notifyDataSetChanged();
                    questionHandler.sendEmptyMessage(MSG_WHAT_FADE_IN);
                }
            }
        });
    }

    /**
     * Rebuilds the answer list for question numbers 1..n of the current group, in order, from
     * answerMap. It sends that list plus a number-to-option map as JSON to the commit screen.
     * Every key from "1" to String.valueOf(n) must already be in answerMap, because each lookup is
     * dereferenced directly.
     */
    private void lastQuestionToCommit(){
        answerBeanList.clear();

        Map<String,String> answerResultMap = new HashMap<>();

        for (int i = 0; i < bodyNodeBean.getList().size(); i++) {
            AiPlanAnswerBean answerBean = new AiPlanAnswerBean();
            answerBean.setQuestionNum(String.valueOf(i + 1));
            answerBean.setQuestionTitle(bodyNodeBean.getList().get(i).getQuestion());
            answerBean.setQuestionOption(answerMap.get(String.valueOf(i + 1)).getQuestionOption());
            answerBean.setQuestionOptionDesc(answerMap.get(String.valueOf(i + 1)).getQuestionOptionDesc());
            answerBeanList.add(answerBean);
            answerResultMap.put(answerBean.getQuestionNum(),answerBean.getQuestionOption());


        }

        Bundle bundle = new Bundle();
        bundle.putString("ai_plan_answer_list", GsonUtils.toJson(answerBeanList));
        bundle.putString("ai_plan_answer_map", GsonUtils.toJson(answerResultMap));
        ActivityUtils.startActivityForResult(bundle, mActivity,AIPlanCommitActivity.class, REQUEST_AI_PLAN_QUESTION);
    }

    /**
     * Runs on the thread that created the activity; of the two message codes, only
     * MSG_WHAT_FADE_IN is acted on here.
     */
    Handler questionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_WHAT_FADE_IN) {
                fadeIn();
            }
        }
    };
    final static int MSG_WHAT_TO_SAFE_NEEK = 1000;
    final static int MSG_WHAT_FADE_IN = 1001;

    private void showQuestion() {
        // Title counter is one-based; index 2 in a group of 9 shows "(3/9)".
        titleBar.b("智能方案(" + (questionIndex + 1) + "/" + bodyNodeBean.getList().size() + ")");

        vpAiplanQuestion.setCurrentItem(questionIndex);

        tvQuestionNum.setText(String.valueOf(questionIndex + 1));

        // A blank or whitespace-only question_desc hides the subtitle entirely instead of leaving
        // an empty line.
        if (StringUtils.isTrimEmpty(bodyNodeBean.getList().get(questionIndex).getQuestion_desc())) {
            tvQuestionSubtitle.setVisibility(View.GONE);


        } else {
            tvQuestionSubtitle.setVisibility(View.VISIBLE);
            tvQuestionSubtitle.setText(bodyNodeBean.getList().get(questionIndex).getQuestion_desc());

        }
        // The question text is followed by two spaces and then an icon, which shows multi-select
        // or single-select according to isMultiSelect.
        RxTextTool.getBuilder(bodyNodeBean.getList().get(questionIndex).getQuestion())
                .append(" ")
                .append(" ")
                .setResourceId(isMultiSelect ? R.drawable.ic_multi_select : R.drawable.ic_single_select)
                .into(tvQuestionTitle);
    }


    /**
     * The header starts after 200 ms and the pager after 300 ms. showQuestion runs in the header's
     * onStart, so texts and the page switch as the header appears. Alpha is set to 0 at start and
     * 1 at end, so each view ends fully opaque.
     */
    private void fadeIn() {

        YoYo.with(Techniques.FadeInUp)

                .delay(200)

                .duration(300)
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        rlTitle.setVisibility(View.VISIBLE);
                        showQuestion();
                        rlTitle.setAlpha(0);
                    }
                })
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        rlTitle.setAlpha(1);
                    }
                })
                .playOn(rlTitle);

        YoYo.with(Techniques.FadeInUp)
                .delay(300)
                .duration(300)
                .onStart(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        vpAiplanQuestion.setVisibility(View.VISIBLE);
                        vpAiplanQuestion.setAlpha(0);
                    }
                })
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        vpAiplanQuestion.setAlpha(1);
                    }
                }).
                playOn(vpAiplanQuestion);

    }

    /**
     * The pager fades first and the header 100 ms later. When the header's fade ends, the next
     * step is chosen: review mode goes back to the commit screen, isHasNext re-shows the existing
     * page for questionIndex, and otherwise initQuestionList builds it.
     */
    private void fadeOut(final boolean isHasNext) {

        YoYo.with(Techniques.FadeOutDown)
                .duration(300)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        vpAiplanQuestion.setVisibility(View.GONE);
                        vpAiplanQuestion.setAlpha(0);
                    }
                })
                .playOn(vpAiplanQuestion);
        YoYo.with(Techniques.FadeOutDown)
                .delay(100)
                .duration(300)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        rlTitle.setVisibility(View.INVISIBLE);
                        rlTitle.setAlpha(0);
                        if(isFixQuestion){
                            lastQuestionToCommit();
                        }else{
                            if (isHasNext) {
                                fadeIn();
                            } else {
                                initQuestionList();
                            }
                        }
                    }
                })
                .playOn(rlTitle);

    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Fetches only when nothing was cached, passing the stored survey version, or 0 when none
        // was saved.
        if (listDataBean == null) {
            mPresenter.getAiplanQuestionList(String.valueOf(mmkv.decodeInt("ai_plan_question_version", 0)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void getAiplanQuestionListSuccess(AiPlanQuestionListDataBean dataBean) {
        // Saves the version and the whole list as JSON, so the next launch can build the
        // questionnaire from the cache without fetching.
        listDataBean = dataBean;


        if (listDataBean != null) {
            mmkv.encode("ai_plan_question_version", listDataBean.getSurvey_version());
            mmkv.encode("ai_plan_question_list_data", GsonUtils.toJson(listDataBean));

            initFragmentPagerAdapter();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key branch returns before super.onKeyDown, so the default back action does
        // not run while the questionnaire is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isFixQuestion){
                lastQuestionToCommit();
                return false;
            }else{
                if (questionIndex == 0) {
                    showSaveDialog();
                    return false;
                } else {
                    questionIndex--;
                    fadeOut(true);
                    return false;
                }
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getAiplanQuestionListError(ErrorInfo error) {
        // The network error view is shown only when NetUtil.showErrorInfo returns true for this
        // error.
        if (NetUtil.showErrorInfo(error, true)) {
            showNetError();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case REQUEST_AI_PLAN_QUESTION:
                // 非 RESULT_OK 时结果码为需要修改的题目序号
                if(resultCode != RESULT_OK){
                    isFixQuestion = true;
                    questionIndex = resultCode;
                }else{
                    // A successful result resumes at the group's last question in normal mode.
                    questionIndex = bodyNodeBean.getList().size()-1;
                    isFixQuestion = false;
                }

                initQuestionList();
                return;
            // For the notice screen, result 1 sets safeOk, 2 asks numCheckPresenter to check order
            // creation, and 3 closes this activity.
            case REQUEST_SAFE_NEED_KNOW:
                switch (resultCode) {
                    case 1:
                        safeOk = true;
                        break;
                    case 2:
                        ((BaseActivity) mActivity).numCheckPresenter.checkCreateOrder("", "0");

                        break;
                    case 3:
                        finish();
                        break;
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands every adapter page to destroyItem, then drops references and empties the answer
        // collections.
        if(viewPagerAdapter!=null){
            for (int i = 0; i < viewPagerAdapter.getCount(); i++){
                viewPagerAdapter.destroyItem(null,i, viewPagerAdapter.getItem( i ));
            }
        }
        if(fragmentManager!=null){
            fragmentManager = null;
        }
        if(answerModel!=null){
            answerModel=null;
        }
        if(answerBeanList!=null){
            answerBeanList.clear();
            answerBeanList = null;
        }
        if(answerMap!=null){
            answerMap.clear();
            answerMap = null;
        }
    }
}
