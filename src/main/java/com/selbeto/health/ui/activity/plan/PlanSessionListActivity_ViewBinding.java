/*
 * Fills the titleBar and rvPlanList fields of a PlanSessionListActivity from its layout, throwing
 * if either id is missing or has another type, and nulls both fields in unbind once the base
 * binding has unbound.
 */
package com.selbeto.health.ui.activity.plan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class PlanSessionListActivity_ViewBinding<T extends PlanSessionListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PlanSessionListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvPlanList = Utils.findRequiredViewAsType(source, R.id.rv_plan_list, "field 'rvPlanList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so both fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.titleBar = null;
    target.rvPlanList = null;
  }
}
