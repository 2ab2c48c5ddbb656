/*
 * Binds the title and subtitle RadiusTextViews of a MoneyNumShowViewHolder to views under a root,
 * and nulls them on unbind.
 */
package com.selbeto.health.ui.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class MoneyNumShowViewHolder_ViewBinding<T extends MoneyNumShowViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyNumShowViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be present as RadiusTextView, or the lookup throws with the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RadiusTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSubtitle = null;

    this.target = null;
  }
}
