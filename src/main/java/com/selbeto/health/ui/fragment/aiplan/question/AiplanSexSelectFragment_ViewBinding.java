/*
 * Wires AiplanSexSelectFragment's two radio buttons and their group by id when ButterKnife.bind
 * runs. Both buttons share one debounced click path into viewClick, which tells them apart by view
 * id. unbind clears the three fields and both listeners and may be called only once.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class AiplanSexSelectFragment_ViewBinding<T extends AiplanSexSelectFragment> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so that unbind can detach each listener.
   */
  private View manView;

  private View womenView;

  @UiThread
  public AiplanSexSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_order_sex_man, "field 'rbOrderSexMan' and method 'viewClick'");
    target.rbOrderSexMan = Utils.castView(view, R.id.rb_order_sex_man, "field 'rbOrderSexMan'", RadioButton.class);
    manView = view;
    // Each listener passes the clicked view itself, which lets viewClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_order_sex_women, "field 'rbOrderSexWomen' and method 'viewClick'");
    target.rbOrderSexWomen = Utils.castView(view, R.id.rb_order_sex_women, "field 'rbOrderSexWomen'", RadioButton.class);
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The group is bound only as a field with no listener, so clicks reach the fragment through
    // the buttons alone.
    target.rgpOrderSex = Utils.findRequiredViewAsType(source, R.id.rgp_order_sex, "field 'rgpOrderSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOrderSexMan = null;
    target.rbOrderSexWomen = null;
    target.rgpOrderSex = null;

    // Detaching both listeners removes the views' references to the fragment through the anonymous
    // classes.
    manView.setOnClickListener(null);
    manView = null;
    womenView.setOnClickListener(null);
    womenView = null;
  }
}
