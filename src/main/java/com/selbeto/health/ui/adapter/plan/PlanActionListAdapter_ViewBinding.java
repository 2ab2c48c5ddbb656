/*
 * Connects the three view fields of a PlanActionListAdapter to the views with matching ids inside
 * a source view, and clears them again on unbind. A required view that is missing from the source
 * fails at construction.
 */
package com.selbeto.health.ui.adapter.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class PlanActionListAdapter_ViewBinding<T extends PlanActionListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public PlanActionListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemImg = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;

    this.target = null;
  }
}
