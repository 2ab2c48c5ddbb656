/*
 * Shows one feedback item passed in as JSON: the submitted text with its creation time. Once the
 * item has a non-zero status, it also shows the reply with its update time. initViews sets up the
 * toolbar and status bar, then reads the "opinion_item" extra written by OpinionListActivity. It
 * parses that extra with GsonUtils and hands the result to initOpinionInfo. There is no presenter
 * and no network request on this screen.
 */
package com.selbeto.health.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.http.bean.user.OpinionListDataBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.vondear.rxtool.view.RxToast;

/**
 * 意见反馈详细页面
 */
public class OpinionDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.tv_request_date)
    TextView tvRequestDate;
    @BindView(R.id.tv_response)
    TextView tvResponse;
    @BindView(R.id.tv_response_date)
    TextView tvResponseDate;
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.ly_opinion_response)
    LinearLayout lyOpinionResponse;

    Intent intent;
    /**
     * Holds the parsed item. initOpinionInfo leaves every view untouched when this is null.
     */
    OpinionListDataBean.ListBean opinionData;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opinion_details;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mTitleLayout.setTitleBarColors(R.color._f3);
        mTitleLayout.setTvCenterTitle("问题详情");
        mTitleLayout.setIvBackVisible(View.VISIBLE);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Eyes.setStatusBarColor(OpinionDetailsActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(OpinionDetailsActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(OpinionDetailsActivity.this);
        intent = getIntent();
        if (intent != null) {
            // The key must match the one OpinionListActivity puts into the bundle when an item is
            // tapped.
            opinionData = GsonUtils.fromJson(intent.getStringExtra("opinion_item"), OpinionListDataBean.ListBean.class);
            initOpinionInfo();
        } else {
            RxToast.normal("数据异常");
        }

    }

    private void initOpinionInfo() {
        // Guard for a missing item: the layout keeps whatever contents it was inflated with.
        if (opinionData == null) {
            return;
        }
        tvRequest.setText(opinionData.getDesc());
        tvRequestDate.setText(DateUtils.times(opinionData.getCreated_at()));
        // Status 0 hides the reply panel entirely. Any other value shows the panel, with the reply
        // text and updated_at formatted as its date.
        if (opinionData.getStatus() == 0) {
            lyOpinionResponse.setVisibility(View.GONE);
        } else {
            lyOpinionResponse.setVisibility(View.VISIBLE);
            tvResponse.setText(opinionData.getResponse());
            tvResponseDate.setText(DateUtils.times(opinionData.getUpdated_at()));
        }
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

}
