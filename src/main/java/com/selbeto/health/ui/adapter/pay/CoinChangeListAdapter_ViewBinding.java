/*
 * Connects the title, date and amount fields of a CoinChangeListAdapter to views under the given
 * root, and nulls them on unbind.
 */
package com.selbeto.health.ui.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class CoinChangeListAdapter_ViewBinding<T extends CoinChangeListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public CoinChangeListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view is not a TextView, so the bound row layout
    // must contain all three ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvNum = null;

    this.target = null;
  }
}
