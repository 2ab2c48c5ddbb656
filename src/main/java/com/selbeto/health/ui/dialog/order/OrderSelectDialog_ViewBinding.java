/*
 * ButterKnife binding for OrderSelectDialog. The constructor finds the AI-order text, the
 * personal-order text and the close icon in the source view by id and stores them on the target. A
 * view missing from the layout or of the wrong class fails with an exception. unbind nulls the
 * three fields and the target, so a second unbind throws.
 */
package com.selbeto.health.ui.dialog.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class OrderSelectDialog_ViewBinding<T extends OrderSelectDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OrderSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names are only used in the error message when a view cannot be found or
    // cast.
    target.tvOrderAi = Utils.findRequiredViewAsType(source, R.id.tv_order_ai, "field 'tvOrderAi'", TextView.class);
    target.tvOrderPersonal = Utils.findRequiredViewAsType(source, R.id.tv_order_personal, "field 'tvOrderPersonal'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderAi = null;
    target.tvOrderPersonal = null;
    target.ivClose = null;

    this.target = null;
  }
}
