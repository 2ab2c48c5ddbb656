/*
 * Binds the three views OrderSuccessActivity uses (the title bar, the order timer and the doctor
 * list) by id into its fields, and clears them again in unbind. None of them gets a click listener
 * here, so the activity wires its own. Each lookup is required and throws an exception naming the
 * field when the id is missing or the view's type is wrong.
 */
package com.selbeto.health.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;

import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OrderSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.chronometerOrderCd = Utils.findRequiredViewAsType(source, R.id.chronometer_order_cd, "field 'chronometerOrderCd'", Chronometer.class);
    target.rvHealth = Utils.findRequiredViewAsType(source, R.id.rv_health, "field 'rvHealth'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.titleBar = null;
    target.chronometerOrderCd = null;
    target.rvHealth = null;
  }
}
