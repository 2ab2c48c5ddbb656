/*
 * Connects SearchDoctorListAdapter's view fields to the views inside a given row and later clears
 * them. The constructor looks up each ID in the source view and stores the typed result in the
 * target's field. unbind reverses this and drops the target reference, so a second unbind throws.
 */
package com.selbeto.health.ui.adapter.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.widget.imageview.CircleImageView;

public class SearchDoctorListAdapter_ViewBinding<T extends SearchDoctorListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDoctorListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // named class, so the row layout must contain all eight views.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", CircleImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", RadiusTextView.class);
    target.tvNowUser = Utils.findRequiredViewAsType(source, R.id.tv_now_user, "field 'tvNowUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.tvGoodComment = null;
    target.tvOrderNum = null;
    target.tvItemDate = null;
    target.tvInvite = null;
    target.tvNowUser = null;

    // Clearing target marks the binding as spent; the null check above turns any later unbind into
    // an IllegalStateException.
    this.target = null;
  }
}
