/*
 * Connects SearchHealthActivity's view fields to the inflated layout, wires its clear and cancel
 * buttons to clickView, and undoes all of it in unbind. The constructor looks up each required
 * view by id. It also stores the two clickable views in this binding so that unbind can detach
 * their listeners.
 */
package com.selbeto.health.ui.activity.health;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.imageview.HighlightImageView;

public class SearchHealthActivity_ViewBinding<T extends SearchHealthActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These are kept apart from the activity's typed fields so that unbind can still remove the
   * click listeners after the target fields have been nulled.
   */
  private View viewIvSearchClear;
  private View viewTvSearchCancel;

  @UiThread
  public SearchHealthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'clickView'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", HighlightImageView.class);
    viewIvSearchClear = view;
    // Both buttons call the same clickView method with the clicked view, so the activity tells
    // them apart by that argument. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'clickView'");
    target.tvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    viewTvSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ivNoDoctor = Utils.findRequiredViewAsType(source, R.id.iv_no_doctor, "field 'ivNoDoctor'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() so that the field clears below still
    // work on the same reference.
    T target = this.target;

    super.unbind();

    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancel = null;
    target.rvSearch = null;
    target.ivNoDoctor = null;

    viewIvSearchClear.setOnClickListener(null);
    viewIvSearchClear = null;
    viewTvSearchCancel.setOnClickListener(null);
    viewTvSearchCancel = null;
  }
}
