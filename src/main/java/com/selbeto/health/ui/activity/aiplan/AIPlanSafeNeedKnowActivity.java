/*
 * Shows the AI plan notice text before the questionnaire. The text comes from copywriting cached
 * in MMKV or, when none decodes, from the presenter's getSystemCopywriting call, whose success
 * handler fills the views and hides loading. Once that data is present, the title-bar back view
 * and the back key ask for confirmation before leaving; without it they close at once. One button
 * asks the shared numCheckPresenter to check order creation, and the other opens the questionnaire
 * and closes this screen.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.di.aiplan.contract.AiPlanSafeNeedContract;
import com.selbeto.health.di.aiplan.presenter.AiPlanSafeNeedPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.home.SystemCopywritingDataBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.vondear.rxtool.RxImageTool;

public class AIPlanSafeNeedKnowActivity extends BaseActivity<AiPlanSafeNeedPresenter> implements AiPlanSafeNeedContract.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.tv_safe_know_title)
    TextView tvSafeKnowTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_personal_plan)
    RadiusTextView tvPersonalPlan;
    @BindView(R.id.tv_continue)
    RadiusTextView tvContinue;

    /**
     * A non-null value means the notice has loaded, which switches back handling to the exit
     * dialog.
     */
    private SystemCopywritingDataBean dataBean;

    @Override
    protected void initPresenter() {
        mPresenter = new AiPlanSafeNeedPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        titleBar.b("智能方案须知");
        titleBar.v(R.drawable.ic_bar_back);
        titleBar.a(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }
        });

        dataBean = GsonUtils.fromJson(mmkv.decodeString("system_copy_writing_data"), SystemCopywritingDataBean.class);
        // On a cache miss, loading is shown and the text is fetched; the views are filled later in
        // getSystemCopywritingSuccess.
        if (dataBean == null) {
            showLoading();
            mPresenter.getSystemCopywriting("0");
        } else {
            hideLoading();
            initSafeNeed();
        }
    }

    private void initSafeNeed() {
        // Expects getList() and getSmart_plan_notes() to be non-null; a bean without them throws
        // NullPointerException.
        tvSafeKnowTitle.setText(dataBean.getList().getSmart_plan_notes().getNotes_title());
        tvContent.setText(dataBean.getList().getSmart_plan_notes().getNotes_content());
    }

    private void showSaveDialog() {
        c_2.c_3 dialog = new c_2.c_3(mContext);
        // The exit choice closes the screen, while the continue choice only dismisses the dialog.
        dialog.a("提示").b("是否退出智能方案？").a("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).B(ContextCompat.getColor(mContext, R.color.main_theme_color)).c("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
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
        return R.layout.activity_aiplan_safe_need_know;
    }

    @OnClick({R.id.tv_personal_plan, R.id.tv_continue})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_plan:
                ((BaseActivity) mActivity).numCheckPresenter.checkCreateOrder("", "0");
                break;
            case R.id.tv_continue:
                // The notice is finished after the questionnaire starts, so going back from the
                // questionnaire does not return here.
                ActivityUtils.startActivity(AIPlanQuestionActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void getSystemCopywritingSuccess(SystemCopywritingDataBean dataBean) {
        this.dataBean = dataBean;
        initSafeNeed();
        hideLoading();
    }

    @Override
    public void getSystemCopywritingError(ErrorInfo errorInfo) {
        // The error is shown through NetUtil with the true flag; dataBean stays null, so back
        // still closes the screen directly.
        NetUtil.showErrorInfo(errorInfo, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataBean != null) {
                showSaveDialog();
            } else {
                finish();
            }
            // super.onKeyDown is not called for back, so the dialog or the finish above is the
            // only handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
