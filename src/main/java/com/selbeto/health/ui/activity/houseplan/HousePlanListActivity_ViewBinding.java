/*
 * Binds HousePlanListActivity's five annotated view fields to the layout by id and clears them in
 * unbind. None of these views get listeners here, so unbind only nulls the fields after the base
 * class unbinds.
 */
package com.selbeto.health.ui.activity.houseplan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HousePlanListActivity_ViewBinding<T extends HousePlanListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HousePlanListActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails, with the quoted field name in its message, if the id is missing or the
    // view has the wrong type.
    target.rvAiplanList = Utils.findRequiredViewAsType(source, R.id.rv_aiplan_list, "field 'rvAiplanList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvGoAiplan = Utils.findRequiredViewAsType(source, R.id.tv_go_aiplan, "field 'tvGoAiplan'", RadiusTextView.class);
    target.lyNoAiplan = Utils.findRequiredViewAsType(source, R.id.ly_no_aiplan, "field 'lyNoAiplan'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so that the clears below still reach it after super.unbind()
    // runs.
    T target = this.target;

    super.unbind();

    target.rvAiplanList = null;
    target.refreshLayout = null;
    target.tvGoAiplan = null;
    target.lyNoAiplan = null;
    target.titleBar = null;
  }
}
