/*
 * Fills OrderPayNoticeDialog's three view fields from an inflated layout and clears them again;
 * ButterKnife.bind in that dialog goes through this class. The constructor looks up each id in
 * source and casts the view to the field's type, and it fails if a view is missing. unbind nulls
 * the fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.selbeto.health.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class OrderPayNoticeDialog_ViewBinding<T extends OrderPayNoticeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPayNoticeDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", RadiusTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPay = null;
    target.tvClose = null;

    this.target = null;
  }
}
