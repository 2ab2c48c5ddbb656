/*
 * Looks up every view the plan details screen declares with @BindView, stores each one in the
 * matching package-private field of the activity, and sends clicks on the add button to its
 * viewClick method. The constructor must finish before the activity reads any of these fields.
 * unbind nulls them all and detaches the single listener, so the activity must not use the views
 * after unbinding.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.CollapsingTitleBarLayout;

public class AiPlanAddActivity_ViewBinding<T extends AiPlanAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The add button is also held here so its listener can be removed in unbind after the target's
   * field has been cleared.
   */
  private View tvReportAddNowView;

  @UiThread
  public AiPlanAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup fails with the quoted field name when the layout lacks the id, so every
    // id listed below must be present in activity_aiplan_add.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_price, "field 'tvPlanPrice'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_add_now, "field 'tvReportAddNow' and method 'viewClick'");
    // castView checks the found view against RadiusTextView and fails with the same description if
    // the layout uses a different type.
    target.tvReportAddNow = Utils.castView(view, R.id.tv_report_add_now, "field 'tvReportAddNow'", RadiusTextView.class);
    tvReportAddNowView = view;
    // The debouncing listener ignores a repeated tap until the first one is handled, so a quick
    // double tap opens the start-day picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.lyPayBottom = Utils.findRequiredViewAsType(source, R.id.ly_pay_bottom, "field 'lyPayBottom'", LinearLayout.class);
    target.ivPlanDetailTop = Utils.findRequiredViewAsType(source, R.id.iv_plan_detail_top, "field 'ivPlanDetailTop'", ImageView.class);
    target.tvDayNum = Utils.findRequiredViewAsType(source, R.id.tv_day_num, "field 'tvDayNum'", TextView.class);
    target.tvTrainNum = Utils.findRequiredViewAsType(source, R.id.tv_train_num, "field 'tvTrainNum'", TextView.class);
    target.tvDayAverage = Utils.findRequiredViewAsType(source, R.id.tv_day_average, "field 'tvDayAverage'", TextView.class);
    target.lLayoutTitleBar = Utils.findRequiredViewAsType(source, R.id.lLayout_titleBar, "field 'lLayoutTitleBar'", CollapsingTitleBarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvAiplan = Utils.findRequiredViewAsType(source, R.id.rv_aiplan, "field 'rvAiplan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the clears below do not depend on the base class
    // keeping its reference.
    T target = this.target;

    super.unbind();

    target.titleBar = null;
    target.tvPlanPrice = null;
    target.tvFree = null;
    target.tvReportAddNow = null;
    target.lyPayBottom = null;
    target.ivPlanDetailTop = null;
    target.tvDayNum = null;
    target.tvTrainNum = null;
    target.tvDayAverage = null;
    target.lLayoutTitleBar = null;
    target.appBarLayout = null;
    target.tvDesc = null;
    target.rvAiplan = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    tvReportAddNowView.setOnClickListener(null);
    tvReportAddNowView = null;
  }
}
