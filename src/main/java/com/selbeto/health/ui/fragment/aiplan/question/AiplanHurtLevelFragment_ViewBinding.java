/*
 * Connects AiplanHurtLevelFragment to its layout. The constructor, created by ButterKnife.bind,
 * looks up the ruler, next button, emoji image and label by id, assigns them to the fragment's
 * fields and routes next clicks to viewClick. unbind reverses this by nulling the fields and the
 * click listener; it may run only once, because the first call clears the target.
 */
package com.selbeto.health.ui.fragment.aiplan.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.widget.ruleview.RulerView;

public class AiplanHurtLevelFragment_ViewBinding<T extends AiplanHurtLevelFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View tvNextView;

  @UiThread
  public AiplanHurtLevelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ruler2 = Utils.findRequiredViewAsType(source, R.id.ruler2, "field 'ruler2'", RulerView.class);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'viewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RadiusTextView.class);
    tvNextView = view;
    // The debouncing listener lets only the first of several rapid clicks through to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.tvHurtLevel = Utils.findRequiredViewAsType(source, R.id.tv_hurt_level, "field 'tvHurtLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruler2 = null;
    target.tvNext = null;
    target.ivEmoji = null;
    target.tvHurtLevel = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
