/*
 * Binds the QR scanner screen's title bar, a relative layout and an image view to the activity's
 * fields, failing at construction if an id is missing or has the wrong type. Unlike the other
 * bindings, it implements Unbinder itself and keeps its own target, which unbind clears last.
 */
package com.selbeto.health.ui.activity.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;

public class QRCodeScanerActivity_ViewBinding<T extends QRCodeScanerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QRCodeScanerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rlCantOpenPage = Utils.findRequiredViewAsType(source, R.id.rl_cant_open_page, "field 'rlCantOpenPage'", RelativeLayout.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rlCantOpenPage = null;
    target.ivTest = null;

    // Clearing target after the fields is what makes the check above reject any later call.
    this.target = null;
  }
}
