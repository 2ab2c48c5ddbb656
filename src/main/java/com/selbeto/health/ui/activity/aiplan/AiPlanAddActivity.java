/*
 * Shows the details of one generated plan, identified by the order id in the intent, and lets the
 * user add it. updateViews asks the presenter for the details. getAiPlanDetailsSuccess stores them
 * in dataBean and only then builds the title, the action list and the figures, so every method
 * that reads dataBean depends on that callback having run. The add button opens a start-day picker
 * and sends the order number with the chosen day to the presenter; on success the session list for
 * the same order id opens and this screen closes. The back key and a title bar item both open a
 * confirmation dialog.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.di.aiplan.contract.AiPlanAddContract;
import com.selbeto.health.di.aiplan.presenter.AiPlanAddPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.aiplan.AiPlanAddDetailsDataBean;
import com.selbeto.health.ui.activity.plan.PlanSessionListActivity;
import com.selbeto.health.ui.adapter.aiplan.AiPlanDetailsActionAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.dialog.plan.SelectStartDaySheetDialog;
import com.selbeto.health.util.DateUtils;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.image.GlideUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.CollapsingTitleBarLayout;
import com.jude.easyrecyclerview.b.a_2;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTextTool;

/**
 * @des 方案详情
 */
public class AiPlanAddActivity extends BaseActivity<AiPlanAddPresenter> implements AiPlanAddContract.View {
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @BindView(R.id.tv_plan_price)
    TextView tvPlanPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_report_add_now)
    RadiusTextView tvReportAddNow;
    @BindView(R.id.ly_pay_bottom)
    LinearLayout lyPayBottom;
    @BindView(R.id.iv_plan_detail_top)
    ImageView ivPlanDetailTop;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.tv_train_num)
    TextView tvTrainNum;
    @BindView(R.id.tv_day_average)
    TextView tvDayAverage;
    @BindView(R.id.lLayout_titleBar)
    CollapsingTitleBarLayout lLayoutTitleBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_aiplan)
    RecyclerView rvAiplan;
    /**
     * Created on the first successful details load and reused afterwards, so later loads only swap
     * its data.
     */
    AiPlanDetailsActionAdapter mAdapter;
    /**
     * Null until getAiPlanDetailsSuccess runs; addPlan checks it so a tap before the details
     * arrive does nothing.
     */
    AiPlanAddDetailsDataBean dataBean;
    /**
     * Taken from the order_id intent extra and null when that extra is missing; it is passed
     * unchanged to the details request and to the session list.
     */
    private String orderId;
    LayoutInflater inflater;

    @Override
    protected void initPresenter() {
        mPresenter = new AiPlanAddPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
        }
        initFontType();
    }

    private void initFontType() {
        // The font is loaded from assets on each initViews call and applied only to the three
        // numeric counters.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_condensed_bold.ttf");
        tvDayAverage.setTypeface(typeface);
        tvTrainNum.setTypeface(typeface);
        tvDayNum.setTypeface(typeface);
    }

    private void initAdapter() {
        // On a repeat load the layout manager and decoration are already attached; adding the
        // decoration again would draw a second set of dividers, so only the data is replaced.
        if (mAdapter == null) {
            mAdapter = new AiPlanDetailsActionAdapter(mContext, dataBean.getList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvAiplan.setLayoutManager(layoutManager);
            rvAiplan.setAdapter(mAdapter);
            a_2 myHorizontaldritemDecoration = new a_2(Color.parseColor("#1f000000"), 1, 0, 0);
            myHorizontaldritemDecoration.a(true);
            myHorizontaldritemDecoration.b(false);
            rvAiplan.addItemDecoration(myHorizontaldritemDecoration);
            rvAiplan.setNestedScrollingEnabled(false);
        } else {
            mAdapter.setDatas(dataBean.getList());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The indicator shown here is hidden by whichever details callback fires.
        showLoading();
        mPresenter.getAiPlanDetails(orderId);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initTitle() {
        titleBar.b(this, false);
        // The collapsing layout shows the plan name in white when expanded and in black when
        // collapsed.
        lLayoutTitleBar.setTitle(dataBean.getName())
                .setCollapsedTitleTextColor(Color.BLACK)
                .setExpandedTitleColor(Color.WHITE)
                .setTitleEnabled(true);
        LLUtils.statusColorAndBackWhiteToBlack(this, appBarLayout, lLayoutTitleBar, titleBar, Color.WHITE);
        // Clicks on the view returned by titleBar.a(3) go through the same leave dialog as the
        // back key.
        titleBar.a(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    @Override
    public void getAiPlanDetailsSuccess(AiPlanAddDetailsDataBean dataBean) {
        // dataBean must be assigned first because initTitle and initAdapter both read it.
        this.dataBean = dataBean;
        initTitle();
        initAdapter();
        GlideUtils.loadImage(mContext, dataBean.getBackground_picture(), ivPlanDetailTop);
        tvDayNum.setText(String.valueOf(dataBean.getAll_days()));
        tvTrainNum.setText(String.valueOf(dataBean.getTraining_times()));
        tvDayAverage.setText(String.valueOf(dataBean.getAverage_time()));
        tvDesc.setText(dataBean.getPlan_description());
        // The original price is drawn with a strikethrough.
        RxTextTool.getBuilder(String.valueOf(dataBean.getOriginal_price())).setStrikethrough().into(tvPlanPrice);
        hideLoading();
    }

    @Override
    public void getAiPlanDetailsError(ErrorInfo info) {
        hideLoading();
        NetUtil.showErrorInfo(info, true);
    }

    @Override
    public void addAiPlanSuccess(MessageBean bean) {
        // order_type 1 and order_status 5 are fixed here, whereas the list screen passes each
        // order's own status.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putInt("order_type", 1);
        bundle.putInt("order_status", 5);
        ActivityUtils.startActivity(bundle, PlanSessionListActivity.class);
        finish();
        hideLoading();
    }

    @Override
    public void addAiPlanError(ErrorInfo info) {
        NetUtil.showErrorInfo(info);
        hideLoading();
    }

    private void addPlan() {
        if (dataBean == null) {
            return;
        }
        SelectStartDaySheetDialog.showDialog(AiPlanAddActivity.this, new SelectStartDaySheetDialog.SelectionDialogCallBack() {
            @Override
            public void sure(int position) {
                showLoading();
                mPresenter.addAiPlan(dataBean.getOrder_number(), DateUtils.getTimeForDay(position));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            // 由确认弹窗决定是否离开
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showSaveDialog() {
        // The first button dismisses the dialog and calls numCheckPresenter.checkCreateOrder with
        // an empty first argument and "1"; the second button only dismisses it, leaving the user
        // on this screen.
        new c_2.c_3(mContext)
                .a("提示")
                .b("确定放弃添加本次方案？")
                .a("重新定制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        numCheckPresenter.checkCreateOrder("", String.valueOf(1));
                    }
                }).B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                .c("继续添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).h(RxImageTool.dp2px(160))
                .g()
                .b(0.6f)
                .show();
    }

    @OnClick({R.id.tv_report_add_now})
    public void viewClick(View view) {
        // Only the add button is routed here by the binding.
        switch (view.getId()) {
            case R.id.tv_report_add_now:
                addPlan();
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_aiplan_add;
    }
}
