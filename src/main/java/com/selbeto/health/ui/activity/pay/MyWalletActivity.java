/*
 * Shows the user's health-coin balance and links to the recharge, balance-detail and
 * transaction-record screens. The balance is fetched again through MyWalletPresenter on every
 * onResume, which also covers coming back from recharge, and getUserInfoSuccess writes it to the
 * label. The same value is kept as text in coinNum, which viewClick passes to
 * WalletBalanceActivity under the key "hz_coin_gold". Until the first successful fetch, coinNum is
 * null.
 */
package com.selbeto.health.ui.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.pay.contract.MyWalletContract;
import com.selbeto.health.di.pay.presenter.MyWalletPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletContract.View {
  /**
   * coinNum is the gold value as text and is null until getUserInfoSuccess runs.
   */
  String coinNum;

  @BindView(R.id.tv_go_recharge)
  RadiusTextView tvGoRecharge;
  @BindView(R.id.tv_hz_coin_num)
  TextView tvHzCoinNum;
  @BindView(R.id.rl_balance)
  RadiusRelativeLayout rlBalance;
  @BindView(R.id.mTitleLayout)
  AutoLoadToolbarLayout mTitleLayout;

  /**
   * Request code for the recharge screen; onActivityResult does not check it, and the balance
   * refresh relies on onResume instead.
   */
  private static final int PAY_REQUEST = 1001;

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_my_wallet;
  }

  @Override
  protected void initPresenter() {
    mPresenter = new MyWalletPresenter();
    mPresenter.attachView(this);
    mPresenter.setRxActivity(this);
  }

  @Override
  protected void initViews() {
    mTitleLayout.setIvBackResource(R.drawable.ic_bar_back_white);
    mTitleLayout.setTvCenterTitle("我的钱包").setTextColor(Color.WHITE);
    // 设置主题颜色
    mTitleLayout.setTitleBarColors(R.color.main_theme_color);
    e.b(this);
    Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.main_theme_color));
    // The right-hand title text opens the transaction records list.
    mTitleLayout.setTvRightText("交易记录", new AutoLoadToolbarLayout.OnRightTextClickListener() {
      @Override
      public void onClickRightText(View v) {
        ActivityUtils.startActivity(BuyNotesActivity.class);
      }
    }).setTextColor(Color.WHITE);
  }

  /**
   * Paging and pull-to-refresh hooks are empty here; the data load is started from onResume.
   */
  @Override
  protected void updateViews(boolean isRefresh) {

  }

  @Override
  protected void loadMore() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // The request is skipped if no presenter exists yet.
    if (mPresenter != null) {
      mPresenter.getUserInfo(UserInfoHelper.getCurrentAuthKey(mContext));  // 顺便在界面返回时刷新
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void getUserInfoSuccess(UserInfoModelBean userInfoBean) {
    if (userInfoBean != null) {
      // String concatenation turns the gold value into text, so 120 gives coinNum "120" and the
      // label "120 健康币".
      coinNum = "" + userInfoBean.getGold();
      tvHzCoinNum.setText(userInfoBean.getGold() + " 健康币");
    }
  }

  /**
   * Errors are ignored, so the last shown balance stays on screen.
   */
  @Override
  public void getUserInfoError(ErrorInfo errorInfo) {

  }

  /**
   * Both views share one handler, chosen by view id; the recharge screen is started for a result
   * with PAY_REQUEST.
   */
  @OnClick({R.id.tv_go_recharge, R.id.rl_balance})
  public void viewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_go_recharge:
        ActivityUtils.startActivityForResult(mActivity,RechargeActivity.class, PAY_REQUEST);
        break;
      case R.id.rl_balance:
        Bundle bundle = new Bundle();
        bundle.putString("hz_coin_gold", coinNum);
        ActivityUtils.startActivity(bundle, WalletBalanceActivity.class);
        break;
    }
  }
}
