/*
 * ButterKnife view binding for AiPlanCreateAnimDialog. The constructor looks up the use-count text
 * view and the animation image in the source view by id and stores them on the target. unbind
 * clears those fields, so it is meant to run once after the constructor.
 */
package com.selbeto.health.ui.dialog.aiplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class AiPlanCreateAnimDialog_ViewBinding<T extends AiPlanCreateAnimDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AiPlanCreateAnimDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUseNum = null;
    target.ivAnim = null;

    this.target = null;
  }
}
