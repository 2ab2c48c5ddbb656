/*
 * Binds the content text, the two RadiusTextView labels and the RadiusEditText amount field of a
 * MoneyNumCustomViewHolder to views found under a root. The fields are nulled again on unbind.
 */
package com.selbeto.health.ui.adapter.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;

public class MoneyNumCustomViewHolder_ViewBinding<T extends MoneyNumCustomViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyNumCustomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_title and tv_subtitle must be RadiusTextView and et_money must be a RadiusEditText, or
    // the lookup throws naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RadiusTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", RadiusTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", RadiusEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.etMoney = null;

    // Clearing target after the fields makes any later unbind fail fast.
    this.target = null;
  }
}
