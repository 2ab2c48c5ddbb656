/*
 * Binds the activity's views by id and wires the commit button, then releases them in unbind. The
 * constructor fills each field from the source view and fails when a required id is missing or has
 * the wrong type. It routes commit clicks through a debouncing listener to viewOnClick. unbind
 * calls the base unbind first, then nulls every bound field and removes the click listener.
 */
package com.selbeto.health.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class OrderCommitMeasureActivity_ViewBinding<T extends OrderCommitMeasureActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately so unbind can remove the click listener after the target's tvCommit field has
   * been nulled.
   */
  private View tvCommitView;

  @UiThread
  public OrderCommitMeasureActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    target.lyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'lyUserInfo'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rvExamineReport = Utils.findRequiredViewAsType(source, R.id.rv_examine_report, "field 'rvExamineReport'", RecyclerView.class);
    target.lyUserHospitalReport = Utils.findRequiredViewAsType(source, R.id.ly_user_hospital_report, "field 'lyUserHospitalReport'", LinearLayout.class);
    target.rvBodyAssessment = Utils.findRequiredViewAsType(source, R.id.rv_body_assessment, "field 'rvBodyAssessment'", RecyclerView.class);
    target.lyUserBodyMeasure = Utils.findRequiredViewAsType(source, R.id.ly_user_body_measure, "field 'lyUserBodyMeasure'", LinearLayout.class);
    target.tvSymptomDesc = Utils.findRequiredViewAsType(source, R.id.tv_symptom_desc, "field 'tvSymptomDesc'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    // One lookup serves both the field and the click binding; the same view is then cast to
    // RadiusTextView.
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewOnClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RadiusTextView.class);
    tvCommitView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, on top of the
    // disabling that viewOnClick does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvSex = null;
    target.tvAge = null;
    target.tvPart = null;
    target.lyUserInfo = null;
    target.divider = null;
    target.rvExamineReport = null;
    target.lyUserHospitalReport = null;
    target.rvBodyAssessment = null;
    target.lyUserBodyMeasure = null;
    target.tvSymptomDesc = null;
    target.mTitleLayout = null;
    target.tvCommit = null;
    // Removing the listener lets the view no longer reach the target through viewOnClick once it
    // is unbound.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
