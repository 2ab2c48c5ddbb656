/*
 * Binds the title, order number, date and amount TextViews of a MoneyRechargeListAdapter to views
 * under the given root, and nulls them on unbind.
 */
package com.selbeto.health.ui.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class MoneyRechargeListAdapter_ViewBinding<T extends MoneyRechargeListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyRechargeListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the root lacks the id or the view found is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvOrderNumber = null;
    target.tvDate = null;
    target.tvNum = null;

    // The target reference is dropped last, after all of its fields are cleared.
    this.target = null;
  }
}
