/*
 * Binds the views of the neck body-node question fragment through ButterKnife: the constructor
 * looks up each required view in the inflated layout by id, stores it in the target's fields, and
 * routes clicks on the five node rows and the next button to the target's viewClick. State lives
 * in the target reference and in six retained clickable views. unbind must run once after the
 * constructor, usually when the fragment's view is destroyed; it clears the target fields,
 * detaches the listeners and drops the target, and a second call throws.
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

public class AiplanBodyNodeNeckFragment_ViewBinding<T extends AiplanBodyNodeNeckFragment> implements Unbinder {
  /**
   * Fragment that receives the views; set to null at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of the six clickable views is kept here as well as in the target, so unbind can still
   * remove its listener after the target fields are nulled.
   */
  private View rlNode1Click;

  private View rlNode2Click;

  private View rlNode3Click;

  private View rlNode4Click;

  private View rlNode5Click;

  private View tvNextClick;

  /**
   * Runs on the UI thread with source as the fragment's inflated root; an id missing from the
   * layout, or bound to a view of another type, makes the Utils lookups throw
   * IllegalStateException naming the field in the quoted description, so layout and fields must
   * stay in step.
   */
  @UiThread
  public AiplanBodyNodeNeckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBodyNode = Utils.findRequiredViewAsType(source, R.id.iv_body_node, "field 'ivBodyNode'", ImageView.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvNode1 = Utils.findRequiredViewAsType(source, R.id.tv_node_1, "field 'tvNode1'", RadiusTextView.class);
    target.checkboxNode1 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_1, "field 'checkboxNode1'", RadiusCheckBox.class);
    // The row is looked up once as a plain View, then cast for the field and reused for the
    // listener, so field and listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_node_1, "field 'rlNode1' and method 'viewClick'");
    target.rlNode1 = Utils.castView(view, R.id.rl_node_1, "field 'rlNode1'", RadiusRelativeLayout.class);
    rlNode1Click = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls viewClick once.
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
    rlNode2Click = view;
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
    rlNode3Click = view;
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
    rlNode4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvNode5 = Utils.findRequiredViewAsType(source, R.id.tv_node_5, "field 'tvNode5'", RadiusTextView.class);
    target.checkboxNode5 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_5, "field 'checkboxNode5'", RadiusCheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_node_5, "field 'rlNode5' and method 'viewClick'");
    target.rlNode5 = Utils.castView(view, R.id.rl_node_5, "field 'rlNode5'", RadiusRelativeLayout.class);
    rlNode5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The next button shares the viewClick handler; the fragment tells rows and button apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'viewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RadiusTextView.class);
    tvNextClick = view;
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
    // Stops a second unbind, since target is already null by then.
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
    target.tvNode5 = null;
    target.checkboxNode5 = null;
    target.rlNode5 = null;
    target.tvNext = null;

    // Removing the listeners releases the anonymous listeners, which capture target, so the views
    // stop referencing the fragment.
    rlNode1Click.setOnClickListener(null);
    rlNode1Click = null;
    rlNode2Click.setOnClickListener(null);
    rlNode2Click = null;
    rlNode3Click.setOnClickListener(null);
    rlNode3Click = null;
    rlNode4Click.setOnClickListener(null);
    rlNode4Click = null;
    rlNode5Click.setOnClickListener(null);
    rlNode5Click = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;

    this.target = null;
  }
}
