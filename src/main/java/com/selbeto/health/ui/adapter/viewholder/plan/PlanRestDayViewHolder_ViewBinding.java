/*
 * Binds the rest-day holder's five view fields under a source view and sends confirm-button clicks
 * to its onClick. unbind clears the fields and the listener, and a second unbind throws.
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

public class PlanRestDayViewHolder_ViewBinding<T extends PlanRestDayViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field, so unbind can still remove the listener after that field
   * is nulled.
   */
  private View btnIknowView;

  @UiThread
  public PlanRestDayViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPlanTodayNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_plan_today_notice_content, "field 'tvPlanTodayNoticeContent'", TextView.class);
    // The button is found once as a plain View, so the same reference can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_iknow, "field 'btnIknow' and method 'onClick'");
    target.btnIknow = Utils.castView(view, R.id.btn_iknow, "field 'btnIknow'", HightLightButton.class);
    btnIknowView = view;
    // The debouncing wrapper drops repeat clicks that arrive too quickly, before they reach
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTime = null;
    target.tvDate = null;
    target.tvPlanTodayNoticeContent = null;
    target.btnIknow = null;
    target.lyPlanTodayNotice = null;

    // Removing the listener drops the wrapper's hold on the target through the button.
    btnIknowView.setOnClickListener(null);
    btnIknowView = null;

    this.target = null;
  }
}
