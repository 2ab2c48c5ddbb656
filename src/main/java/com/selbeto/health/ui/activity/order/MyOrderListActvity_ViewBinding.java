/*
 * Binds MyOrderListActvity's list, empty-order view, custom-scheme text, title bar and refresh
 * layout by id. Clicks on the custom-scheme text and the empty-order view are sent to
 * onViewClicked. unbind clears every bound field and detaches both listeners.
 */
package com.selbeto.health.ui.activity.order;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderListActvity_ViewBinding<T extends MyOrderListActvity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept apart from the target's fields, because unbind nulls those fields before it detaches the
   * listeners.
   */
  private View viewTvCustomScheme;

  private View viewLlNoOrder;

  @UiThread
  public MyOrderListActvity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    View view;
    // findRequiredView fails when the layout lacks this id, and the quoted text names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.tv_custom_scheme, "field 'tvCustomScheme' and method 'onViewClicked'");
    target.tvCustomScheme = Utils.castView(view, R.id.tv_custom_scheme, "field 'tvCustomScheme'", TextView.class);
    viewTvCustomScheme = view;
    // Debounced, so taps that arrive before the listener resets are dropped rather than calling
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_order, "field 'llNoOrder' and method 'onViewClicked'");
    target.llNoOrder = Utils.castView(view, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
    viewLlNoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();
    target.rvOrderList = null;
    target.tvCustomScheme = null;
    target.llNoOrder = null;
    target.mTitleLayout = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity.
    viewTvCustomScheme.setOnClickListener(null);
    viewTvCustomScheme = null;
    viewLlNoOrder.setOnClickListener(null);
    viewLlNoOrder = null;
  }
}
