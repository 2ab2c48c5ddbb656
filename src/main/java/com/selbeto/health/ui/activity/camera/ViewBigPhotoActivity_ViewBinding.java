/*
 * Binds the big photo screen's pager and top bar to the activity's fields after the base binding
 * runs, failing at construction if either id is missing or has the wrong type. unbind nulls both
 * fields again.
 */
package com.selbeto.health.ui.activity.camera;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.yancy.gallerypick.widget.HackysViewPager;
import com.yancy.gallerypick.widget.ImageDetailTopBar;

public class ViewBigPhotoActivity_ViewBinding<T extends ViewBigPhotoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ViewBigPhotoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.veryImageViewpager = Utils.findRequiredViewAsType(source, R.id.very_image_viewpager, "field 'veryImageViewpager'", HackysViewPager.class);
    target.mImageTopBar = Utils.findRequiredViewAsType(source, R.id.imageTopBar, "field 'mImageTopBar'", ImageDetailTopBar.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the two fields below can still be cleared on the activity that
    // was bound.
    T target = this.target;

    super.unbind();

    target.veryImageViewpager = null;
    target.mImageTopBar = null;
  }
}
