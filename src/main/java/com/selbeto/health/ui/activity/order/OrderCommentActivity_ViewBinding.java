/*
 * Connects the activity's annotated fields to views in the inflated layout by id, and routes
 * clicks on the submit view to clickView. The binding keeps its own reference to that view. This
 * lets unbind detach the click listener after it clears every bound field on the target.
 */
package com.selbeto.health.ui.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderCommentActivity_ViewBinding<T extends OrderCommentActivity> extends BaseActivity_ViewBinding<T> {
  private View tvCommentCommitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the quoted field when the layout lacks the id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.ratingBarComment = Utils.findRequiredViewAsType(source, R.id.rating_bar_comment, "field 'ratingBarComment'", ScaleRatingBar.class);
    target.flowlayoutComment = Utils.findRequiredViewAsType(source, R.id.flowlayout_comment, "field 'flowlayoutComment'", TagFlowLayout.class);
    target.editAdvise = Utils.findRequiredViewAsType(source, R.id.edit_advise, "field 'editAdvise'", EditText.class);
    target.tvFontNum = Utils.findRequiredViewAsType(source, R.id.tv_font_num, "field 'tvFontNum'", TextView.class);
    // The submit view is looked up once and used both for the field, cast to TextView, and for the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_comment_commit, "field 'tvCommentCommit' and method 'clickView'");
    target.tvCommentCommit = Utils.castView(view, R.id.tv_comment_commit, "field 'tvCommentCommit'", TextView.class);
    tvCommentCommitView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // call clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.titleBar = null;
    target.ratingBarComment = null;
    target.flowlayoutComment = null;
    target.editAdvise = null;
    target.tvFontNum = null;
    target.tvCommentCommit = null;

    // Clearing the listener also releases the anonymous listener's reference to target.
    tvCommentCommitView.setOnClickListener(null);
    tvCommentCommitView = null;
  }
}
