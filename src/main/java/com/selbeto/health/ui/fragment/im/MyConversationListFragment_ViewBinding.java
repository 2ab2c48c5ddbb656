/*
 * Connects the conversation list fragment's view fields and click handler to the views of its
 * inflated layout, and disconnects them again. The constructor looks up each view by id, casts it
 * into the matching field, and sends clicks on the three clickable views to clickView. Those three
 * views are also kept here so unbind can remove their listeners after clearing the fragment's
 * fields.
 */
package com.selbeto.health.ui.fragment.im;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.gcssloop.widget.RCRelativeLayout;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseFragment_ViewBinding;
import com.selbeto.health.widget.imageview.HighlightImageView;

public class MyConversationListFragment_ViewBinding<T extends MyConversationListFragment>
    extends BaseFragment_ViewBinding<T> {

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View viewTvLogin;
  private View viewIvClose;
  private View viewRlOpenNotice;

  @UiThread
  public MyConversationListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Fails at bind time if the id is missing from the layout or has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",
        TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'clickView'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // The debouncing listener drops further clicks until the pending one has been handled, so
    // rapid taps reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'",
        LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickView'");
    target.ivClose = Utils
        .castView(view, R.id.iv_close, "field 'ivClose'", HighlightImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.rl_open_notice, "field 'rlOpenNotice' and method 'clickView'");
    target.rlOpenNotice = Utils
        .castView(view, R.id.rl_open_notice, "field 'rlOpenNotice'", RCRelativeLayout.class);
    viewRlOpenNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.lyNoticeOpenNotice = Utils
        .findRequiredViewAsType(source, R.id.ly_notice_open_notice, "field 'lyNoticeOpenNotice'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields below can still be cleared.
    MyConversationListFragment target = this.target;

    super.unbind();
    target.titleBar = null;
    target.tvLogin = null;
    target.rlLogin = null;
    target.ivClose = null;
    target.rlOpenNotice = null;
    target.lyNoticeOpenNotice = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRlOpenNotice.setOnClickListener(null);
    viewRlOpenNotice = null;
  }
}
