/*
 * Binds the three TextViews of TrainFinishOneFragment from an inflated view and clears them again.
 * The constructor runs when ButterKnife.bind is called, and the returned object is the Unbinder
 * that the fragment keeps.
 */
package com.selbeto.health.ui.fragment.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

public class TrainFinishOneFragment_ViewBinding<T extends TrainFinishOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainFinishOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the quoted field if the id is missing from the
    // layout or its view is not a TextView.
    target.tvTrainMarkDay = Utils.findRequiredViewAsType(source, R.id.tv_train_mark_day, "field 'tvTrainMarkDay'", TextView.class);
    target.tvTrainTodayMinute = Utils.findRequiredViewAsType(source, R.id.tv_train_today_minute, "field 'tvTrainTodayMinute'", TextView.class);
    target.tvTrainMinuteCount = Utils.findRequiredViewAsType(source, R.id.tv_train_minute_count, "field 'tvTrainMinuteCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTrainMarkDay = null;
    target.tvTrainTodayMinute = null;
    target.tvTrainMinuteCount = null;

    this.target = null;
  }
}
