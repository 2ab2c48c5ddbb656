/*
 * Binds the four view fields of an OpinionListAdapter to views found by id under a given root, and
 * clears them again on unbind. ButterKnife.bind in the adapter creates one of these on each call.
 */
package com.selbeto.health.ui.adapter.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class OpinionListAdapter_ViewBinding<T extends OpinionListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public OpinionListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view is not of the requested
    // type. The quoted field name is used in that error message.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvContent = null;
    target.tvItemDate = null;
    target.tvDetails = null;

    // Dropping the reference stops this binding from holding on to the adapter.
    this.target = null;
  }
}
