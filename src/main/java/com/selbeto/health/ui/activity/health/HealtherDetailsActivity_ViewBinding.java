/*
 * Binds HealtherDetailsActivity's view fields to views found by id in the source view, and sends
 * clicks on the invite and plan views to the activity's viewClick method, following the Butter
 * Knife generated-binding pattern. The constructor runs the base binding first and then fills
 * every field. unbind undoes this: it nulls the same fields and detaches both click listeners. The
 * two click views are kept in fields of their own so unbind can still reach them after it has
 * nulled the activity's references.
 */
package com.selbeto.health.ui.activity.health;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is the activity type being bound, so a subclass of HealtherDetailsActivity can use this
 * binding without casts.
 */
public class HealtherDetailsActivity_ViewBinding<T extends HealtherDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from target.tvInvite because unbind nulls that field before it removes the listener
   * from this view.
   */
  private View inviteClickView;

  private View planClickView;

  @UiThread
  public HealtherDetailsActivity_ViewBinding(final T target, View source) {
    // Each required lookup below throws if the id is not in source or the view is not of the
    // requested class. The quoted description names the field and method in that error message.
    super(target, source);

    View view;
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCertifiedIdentity = Utils.findRequiredViewAsType(source, R.id.tv_certified_identity, "field 'tvCertifiedIdentity'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvFavorable = Utils.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llmydata = Utils.findRequiredViewAsType(source, R.id.llmydata, "field 'llmydata'", LinearLayout.class);
    target.tvGoodAt = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tvGoodAt'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollView.class);
    // The view is looked up once as a plain View. The same instance is then cast into the field
    // and used as the click source.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'viewClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession. Both tv_invite and tv_plan call the same viewClick, so that method must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    target.idCommentCount = Utils.findRequiredViewAsType(source, R.id.id_comment_count, "field 'idCommentCount'", TextView.class);
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'viewClick'");
    // tv_plan is cast to RadiusTextView, so the layout must declare it with that class or
    // construction fails.
    target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", RadiusTextView.class);
    planClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_price, "field 'tvPlanPrice'", TextView.class);
    target.tvNowUser = Utils.findRequiredViewAsType(source, R.id.tv_now_user, "field 'tvNowUser'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after super.unbind() runs,
    // without reading this.target again.
    T target = this.target;
    super.unbind();
    target.ivTopBg = null;
    target.tvNickname = null;
    target.tvCertifiedIdentity = null;
    target.tvPosition = null;
    target.tvFavorable = null;
    target.tvOrderNum = null;
    target.llmydata = null;
    target.tvGoodAt = null;
    target.tvExperience = null;
    target.rvComment = null;
    target.slRoot = null;
    target.tvInvite = null;
    target.mTitleLayout = null;
    target.idCommentCount = null;
    target.llConsult = null;
    target.tvPresentPrice = null;
    target.tvPlan = null;
    target.llPlan = null;
    target.ivHead = null;
    target.refreshLayout = null;
    target.tvPlanPrice = null;
    target.tvNowUser = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    // The held references are then dropped.
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    planClickView.setOnClickListener(null);
    planClickView = null;
  }
}
