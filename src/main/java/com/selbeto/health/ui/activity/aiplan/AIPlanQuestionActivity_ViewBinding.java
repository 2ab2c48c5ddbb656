/*
 * Finds AIPlanQuestionActivity's title bar, title container, question number, title and subtitle
 * text views and NoAnimationViewPager in the inflated layout and assigns them to its fields.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind calls the base
 * unbind and then nulls each field; no listeners are registered.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.viewpager.NoAnimationViewPager;

public class AIPlanQuestionActivity_ViewBinding<T extends AIPlanQuestionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AIPlanQuestionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_question_subtitle, "field 'tvQuestionSubtitle'", TextView.class);
    target.vpAiplanQuestion = Utils.findRequiredViewAsType(source, R.id.vp_aiplan_question, "field 'vpAiplanQuestion'", NoAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, so the fields can still be cleared afterward.
    T target = this.target;
    super.unbind();

    target.titleBar = null;
    target.rlTitle = null;
    target.tvQuestionNum = null;
    target.tvQuestionTitle = null;
    target.tvQuestionSubtitle = null;
    target.vpAiplanQuestion = null;
  }
}
