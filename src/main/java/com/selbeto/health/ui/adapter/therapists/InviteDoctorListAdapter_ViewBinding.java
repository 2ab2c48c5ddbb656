/*
 * Binds the adapter's nine annotated view fields to views found under a source view, and clears
 * them again. The constructor looks each one up by id with a type check. unbind nulls every field
 * and drops the target, so a second unbind throws.
 */
package com.selbeto.health.ui.adapter.therapists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.widget.imageview.CircleImageView;

public class InviteDoctorListAdapter_ViewBinding<T extends InviteDoctorListAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public InviteDoctorListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under the source
    // view or the view is not the declared type, so the layout must contain all nine ids.
    target.tvNowUser = Utils.findRequiredViewAsType(source, R.id.tv_now_user, "field 'tvNowUser'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivAuthIc = Utils.findRequiredViewAsType(source, R.id.iv_auth_ic, "field 'ivAuthIc'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this one, so the fields still get
   * cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNowUser = null;
    target.ivHead = null;
    target.ivAuthIc = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.tvGoodComment = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.tvInvite = null;

    // Clearing the target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
