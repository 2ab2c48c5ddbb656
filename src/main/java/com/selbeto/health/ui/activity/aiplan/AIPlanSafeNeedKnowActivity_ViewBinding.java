/*
 * Binds the safety-notice screen's views into the activity's fields and sends taps on its two
 * buttons to the activity's viewClick method. The constructor runs after the base binding and must
 * finish before the activity reads any bound field. unbind clears those fields and listeners
 * again, so the activity must not touch the views afterwards.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class AIPlanSafeNeedKnowActivity_ViewBinding<T extends AIPlanSafeNeedKnowActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately from target.tvContinue so unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View tvContinueView;

  private View tvPersonalPlanView;

  @UiThread
  public AIPlanSafeNeedKnowActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvSafeKnowTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_know_title, "field 'tvSafeKnowTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView fails with the quoted description if the layout lacks this id, so both
    // buttons must exist in every layout this binding is used with.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'viewClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", RadiusTextView.class);
    tvContinueView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_plan, "field 'tvPersonalPlan' and method 'viewClick'");
    target.tvPersonalPlan = Utils.castView(view, R.id.tv_personal_plan, "field 'tvPersonalPlan'", RadiusTextView.class);
    tvPersonalPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the clears below do not depend on the base class
    // keeping its reference.
    T target = this.target;

    super.unbind();

    target.titleBar = null;
    target.tvSafeKnowTitle = null;
    target.tvContent = null;
    target.tvContinue = null;
    target.tvPersonalPlan = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvPersonalPlanView.setOnClickListener(null);
    tvPersonalPlanView = null;
  }
}
