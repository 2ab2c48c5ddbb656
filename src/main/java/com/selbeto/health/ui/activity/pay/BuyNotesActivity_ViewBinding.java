/*
 * Butter Knife binding for BuyNotesActivity: the constructor looks up four views by id in the
 * inflated layout, casts each to its declared type and stores it in the matching field, and unbind
 * sets those fields back to null. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.selbeto.health.ui.activity.pay;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class BuyNotesActivity_ViewBinding<T extends BuyNotesActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BuyNotesActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvBuyNotes = Utils.findRequiredViewAsType(source, R.id.rv_buy_notes, "field 'rvBuyNotes'", RecyclerView.class);
    target.tvNoNotes = Utils.findRequiredViewAsType(source, R.id.tv_no_notes, "field 'tvNoNotes'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reference for the nulling below, whatever the base unbind
    // does with its own field.
    T target = this.target;
    super.unbind();

    target.rvBuyNotes = null;
    target.tvNoNotes = null;
    target.emptyLayout = null;
    target.mTitleLayout = null;
  }
}
