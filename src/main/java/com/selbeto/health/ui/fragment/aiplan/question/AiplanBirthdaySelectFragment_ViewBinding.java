/*
 * ButterKnife binder for the birthday question page. The constructor assigns the birthday TextView
 * and the RelativeLayout container into the fragment, and unbind nulls both and then forgets the
 * fragment.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

/**
 * Binds the birthday text and the picker's container into the fragment's fields.
 */
public class AiplanBirthdaySelectFragment_ViewBinding<T extends AiplanBirthdaySelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AiplanBirthdaySelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view is of another type, so a bad
    // layout fails at bind time rather than on first use.
    target.tvOrderBirthday = Utils.findRequiredViewAsType(source, R.id.tv_order_birthday, "field 'tvOrderBirthday'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderBirthday = null;
    target.container = null;

    this.target = null;
  }
}
