/*
 * Binds the today holder's nine view fields under a source view and sends clicks on the confirm
 * button and the start-training area to the holder's onClick, which tells them apart by view id.
 * The two clickable views are also kept in their own fields, so unbind can remove their listeners
 * after nulling the target's fields. A second unbind throws.
 */
package com.selbeto.health.ui.adapter.viewholder.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.widget.HightLightButton;

public class PlanToDayViewHolder_ViewBinding<T extends PlanToDayViewHolder> implements Unbinder {
  protected T target;

  private View btnIknowView;

  private View lyStartTrainView;

  @UiThread
  public PlanToDayViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvPlanTodayNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_plan_today_notice_content, "field 'tvPlanTodayNoticeContent'", TextView.class);
    // Clickable views are found once as plain Views, then cast into the field and given the
    // listener through that same reference.
    view = Utils.findRequiredView(source, R.id.btn_iknow, "field 'btnIknow' and method 'onClick'");
    target.btnIknow = Utils.castView(view, R.id.btn_iknow, "field 'btnIknow'", HightLightButton.class);
    btnIknowView = view;
    // Each debouncing wrapper drops repeat clicks that arrive too quickly, before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.lyPlanTodayNotice = Utils.findRequiredViewAsType(source, R.id.ly_plan_today_notice, "field 'lyPlanTodayNotice'", LinearLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvPlanTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_today_time, "field 'tvPlanTodayTime'", TextView.class);
    target.tvPlanTodayGroup = Utils.findRequiredViewAsType(source, R.id.tv_plan_today_group, "field 'tvPlanTodayGroup'", TextView.class);
    // Same pattern as the confirm button: one lookup, then a cast into the field and a listener on
    // the same view.
    view = Utils.findRequiredView(source, R.id.ly_start_train, "field 'lyStartTrain' and method 'onClick'");
    target.lyStartTrain = Utils.castView(view, R.id.ly_start_train, "field 'lyStartTrain'", LinearLayout.class);
    lyStartTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTime = null;
    target.tvPlanTodayNoticeContent = null;
    target.btnIknow = null;
    target.lyPlanTodayNotice = null;
    target.tvFinish = null;
    target.tvPlanTodayTime = null;
    target.tvPlanTodayGroup = null;
    target.lyStartTrain = null;
    target.ivCover = null;

    // Listeners are removed before the view references are dropped, so no wrapper keeps the target
    // reachable through these views.
    btnIknowView.setOnClickListener(null);
    btnIknowView = null;
    lyStartTrainView.setOnClickListener(null);
    lyStartTrainView = null;

    this.target = null;
  }
}
