/*
 * Binds MyHealthListActivity's four view fields from the source view and routes clicks on
 * tv_custom_scheme and ll_no_therapists to onViewClicked, following the Butter Knife binding
 * pattern. unbind nulls those fields and then removes both listeners, using the two click views it
 * keeps for that purpose.
 */
package com.selbeto.health.ui.activity.health;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class MyHealthListActivity_ViewBinding<T extends MyHealthListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener after the matching target field has been nulled.
   */
  private View customSchemeClickView;

  private View noTherapistsClickView;

  @UiThread
  public MyHealthListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    // The view is found once, cast into the field, and reused as the click source. A missing id or
    // wrong view class makes construction throw.
    view = Utils.findRequiredView(source, R.id.tv_custom_scheme, "field 'tvCustomScheme' and method 'onViewClicked'");
    target.tvCustomScheme = Utils.castView(view, R.id.tv_custom_scheme, "field 'tvCustomScheme'", TextView.class);
    customSchemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both click views call onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_no_therapists, "field 'llNoTherapists' and method 'onViewClicked'");
    target.llNoTherapists = Utils.castView(view, R.id.ll_no_therapists, "field 'llNoTherapists'", LinearLayout.class);
    noTherapistsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTherapistsList = Utils.findRequiredViewAsType(source, R.id.rv_therapists_list, "field 'rvTherapistsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields can be cleared without reading this.target again.
    T target = this.target;
    super.unbind();
    target.mTitleLayout = null;
    target.tvCustomScheme = null;
    target.llNoTherapists = null;
    target.rvTherapistsList = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    customSchemeClickView.setOnClickListener(null);
    customSchemeClickView = null;
    noTherapistsClickView.setOnClickListener(null);
    noTherapistsClickView = null;
  }
}
