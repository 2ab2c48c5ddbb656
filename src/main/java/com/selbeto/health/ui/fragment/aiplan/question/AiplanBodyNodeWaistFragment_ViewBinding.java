/*
 * Connects AiplanBodyNodeWaistFragment to its layout with ButterKnife: the constructor finds every
 * required view by id, fills the fragment's annotated fields, and attaches one listener to each of
 * the five node rows and the next button, all calling viewClick. The fragment's onDestroyView
 * calls unbind, which nulls those fields, removes the listeners and forgets the fragment; the
 * target reference and six retained clickable views are the only state, and unbind may run only
 * once.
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

public class AiplanBodyNodeWaistFragment_ViewBinding<T extends AiplanBodyNodeWaistFragment> implements Unbinder {
  /**
   * Bound fragment; nulled last in unbind and checked at its start to reject a second call.
   */
  protected T target;

  /**
   * Retained separately from the fragment's fields because unbind clears those fields before it
   * removes the listeners.
   */
  private View rlNode1Click;

  private View rlNode2Click;

  private View rlNode3Click;

  private View rlNode4Click;

  private View rlNode5Click;

  private View tvNextClick;

  /**
   * Must run on the UI thread; Utils throws IllegalStateException when an id is absent from source
   * or has the wrong type, using the quoted text to name the field, so renaming a layout id or
   * changing a view type breaks binding at runtime.
   */
  @UiThread
  public AiplanBodyNodeWaistFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBodyNode = Utils.findRequiredViewAsType(source, R.id.iv_body_node, "field 'ivBodyNode'", ImageView.class);
    target.viewCenter = Utils.findRequiredView(source, R.id.view_center, "field 'viewCenter'");
    target.tvNode1 = Utils.findRequiredViewAsType(source, R.id.tv_node_1, "field 'tvNode1'", RadiusTextView.class);
    target.checkboxNode1 = Utils.findRequiredViewAsType(source, R.id.checkbox_node_1, "field 'checkboxNode1'", RadiusCheckBox.class);
    // One lookup serves the field, the retained click view and the listener.
    view = Utils.findRequiredView(source, R.id.rl_node_1, "field 'rlNode1' and method 'viewClick'");
    target.rlNode1 = Utils.castView(view, R.id.rl_node_1, "field 'rlNode1'", RadiusRelativeLayout.class);
    rlNode1Click = view;
    // Clicks arriving before the debounce is reset on the main thread are ignored, which keeps a
    // double tap from running viewClick twice.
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
    // Same handler as the rows; viewClick branches on R.id.tv_next.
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
    // A null target means unbind already ran.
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

    // Clearing the listeners drops the anonymous listeners, each of which holds target, so the
    // detached views no longer keep the fragment alive.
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
