/*
 * Looks up the tv_now_user TextView in the given row view, stores it in tvNowUser on the adapter,
 * and clears that field again in unbind.
 */
package com.selbeto.health.ui.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

/**
 * Binds the converted row's now-user label into the adapter's field.
 */
public class HealthListFragmentAdapter_ViewBinding<T extends HealthListFragmentAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public HealthListFragmentAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNowUser = Utils.findRequiredViewAsType(source, R.id.tv_now_user, "field 'tvNowUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is nulled at the end of the first unbind, so a second call throws here;
    // each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNowUser = null;

    this.target = null;
  }
}
