/*
 * Wires the fragment's views: the constructor looks up rv_question and tv_next in the inflated
 * view and assigns them to the target's fields, and it routes tv_next clicks to viewClick. unbind
 * reverses this by nulling the fields and detaching the listener.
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

public class AiplanTextSelectFragment_ViewBinding<T extends AiplanTextSelectFragment> implements Unbinder {
  protected T target;

  private View tvNextView;

  @UiThread
  public AiplanTextSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'viewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RadiusTextView.class);
    tvNextView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach viewClick.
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
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvQuestion = null;
    target.tvNext = null;

    // The click listener is detached so the view no longer holds the fragment through target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
