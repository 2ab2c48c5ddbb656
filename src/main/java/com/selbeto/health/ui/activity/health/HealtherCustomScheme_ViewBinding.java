/*
 * Connects HealtherCustomScheme's annotated view fields to the views in a source hierarchy, and
 * releases them again. The constructor first lets BaseActivity_ViewBinding bind the superclass
 * views, then looks up each of the eleven ids and casts the result to the field's type. unbind
 * runs the superclass unbind and then nulls the same eleven fields, so the activity no longer
 * holds those views.
 */
package com.selbeto.health.ui.activity.health;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoLoadToolbarLayout;

public class HealtherCustomScheme_ViewBinding<T extends HealtherCustomScheme> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HealtherCustomScheme_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class; the quoted field name is what the error message reports.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
    target.tvItemSubGraduation = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_graduation, "field 'tvItemSubGraduation'", TextView.class);
    target.llmydata = Utils.findRequiredViewAsType(source, R.id.llmydata, "field 'llmydata'", LinearLayout.class);
    target.tvSpecialtySpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty_specialty, "field 'tvSpecialtySpecialty'", TextView.class);
    target.tvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the clearing below works from that
    // local rather than from this.target after the superclass has run.
    HealtherCustomScheme target = this.target;
    super.unbind();

    // Each field set in the constructor is cleared here, so adding a binding means adding a
    // matching line in both places.
    target.ivTopBg = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.tvItemSubGraduation = null;
    target.llmydata = null;
    target.tvSpecialtySpecialty = null;
    target.tvWorkExperience = null;
    target.rvComment = null;
    target.slRoot = null;
    target.tvInvite = null;
    target.mTitleLayout = null;
  }
}
