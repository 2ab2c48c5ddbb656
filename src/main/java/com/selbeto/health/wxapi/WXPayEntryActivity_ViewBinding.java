/*
 * Binds and clears WXPayEntryActivity's mTitleLayout: the constructor finds it by id in source and
 * casts it, and unbind nulls that field and its own target.
 */
package com.selbeto.health.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WXPayEntryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;

    this.target = null;
  }
}
