/*
 * Connects and releases the view fields of a PlanReportInfoFragment. The constructor looks up each
 * view by id in the inflated layout, checks its type, and assigns it to the matching field of the
 * target. unbind sets the same fields back to null and drops the target. Each instance can be
 * unbound only once, and a second call throws.
 */
package com.selbeto.health.ui.fragment.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class PlanReportInfoFragment_ViewBinding<T extends PlanReportInfoFragment> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PlanReportInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, if the id is
    // absent from the layout or the view has another type. So every id here must exist in
    // fragment_plan_report_info with a matching class.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvIllnessPosition = Utils.findRequiredViewAsType(source, R.id.tv_illness_position, "field 'tvIllnessPosition'", TextView.class);
    target.lyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'lyUserInfo'", LinearLayout.class);
    target.tvReportTag = Utils.findRequiredViewAsType(source, R.id.tv_report_tag, "field 'tvReportTag'", TextView.class);
    target.tvReportDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_detail, "field 'tvReportDetail'", TextView.class);
    target.lyUserReport = Utils.findRequiredViewAsType(source, R.id.ly_user_report, "field 'lyUserReport'", LinearLayout.class);
    target.rvHospitalImg = Utils.findRequiredViewAsType(source, R.id.rv_hospital_img, "field 'rvHospitalImg'", RecyclerView.class);
    target.lyUserHospitalReport = Utils.findRequiredViewAsType(source, R.id.ly_user_hospital_report, "field 'lyUserHospitalReport'", LinearLayout.class);
    target.tvBodyMeasureQuestion = Utils.findRequiredViewAsType(source, R.id.tv_body_measure_question, "field 'tvBodyMeasureQuestion'", TextView.class);
    target.rvUserBodyMeasure = Utils.findRequiredViewAsType(source, R.id.rv_user_body_measure, "field 'rvUserBodyMeasure'", RecyclerView.class);
    target.lyUserBodyMeasure = Utils.findRequiredViewAsType(source, R.id.ly_user_body_measure, "field 'lyUserBodyMeasure'", LinearLayout.class);
    target.lyBodyQuestion = Utils.findRequiredViewAsType(source, R.id.ly_body_question, "field 'lyBodyQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field means the fragment no longer holds the destroyed view hierarchy while
    // the fragment object itself lives on.
    target.tvSex = null;
    target.tvAge = null;
    target.tvIllnessPosition = null;
    target.lyUserInfo = null;
    target.tvReportTag = null;
    target.tvReportDetail = null;
    target.lyUserReport = null;
    target.rvHospitalImg = null;
    target.lyUserHospitalReport = null;
    target.tvBodyMeasureQuestion = null;
    target.rvUserBodyMeasure = null;
    target.lyUserBodyMeasure = null;
    target.lyBodyQuestion = null;

    this.target = null;
  }
}
