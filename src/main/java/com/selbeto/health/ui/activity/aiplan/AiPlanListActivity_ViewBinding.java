/*
 * Fills the plan list activity's four bound fields from the inflated layout and sends clicks on
 * the tv_go_aiplan button to its viewClick method. Each lookup fails with the quoted description
 * if its id is missing, so the layout must declare all four. unbind nulls the fields and detaches
 * the listener, and the activity must not use them afterwards.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class AiPlanListActivity_ViewBinding<T extends AiPlanListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener after target.tvGoAiplan has already been nulled.
   */
  private View tvGoAiplanView;

  @UiThread
  public AiPlanListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rvAiplanList = Utils.findRequiredViewAsType(source, R.id.rv_aiplan_list, "field 'rvAiplanList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_aiplan, "field 'tvGoAiplan' and method 'viewClick'");
    target.tvGoAiplan = Utils.castView(view, R.id.tv_go_aiplan, "field 'tvGoAiplan'", RadiusTextView.class);
    tvGoAiplanView = view;
    // The debouncing wrapper lets a rapid double tap reach viewClick once, so checkCreateOrder is
    // not called twice for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.lyNoAiplan = Utils.findRequiredViewAsType(source, R.id.ly_no_aiplan, "field 'lyNoAiplan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.titleBar = null;
    target.rvAiplanList = null;
    target.tvGoAiplan = null;
    target.lyNoAiplan = null;

    tvGoAiplanView.setOnClickListener(null);
    tvGoAiplanView = null;
  }
}
