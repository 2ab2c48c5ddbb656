/*
 * Looks up the adapter's three text fields by id under a source view and nulls them on unbind. A
 * second unbind throws because the target is already cleared.
 */
package com.selbeto.health.ui.adapter.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class TrainFinishActionAdapter_ViewBinding<T extends TrainFinishActionAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public TrainFinishActionAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, fails here with an exception naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_tv_group_num, "field 'tvTvGroupNum'", TextView.class);
  }

  /**
   * Subclasses that override this must call it so the fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvGroup = null;
    target.tvTvGroupNum = null;

    this.target = null;
  }
}
