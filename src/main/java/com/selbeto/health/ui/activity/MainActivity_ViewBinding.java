/*
 * Ties MainActivity's pager, bottom navigation, center image and center label to the fields of the
 * activity at construction, then clears them in unbind. Each lookup is required, so a missing id
 * or a view of another type throws while the activity binds. The center image is the only
 * clickable view; the binding holds it privately so that unbind can take its listener off after
 * the fields of the activity are nulled.
 */
package com.selbeto.health.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.imageview.HighlightImageView;

/**
 * Binds the main page's pager, bottom navigation and center button; the center image routes
 * clicks to onClick.
 */
public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Owned by the binding, not the activity, so unbind can still reach the view after
   * target.navigationCenterImage has been set to null.
   */
  private View navigationCenterImageView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", ViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.navigation_center_image, "field 'navigationCenterImage' and method 'onClick'");
    target.navigationCenterImage = Utils.castView(view, R.id.navigation_center_image, "field 'navigationCenterImage'", HighlightImageView.class);
    navigationCenterImageView = view;
    // Butter Knife's debouncing listener drops a tap that comes right after one it has just passed
    // on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCenterButton = Utils.findRequiredViewAsType(source, R.id.tv_center_button, "field 'tvCenterButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields below can still be cleared even if super.unbind resets
    // this.target.
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
    target.navigation = null;
    target.navigationCenterImage = null;
    target.tvCenterButton = null;

    // The listener captures target, so it is removed; a view that outlives the binding would
    // otherwise keep calling onClick on the old activity.
    navigationCenterImageView.setOnClickListener(null);
    navigationCenterImageView = null;
  }
}
