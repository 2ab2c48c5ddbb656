/*
 * Connects the holder's seven view fields to the views of an inflated row and clears them again.
 * The constructor looks up each field by its layout id and checks its type, so a missing or
 * mismatched view fails at bind time rather than later in setData. unbind nulls the same fields
 * and drops the holder reference.
 */
package com.selbeto.health.ui.adapter.viewholder.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.widget.imageview.HighlightImageView;

public class PlanTrainDayViewHolder_ViewBinding<T extends PlanTrainDayViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlanTrainDayViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlanItemOtherDayPlay = Utils.findRequiredViewAsType(source, R.id.iv_plan_item_other_day_play, "field 'ivPlanItemOtherDayPlay'", HighlightImageView.class);
    target.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
    target.tvTrainGroup = Utils.findRequiredViewAsType(source, R.id.tv_train_group, "field 'tvTrainGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTime = null;
    target.tvDate = null;
    target.tvFinish = null;
    target.ivCover = null;
    target.ivPlanItemOtherDayPlay = null;
    target.tvTrainTime = null;
    target.tvTrainGroup = null;

    // The holder reference is dropped last, after its fields are cleared, and this is what makes
    // any later unbind call fail.
    this.target = null;
  }
}
