/*
 * Binds the four list-screen views on top of the base fragment's bindings, and unbind clears them
 * after the base has been unbound.
 */
package com.selbeto.health.ui.fragment.health;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HealthListFragment_ViewBinding<T extends HealthListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public HealthListFragment_ViewBinding(T target, View source) {
    // The base binding runs first, and the list views are then looked up in the same source view.
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvHealthList = Utils.findRequiredViewAsType(source, R.id.rv_health_list, "field 'rvHealthList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoDoctor = Utils.findRequiredViewAsType(source, R.id.iv_no_doctor, "field 'ivNoDoctor'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so these fields are cleared on it whatever the base
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.titleBar = null;
    target.rvHealthList = null;
    target.refreshLayout = null;
    target.ivNoDoctor = null;
  }
}
