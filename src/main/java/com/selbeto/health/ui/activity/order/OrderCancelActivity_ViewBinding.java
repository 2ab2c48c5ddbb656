/*
 * Binds OrderCancelActivity's title bar, tag layout, note field, counter and commit button by id,
 * and sends commit-button clicks to clickView. unbind nulls all five fields and detaches the
 * commit button's listener.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind can detach the commit button's listener after the target's fields are nulled.
   */
  private View viewTvCommentCommit;

  @UiThread
  public OrderCancelActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.flowlayoutComment = Utils.findRequiredViewAsType(source, R.id.flowlayout_comment, "field 'flowlayoutComment'", TagFlowLayout.class);
    target.editAdvise = Utils.findRequiredViewAsType(source, R.id.edit_advise, "field 'editAdvise'", EditText.class);
    target.tvFontNum = Utils.findRequiredViewAsType(source, R.id.tv_font_num, "field 'tvFontNum'", TextView.class);
    View view;
    // The commit button is required: a layout without this id fails binding, and the message names
    // both the field and clickView.
    view = Utils.findRequiredView(source, R.id.tv_comment_commit, "field 'tvCommentCommit' and method 'clickView'");
    target.tvCommentCommit = Utils.castView(view, R.id.tv_comment_commit, "field 'tvCommentCommit'", TextView.class);
    viewTvCommentCommit = view;
    // Debounced, so taps that arrive before the listener resets are dropped. This adds to the
    // setClickable guard in clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind runs, so its fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();
    target.titleBar = null;
    target.flowlayoutComment = null;
    target.editAdvise = null;
    target.tvFontNum = null;
    target.tvCommentCommit = null;

    // Detaching the listener drops its reference to the activity.
    viewTvCommentCommit.setOnClickListener(null);
    viewTvCommentCommit = null;
  }
}
