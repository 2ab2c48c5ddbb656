/*
 * Wires a HomeNewViewHolder's four view fields to views found by id under its item view, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails when an id is absent or has the
 * wrong view type, and names the field in its message.
 */
package com.selbeto.health.ui.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.widget.imageview.CircleImageView;

public class HomeNewAdapter$HomeNewViewHolder_ViewBinding<T extends HomeNewAdapter.HomeNewViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewAdapter$HomeNewViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The ids must all exist in item_home_new, even tv_item_date, which setData never writes.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: it nulls the fields and drops target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.tvItemDate = null;
    target.ivCover = null;

    this.target = null;
  }
}
