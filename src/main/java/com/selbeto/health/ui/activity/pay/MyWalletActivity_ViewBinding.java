/*
 * Butter Knife binding for MyWalletActivity: it finds and casts four views into the activity's
 * fields and routes clicks on the recharge button and the balance row to target.viewClick.
 * DebouncingOnClickListener drops a second click that follows too quickly, which keeps a screen
 * from opening twice. The two clickable views are kept in fields of their own so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.selbeto.health.ui.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These keep the views that carry listeners, so unbind can reach them without going through the
   * activity.
   */
  private View tvGoRechargeClickView;
  private View rlBalanceClickView;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The view is found first and cast separately because the raw View is needed both for the
    // field and for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_go_recharge, "field 'tvGoRecharge' and method 'viewClick'");
    target.tvGoRecharge = Utils.castView(view, R.id.tv_go_recharge, "field 'tvGoRecharge'", RadiusTextView.class);
    tvGoRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The balance label needs no listener, so one typed lookup is enough.
    target.tvHzCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_hz_coin_num, "field 'tvHzCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rlBalance' and method 'viewClick'");
    target.rlBalance = Utils.castView(view, R.id.rl_balance, "field 'rlBalance'", RadiusRelativeLayout.class);
    rlBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally before the base unbind runs, so the field clearing below still
    // has it.
    T target = this.target;
    super.unbind();

    target.tvGoRecharge = null;
    target.tvHzCoinNum = null;
    target.rlBalance = null;
    target.mTitleLayout = null;

    // Removing the listeners drops their anonymous-class references to the activity, and nulling
    // the fields lets the views be released.
    tvGoRechargeClickView.setOnClickListener(null);
    tvGoRechargeClickView = null;
    rlBalanceClickView.setOnClickListener(null);
    rlBalanceClickView = null;
  }
}
