/*
 * Connects AiplanBodyNodeMainFragment's annotated fields to views found in an inflated layout and
 * routes clicks on the three radio buttons and the plan button to its viewClick. The constructor
 * performs every lookup at once, failing with the quoted field description if a required view is
 * absent or of the wrong type. It keeps each clickable view so unbind can later detach its
 * listener, and unbind nulls the fragment's view fields and may run only once.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

/**
 * T is bounded by the fragment type, so a subclass of the fragment is bound through this same
 * class.
 */
public class AiplanBodyNodeMainFragment_ViewBinding<T extends AiplanBodyNodeMainFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the target's own field is nulled separately.
   */
  private View radioButton1ClickView;

  private View radioButton2ClickView;

  private View radioButton3ClickView;

  private View tvGoPersonalPlanClickView;

  @UiThread
  public AiplanBodyNodeMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBodyNode = Utils.findRequiredViewAsType(source, R.id.iv_body_node, "field 'ivBodyNode'", ImageView.class);
    View view;
    // findRequiredView throws when the id is missing from source; castView then checks the type
    // before the field is assigned.
    view = Utils.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'viewClick'");
    target.radioButton1 = Utils.castView(view, R.id.radioButton1, "field 'radioButton1'", RadioButton.class);
    radioButton1ClickView = view;
    // DebouncingOnClickListener, from ButterKnife, drops a further click that arrives before the
    // previous one has been dispatched, then hands the clicked view to viewClick, which tells the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'viewClick'");
    target.radioButton2 = Utils.castView(view, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    radioButton2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'viewClick'");
    target.radioButton3 = Utils.castView(view, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    radioButton3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rdoGrpBodyNode = Utils.findRequiredViewAsType(source, R.id.rdo_grp_body_node, "field 'rdoGrpBodyNode'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_go_personal_plan, "field 'tvGoPersonalPlan' and method 'viewClick'");
    target.tvGoPersonalPlan = Utils.castView(view, R.id.tv_go_personal_plan, "field 'tvGoPersonalPlan'", RadiusTextView.class);
    tvGoPersonalPlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBodyNode = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.rdoGrpBodyNode = null;
    target.tvGoPersonalPlan = null;

    // Listeners are removed because each anonymous listener holds the fragment through target.
    radioButton1ClickView.setOnClickListener(null);
    radioButton1ClickView = null;
    radioButton2ClickView.setOnClickListener(null);
    radioButton2ClickView = null;
    radioButton3ClickView.setOnClickListener(null);
    radioButton3ClickView = null;
    tvGoPersonalPlanClickView.setOnClickListener(null);
    tvGoPersonalPlanClickView = null;

    this.target = null;
  }
}
