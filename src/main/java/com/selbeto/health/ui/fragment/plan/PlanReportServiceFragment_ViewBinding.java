/*
 * ButterKnife binder for the plan report's service page. The constructor puts the service
 * RecyclerView into the fragment and keeps the fragment until unbind, which clears the field and
 * then the reference.
 */
package com.selbeto.health.ui.fragment.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

/**
 * Binds the report's service list into the fragment's field.
 */
public class PlanReportServiceFragment_ViewBinding<T extends PlanReportServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlanReportServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_report_service or that view is not a
    // RecyclerView.
    target.rvReportService = Utils.findRequiredViewAsType(source, R.id.rv_report_service, "field 'rvReportService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvReportService = null;

    // Nulling the reference last lets the check above reject a repeated unbind.
    this.target = null;
  }
}
