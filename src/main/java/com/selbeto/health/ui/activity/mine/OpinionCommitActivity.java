/*
 * Collects free-text feedback of up to 400 characters and submits it through
 * OpinionCommitPresenter. A toolbar link opens the feedback history list. The text watcher keeps
 * the submit button's enabled state and the "n/400" counter in step with the input. viewClick
 * checks the text before calling commitOpinion. While a request is in flight the button is
 * disabled and reads "提交中". commitOpinionSuccess and commitError both restore "提交" and re-enable
 * the button, and a success whose message contains "成功" also closes the screen.
 */
package com.selbeto.health.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.di.opinion.contract.OpinionCommitContract;
import com.selbeto.health.di.opinion.presenter.OpinionCommitPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.view.RxToast;

/**
 * 意见反馈
 */
public class OpinionCommitActivity extends BaseActivity<OpinionCommitPresenter> implements OpinionCommitContract.View {

    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.tv_commit)
    RadiusTextView tvCommit;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.tv_edit_change)
    TextView tvEditChange;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initPresenter() {
        // viewClick calls mPresenter.commitOpinion, so the presenter must be created and attached
        // here. It is bound to this activity and reports back through commitOpinionSuccess or
        // commitError.
        mPresenter = new OpinionCommitPresenter();
        mPresenter.setRxActivity(this);
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setTitleBarColors(R.color._f3);
        mTitleLayout.setTvCenterTitle("意见反馈");
        mTitleLayout.setIvBackVisible(View.VISIBLE);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Eyes.setStatusBarColor(OpinionCommitActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(OpinionCommitActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(OpinionCommitActivity.this);
        mTitleLayout.getTvRightText().setTextColor(ContextCompat.getColor(mContext,R.color.main_theme_color));
        // The right-hand toolbar text opens OpinionListActivity, where past submissions are
        // listed.
        mTitleLayout.setTvRightText("反馈记录", new AutoLoadToolbarLayout.OnRightTextClickListener() {
            @Override
            public void onClickRightText(View view) {
                ActivityUtils.startActivity(OpinionListActivity.class);
            }
        });
        etOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables the button, spaces included. Text made only of whitespace
                // is rejected later in viewClick by the trimmed-empty check.
                if (s.length() > 0) {
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setEnabled(false);
                }
                // The counter shows the raw length against the 400 limit, for example 25
                // characters give "25/400". It is not capped here, so 410 characters show
                // "410/400".
                tvEditChange.setText(s.length()+"/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus is requested so that typing can start as soon as the screen opens, without tapping
        // the field first.
        etOpinion.setFocusable(true);
        etOpinion.setFocusableInTouchMode(true);
        etOpinion.requestFocus();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void commitOpinionSuccess(MessageBean messageBean) {
        // Only a message containing "成功" counts as success and closes the screen with a toast. Any
        // other message just falls through to the reset below, so the user can retry.
        if (messageBean.getMessage().contains("成功")) {
            RxToast.normal("提交成功");
            finish();
        }
        tvCommit.setText("提交");
        tvCommit.setEnabled(true);
    }

    @Override
    public void commitError(ErrorInfo error) {
        // Network errors and other errors both show a generic connection-failure toast. Any other
        // state shows the server-supplied message. The button is restored either way, so another
        // attempt is possible.
        if (error.getState() == ErrorInfo.NET_WORK_ERROR.getState() || error.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            RxToast.normal("网络连接失败");
        } else {
            RxToast.normal(error.getMsg());
        }
        tvCommit.setText("提交");
        tvCommit.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_commit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // The trim check runs first, so input such as "   " only prompts the user and
                // sends nothing.
                if (StringUtils.isTrimEmpty(etOpinion.getText().toString())) {
                    RxToast.normal("请填写反馈再进行提交");
                } else {

                    // 防止重复点击
                    if (tvCommit.isEnabled() && !tvCommit.getText().toString().equals("提交中")) {
                        // 字数限制为400字
                        if (etOpinion.getText().toString().length() > 400) {
                            // A 401-character text lands here. The user is told it is over the
                            // limit and focus returns to the field, and no request is sent.
                            RxToast.normal("超过字数限制~");
                            etOpinion.requestFocus();
                        } else {
                            // Right after the request is issued, the button is disabled and
                            // relabelled. Those two states are exactly what the guard above
                            // checks, so further clicks are ignored until a callback resets them.
                            mPresenter.commitOpinion(etOpinion.getText().toString());
                            tvCommit.setEnabled(false);
                            tvCommit.setText("提交中");
                        }
                    }
                }
                break;
        }
    }

}
