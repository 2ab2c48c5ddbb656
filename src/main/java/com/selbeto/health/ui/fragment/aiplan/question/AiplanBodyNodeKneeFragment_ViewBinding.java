/*
 * Binds AiplanBodyNodeKneeFragment's view fields to views found by id under a given root, and
 * routes clicks on the four rows and tv_next to its viewClick. The constructor looks up each
 * required view, casts it to the field's type and stores it on the target. The click views are
 * also kept here so that unbind can detach their listeners. unbind clears the target's fields,
 * removes those listeners and drops the target; the fragment calls it from onDestroyView.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class AiplanBodyNodeKneeFragment_ViewBinding<T extends AiplanBodyNodeKneeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener. The next four fields serve the
   * same role for the other rows and tv_next.
   */
  private View rlNode1ClickView;

  private View rlNode2ClickView;

  private View rlNode3ClickView;

  private View rlNode4ClickView;

  private View tvNextClickView;

  @UiThread
  public AiplanBodyNodeKneeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a bound field and a click target.
    View view;
    // The required lookups throw if the id is missing from source or the view has the wrong type,
    // and the quoted text names the field in that error.
    target.ivBodyNode = Utils.findRequiredViewAsType(source, R.id.iv_body_node, "field 'ivBodyNode'", ImageView.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvNode1 = Utils.findRequiredViewAsType(source, R.id.tv_node_1, "field 'tvNode1'", RadiusTextView.class);
    target.checkboxNode1 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_1, "field 'checkboxNode1'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_node_1, "field 'rlNode1' and method 'viewClick'");
    target.rlNode1 = Utils.castView(view, R.id.rl_node_1, "field 'rlNode1'", RadiusRelativeLayout.class);
    rlNode1ClickView = view;
    // DebouncingOnClickListener hands each click to doClick, which forwards the clicked view so
    // that viewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvNode2 = Utils.findRequiredViewAsType(source, R.id.tv_node_2, "field 'tvNode2'", RadiusTextView.class);
    target.checkboxNode2 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_2, "field 'checkboxNode2'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_node_2, "field 'rlNode2' and method 'viewClick'");
    target.rlNode2 = Utils.castView(view, R.id.rl_node_2, "field 'rlNode2'", RadiusRelativeLayout.class);
    rlNode2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvNode3 = Utils.findRequiredViewAsType(source, R.id.tv_node_3, "field 'tvNode3'", RadiusTextView.class);
    target.checkboxNode3 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_3, "field 'checkboxNode3'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_node_3, "field 'rlNode3' and method 'viewClick'");
    target.rlNode3 = Utils.castView(view, R.id.rl_node_3, "field 'rlNode3'", RadiusRelativeLayout.class);
    rlNode3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvNode4 = Utils.findRequiredViewAsType(source, R.id.tv_node_4, "field 'tvNode4'", RadiusTextView.class);
    target.checkboxNode4 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_4, "field 'checkboxNode4'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_node_4, "field 'rlNode4' and method 'viewClick'");
    target.rlNode4 = Utils.castView(view, R.id.rl_node_4, "field 'rlNode4'", RadiusRelativeLayout.class);
    rlNode4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'viewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RadiusTextView.class);
    tvNextClickView = view;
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
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBodyNode = null;
    target.viewCenter = null;
    target.tvNode1 = null;
    target.checkboxNode1 = null;
    target.rlNode1 = null;
    target.tvNode2 = null;
    target.checkboxNode2 = null;
    target.rlNode2 = null;
    target.tvNode3 = null;
    target.checkboxNode3 = null;
    target.rlNode3 = null;
    target.tvNode4 = null;
    target.checkboxNode4 = null;
    target.rlNode4 = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous listeners' references to the target fragment.
    rlNode1ClickView.setOnClickListener(null);
    rlNode1ClickView = null;
    rlNode2ClickView.setOnClickListener(null);
    rlNode2ClickView = null;
    rlNode3ClickView.setOnClickListener(null);
    rlNode3ClickView = null;
    rlNode4ClickView.setOnClickListener(null);
    rlNode4ClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;

    this.target = null;
  }
}
