/*
 * Assigns HousePlanListAdapter's five view fields from views looked up by id under a source view,
 * which convert supplies as each row's item view, and clears them on unbind. Every lookup is
 * required: a missing id or a view of another type fails the constructor with a message naming the
 * field.
 */
package com.selbeto.health.ui.adapter.houseplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class HousePlanListAdapter_ViewBinding<T extends HousePlanListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public HousePlanListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvAvailabi = Utils.findRequiredViewAsType(source, R.id.tv_availabi, "field 'tvAvailabi'", TextView.class);
    // ly_info must exist in the row layout even though convert never writes to lyInfo.
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.ly_info, "field 'lyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target acts as the bound flag: once unbind clears it, another call throws
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDate = null;
    target.tvAverage = null;
    target.tvAvailabi = null;
    target.lyInfo = null;

    this.target = null;
  }
}
