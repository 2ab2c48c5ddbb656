/*
 * Binds AiplanImageSelectFragment's grid and next button by id when ButterKnife.bind runs, and
 * forwards next clicks through a debouncing listener to viewClick. unbind, allowed only once,
 * nulls both fields and detaches the listener so the view stops referencing the fragment.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class AiplanImageSelectFragment_ViewBinding<T extends AiplanImageSelectFragment> implements Unbinder {
  protected T target;

  private View tvNextView;

  @UiThread
  public AiplanImageSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the quoted field name, at bind time rather
    // than at first use.
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'viewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RadiusTextView.class);
    // Kept so that unbind can detach the listener set below.
    tvNextView = view;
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
    // Guards against a second unbind call, which throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
