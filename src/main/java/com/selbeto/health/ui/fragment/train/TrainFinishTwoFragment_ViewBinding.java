/*
 * ButterKnife binder for the second training-finish page. It fills the finished-action
 * RecyclerView field on construction and clears it on unbind, after which the binder holds no
 * reference to the fragment.
 */
package com.selbeto.health.ui.fragment.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.health.R;

/**
 * Binds the finished-action list into the fragment's field.
 */
public class TrainFinishTwoFragment_ViewBinding<T extends TrainFinishTwoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TrainFinishTwoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a RecyclerView fails here, with the
    // field named in the message.
    target.rvTrainFinish = Utils.findRequiredViewAsType(source, R.id.rv_train_finish, "field 'rvTrainFinish'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTrainFinish = null;

    this.target = null;
  }
}
