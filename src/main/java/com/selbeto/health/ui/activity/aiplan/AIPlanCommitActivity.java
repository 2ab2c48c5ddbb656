/*
 * Shows the collected AI plan answers for confirmation and submits them. initViews reads the
 * question bank from MMKV and the answer list and answer map from the intent. initListOption then
 * writes a readable description into each answer object before the adapter renders the list.
 * Tapping a row either restarts the questionnaire (body part or positions) or returns the row
 * position as the result code. Tapping commit opens the generation animation dialog and sends the
 * answers through the presenter, whose commitSuccess supplies the order number passed to
 * AiPlanAddActivity when the dialog reports success.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.google.gson.reflect.TypeToken;
import com.selbeto.health.R;
import com.selbeto.health.di.aiplan.contract.AiPlanCommitContract;
import com.selbeto.health.di.aiplan.presenter.AiPlanCommitPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.aiplan.AiPlanCommitDataBean;
import com.selbeto.health.http.bean.aiplan.AiPlanQuestionListDataBean;
import com.selbeto.health.http.bean.aiplan.AiPlanUseNumDataBean;
import com.selbeto.health.ui.adapter.aiplan.AiPlanQuestionCommitAdapter;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.bean.aiplan.AiPlanAnswerBean;
import com.selbeto.health.ui.dialog.aiplan.AiPlanCreateAnimDialog;
import com.selbeto.health.util.LLStringUtils;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class AIPlanCommitActivity extends BaseActivity<AiPlanCommitPresenter> implements AiPlanCommitContract.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.rv_commit)
    RecyclerView rvCommit;
    @BindView(R.id.tv_commit)
    RadiusTextView tvCommit;

    /**
     * Answers in question order: index 2 holds the body part number and index 3 its
     * comma-separated position numbers. The descriptions made by initListOption are written into
     * these same objects.
     */
    List<AiPlanAnswerBean> answerBeanList;
    /**
     * Raw answer map string from the intent, passed unchanged to commitQuestion.
     */
    String answerStr;
    /**
     * Question bank decoded from MMKV; its per-part question lists must line up index by index
     * with answerBeanList.
     */
    AiPlanQuestionListDataBean listDataBean;

    /**
     * Six pain-level labels, chosen by grouping a 0–10 score in pairs in initListOption.
     */
    String[] hurtLevelStrs = new String[]{"没有疼痛", "轻微疼痛", "中度疼痛", "重度疼痛", "剧烈疼痛", "无法忍受的疼痛"};
    /**
     * Position labels per body part: a stored position number n maps to index n - 1, so numbers
     * must lie between 1 and the array length.
     */
    String[] neckNodeStrs = new String[]{"枕部", "颈肩部", "脖子后侧", "上背部", "上肢"};
    String[] waistNodeStrs = new String[]{"腰部正中", "腰旁肌", "腰骶部", "臀部", "下肢"};
    String[] kneeNodeStrs = new String[]{"膝前侧", "膝内侧", "膝外侧", "膝后侧"};

    /**
     * Set by commitSuccess and read in the dialog callback for the order number.
     */
    private AiPlanCommitDataBean dataBean;
    /**
     * Passed to the animation dialog; stays 0 if getUseNum fails or has not returned yet.
     */
    private int useNum;
    AiPlanQuestionCommitAdapter mAdapter;
    AiPlanCreateAnimDialog animDialog;

    @Override
    protected void initPresenter() {
        mPresenter = new AiPlanCommitPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        titleBar.b("请确认");
        titleBar.v(R.drawable.ic_bar_back);
        LLUtils.setBarLeftBack(mActivity, titleBar);
        // Closing here reports RESULT_OK, the same as the back key.
        titleBar.c(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // Must run before initAdapter, because initListOption reads the per-part question lists
        // from this bean.
        listDataBean = GsonUtils.fromJson(mmkv.decodeString("ai_plan_question_list_data"), AiPlanQuestionListDataBean.class);
        if (getIntent() != null) {
            answerBeanList = GsonUtils.fromJson(getIntent().getStringExtra("ai_plan_answer_list"), new TypeToken<List<AiPlanAnswerBean>>() {
            }.getType());
            answerStr = getIntent().getStringExtra("ai_plan_answer_map");
            if (answerBeanList != null && answerBeanList.size() != 0) {
                initAdapter();
                // Sets the last answer index as the default result code; setResult calls on row
                // click, close or back replace it. An empty or missing list leaves the screen
                // without an adapter.
                setResult(answerBeanList.size() - 1);
            }
        } else {
            RxToast.normal("请稍后重试");
            setResult(RESULT_OK);
            finish();
        }

        animDialog = new AiPlanCreateAnimDialog();

    }

    /**
     * Descriptions are filled before the adapter is built, so the first layout already shows them.
     */
    private void initAdapter() {
        initListOption();
        mAdapter = new AiPlanQuestionCommitAdapter(mContext, answerBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvCommit.setLayoutManager(linearLayoutManager);
        rvCommit.setAdapter(mAdapter);
        com.jude.easyrecyclerview.b.a_2 lineDivider = new com.jude.easyrecyclerview.b.a_2(Color.parseColor("#1f000000"), 1, 20, 0);
        lineDivider.a(true);
        lineDivider.b(false);
        rvCommit.addItemDecoration(lineDivider);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows 2 and 3 are the body part and its positions, and the per-part answers
                // depend on them. On confirmation the open questionnaire and this screen are
                // closed and a fresh questionnaire is started.
                if (position == 2 || position == 3) {
                    c_2.c_3 dialog = new c_2.c_3(mContext);
                    dialog.a("提示").b("修改部位需要重新测评，是否确定修改？").a("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityUtils.finishActivity(AIPlanQuestionActivity.class);
                            finish();
                            ActivityUtils.startActivity(AIPlanQuestionActivity.class);
                        }
                    }).B(ContextCompat.getColor(mContext, R.color.main_theme_color)).c("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).h(RxImageTool.dp2px(160)).b(false).g().b(0.6f).show();
                } else {
                    // Any other row goes back to the caller as the result code; for example,
                    // tapping row 5 returns 5.
                    setResult(position);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initListOption() {
        // answer 2 holds the body part, answer 3 the selected positions of that part
        AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean bodyNodeBean = null;
        // A non-numeric option throws NumberFormatException. Values other than 1, 2 or 3 leave
        // bodyNodeBean null, and the method returns without describing anything.
        switch (Integer.parseInt(answerBeanList.get(2).getQuestionOption())) {
            case 1:
                bodyNodeBean = listDataBean.getList().getNodeNeck();
                answerBeanList.get(2).setQuestionOptionDesc("颈");
                // Multi-select example: neck with option "1,3" splits into 1 and 3, picks
                // neckNodeStrs[0] and neckNodeStrs[2], and joins them with commas.
                if (answerBeanList.get(3).getQuestionOption().contains(",")) {
                    String[] optionStr = answerBeanList.get(3).getQuestionOption().split(",");
                    List<String> optionStrList = new ArrayList<>();
                    for (int i = 0; i < optionStr.length; i++) {
                        optionStrList.add(neckNodeStrs[Integer.parseInt(optionStr[i]) - 1]);
                    }
                    answerBeanList.get(3).setQuestionOptionDesc(LLStringUtils.listToStrAppendComma(",", optionStrList));
                } else {
                    // Single position example: option "2" picks neckNodeStrs[1].
                    answerBeanList.get(3).setQuestionOptionDesc(neckNodeStrs[Integer.parseInt(answerBeanList.get(3).getQuestionOption()) - 1]);
                }
                break;
            case 2:
                bodyNodeBean = listDataBean.getList().getNodeWaist();
                answerBeanList.get(2).setQuestionOptionDesc("腰");
                if (answerBeanList.get(3).getQuestionOption().contains(",")) {
                    String[] optionStr = answerBeanList.get(3).getQuestionOption().split(",");
                    List<String> optionStrList = new ArrayList<>();
                    for (int i = 0; i < optionStr.length; i++) {
                        optionStrList.add(waistNodeStrs[Integer.parseInt(optionStr[i]) - 1]);
                    }
                    answerBeanList.get(3).setQuestionOptionDesc(LLStringUtils.listToStrAppendComma(",", optionStrList));
                } else {
                    answerBeanList.get(3).setQuestionOptionDesc(waistNodeStrs[Integer.parseInt(answerBeanList.get(3).getQuestionOption()) - 1]);
                }
                break;
            case 3:
                bodyNodeBean = listDataBean.getList().getNodeKnee();
                answerBeanList.get(2).setQuestionOptionDesc("膝");
                if (answerBeanList.get(3).getQuestionOption().contains(",")) {
                    String[] optionStr = answerBeanList.get(3).getQuestionOption().split(",");
                    List<String> optionStrList = new ArrayList<>();
                    for (int i = 0; i < optionStr.length; i++) {
                        optionStrList.add(kneeNodeStrs[Integer.parseInt(optionStr[i]) - 1]);
                    }
                    answerBeanList.get(3).setQuestionOptionDesc(LLStringUtils.listToStrAppendComma(",", optionStrList));
                } else {
                    answerBeanList.get(3).setQuestionOptionDesc(kneeNodeStrs[Integer.parseInt(answerBeanList.get(3).getQuestionOption()) - 1]);
                }
                break;
        }
        if (bodyNodeBean == null) {
            return;
        }

        // Bank question i is described from answer i, so answerBeanList needs at least as many
        // entries as the bank list. This pass runs after the body-part pass and rewrites indices 2
        // and 3 as well if the bank gives those questions type 1, 2 or 3.
        for (int i = 0; i < bodyNodeBean.getList().size(); i++) {
            AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean listBean = bodyNodeBean.getList().get(i);
            // Types 1 and 2 map option numbers to the bank's option text, and type 3 groups a pain
            // score. Any other type keeps the description the answer already had.
            switch (listBean.getType()) {
                case 1:
                case 2:
                    List<String> optionStrList = new ArrayList<>();
                    // Labels follow the bank's option order, not the answer order: answer "3,1"
                    // over options 1–4 yields option 1's content and then option 3's. Numbers the
                    // bank lacks are dropped.
                    for (AiPlanQuestionListDataBean.ListBeanX.BodyNodeBean.ListBean.OptionsBean tempOption : listBean.getOptions()) {
                        if (answerBeanList.get(i).getQuestionOption().contains(",")) {
                            String[] optionStr = answerBeanList.get(i).getQuestionOption().split(",");
                            for (int j = 0; j < optionStr.length; j++) {
                                if (Integer.parseInt(optionStr[j]) == tempOption.getNumber()) {
                                    optionStrList.add(tempOption.getContent());
                                    break;
                                }
                            }
                        } else {
                            if (tempOption.getNumber() == Integer.parseInt(answerBeanList.get(i).getQuestionOption())) {
                                optionStrList.add(tempOption.getContent());
                            }
                        }
                    }
                    answerBeanList.get(i).setQuestionOptionDesc(LLStringUtils.listToStrAppendComma(",", optionStrList));
                    break;
                case 3:
                    // Scores pair into labels: 0–1 gives index 0, 2–3 gives 1, and so on up to 8–9
                    // giving 4, while 10 gives 5. For example, 7 selects hurtLevelStrs[3]. Scores
                    // outside 0–10 leave the description unchanged.
                    switch (Integer.parseInt(answerBeanList.get(i).getQuestionOption())) {
                        case 0:
                        case 1:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[0]);
                            break;
                        case 2:
                        case 3:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[1]);
                            break;
                        case 4:
                        case 5:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[2]);
                            break;
                        case 6:
                        case 7:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[3]);
                            break;
                        case 8:
                        case 9:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[4]);
                            break;
                        case 10:
                            answerBeanList.get(i).setQuestionOptionDesc(hurtLevelStrs[5]);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Asks for the usage count on every view update; the value arrives in getUseNumSuccess.
        mPresenter.getUseNum();
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aiplan_commit;
    }

    @OnClick(R.id.tv_commit)
    public void viewClick(View v) {
        if (v.getId() == R.id.tv_commit) {
            // Stays unclickable until commitSuccess, commitError or a failed dialog close turns it
            // back on, which blocks repeat taps during a submission.
            tvCommit.setClickable(false);
            // The dialog is shown before the request is sent.
            animDialog.showOrderSelect(mActivity, useNum, new AiPlanCreateAnimDialog.DismissCallBack() {
                @Override
                public void dialogClose(boolean isSuccess) {
                    // On success the questionnaire is closed and AiPlanAddActivity is opened with
                    // dataBean's order number under "order_id", then this screen finishes.
                    if (isSuccess) {
                        ActivityUtils.finishActivity(AIPlanQuestionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", dataBean.getOrder_number());
                        ActivityUtils.startActivity(bundle, AiPlanAddActivity.class);
                        finish();
                    } else {
                        tvCommit.setClickable(true);
                        RxToast.normal("智能方案生成失败");
                    }
                }
            });
            // Sends the body part number (answer 2's option) together with the raw answer map.
            mPresenter.commitQuestion(answerBeanList.get(2).getQuestionOption(), answerStr);
        }
    }

    @Override
    public void commitSuccess(AiPlanCommitDataBean aiPlanCommitDataBean) {
        // Stored before the dialog is marked successful, so dataBean is already set whenever the
        // dialog is told the request succeeded.
        dataBean = aiPlanCommitDataBean;
        tvCommit.setClickable(true);
        if (animDialog != null) {
            animDialog.setCreateSuccess(true);
        }
    }

    @Override
    public void commitError(ErrorInfo errorInfo) {
        // Turns the button back on so the user can try again.
        tvCommit.setClickable(true);
        NetUtil.showErrorInfo(errorInfo);
    }

    @Override
    public void getUseNumSuccess(AiPlanUseNumDataBean dataBean) {
        // Only stored; getUseNumError leaves the previous value in place.
        useNum = dataBean.getApply_num();
    }

    @Override
    public void getUseNumError(ErrorInfo errorInfo) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            // super.onKeyDown is skipped for back, so only the RESULT_OK and finish above apply.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
