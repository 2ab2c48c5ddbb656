/*
 * ButterKnife binder for BaseFragment. The constructor keeps the fragment and fills its
 * empty-layout field from the inflated root, and unbind clears both. Subclass binders extend it
 * and must call super.unbind.
 */
package com.selbeto.health.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.view.EmptyLayout;

/**
 * Holds the target until unbind and fills its optional empty_layout from the given root view.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup is optional: a layout without empty_layout leaves the field null instead of
    // failing.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;

    // Clearing this.target last makes the check above reject any later unbind.
    this.target = null;
  }
}
