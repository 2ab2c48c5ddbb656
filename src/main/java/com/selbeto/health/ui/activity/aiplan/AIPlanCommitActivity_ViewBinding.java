/*
 * Connects AIPlanCommitActivity's title bar, list and commit button fields to the inflated layout.
 * Commit clicks go through a debouncing listener to viewClick, and unbind clears the fields and
 * detaches that listener.
 */
package com.selbeto.health.ui.activity.aiplan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;

public class AIPlanCommitActivity_ViewBinding<T extends AIPlanCommitActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvCommit;

  @UiThread
  public AIPlanCommitActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",
        TitleBarView.class);
    target.rvCommit = Utils.findRequiredViewAsType(source, R.id.rv_commit, "field 'rvCommit'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'viewClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RadiusTextView.class);
    // Kept so that unbind can remove the click listener.
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is captured first, so clearing the fields below does not depend on what
    // super.unbind does to this.target.
    super.unbind();

    target.titleBar = null;
    target.rvCommit = null;
    target.tvCommit = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
