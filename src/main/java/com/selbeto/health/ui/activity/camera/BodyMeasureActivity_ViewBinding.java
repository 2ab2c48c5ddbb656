/*
 * Binds the body measurement screen's views to the activity's fields, and sends clicks from six of
 * them to its onClick; unbind undoes both. The constructor first lets the base binding run. It
 * then looks up each view by id in the inflated source and casts it, so a missing id or a wrong
 * type fails at bind time. The clickable views are also kept in private fields. After unbind
 * clears the activity's references, it uses those fields to detach the listeners, so it is meant
 * to run once, after the constructor.
 */
package com.selbeto.health.ui.activity.camera;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.AutoHWRelativeLayout;
import com.selbeto.health.widget.imageview.HighlightImageView;

public class BodyMeasureActivity_ViewBinding<T extends BodyMeasureActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the camera button view so unbind can remove the click listener set on it. The other five
   * View fields below do the same for their own views.
   */
  private View btnCameraView;

  private View imgMainView;

  private View tvRetakeMainView;

  private View imgSideView;

  private View tvRetakeSideView;

  private View tvCommitView;

  @UiThread
  public BodyMeasureActivity_ViewBinding(final T target, View source) {
    // This class declares no target field, so the target that unbind reads is the one stored by
    // this super call.
    super(target, source);

    // Reused for each clickable view. The looked-up object is cast for the activity field and also
    // kept in a private field for unbind.
    View view;
    target.lyPhotoConfig = Utils.findRequiredViewAsType(source, R.id.ly_photo_config, "field 'lyPhotoConfig'", LinearLayout.class);
    target.svCamera = Utils.findRequiredViewAsType(source, R.id.sv_camera, "field 'svCamera'", SurfaceView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.ivBodyContent = Utils.findRequiredViewAsType(source, R.id.iv_body_content, "field 'ivBodyContent'", ImageView.class);
    target.ivBodyCircle = Utils.findRequiredViewAsType(source, R.id.iv_body_circle, "field 'ivBodyCircle'", ImageView.class);
    target.ivBodyEdge = Utils.findRequiredViewAsType(source, R.id.iv_body_edge, "field 'ivBodyEdge'", ImageView.class);
    target.ivBodyPhone = Utils.findRequiredViewAsType(source, R.id.iv_body_phone, "field 'ivBodyPhone'", ImageView.class);
    // The description names both the field and the handler, so an error about a missing id shows
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", HighlightImageView.class);
    btnCameraView = view;
    // Every click handler here forwards to the same target.onClick, so the activity must tell the
    // views apart by the id of the view it is passed. The debouncing listener suppresses rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBodyNotice = Utils.findRequiredViewAsType(source, R.id.tv_body_notice, "field 'tvBodyNotice'", TextView.class);
    target.ivBodyShow = Utils.findRequiredViewAsType(source, R.id.iv_body_show, "field 'ivBodyShow'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_main, "field 'imgMain' and method 'onClick'");
    target.imgMain = Utils.castView(view, R.id.img_main, "field 'imgMain'", ImageView.class);
    imgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retake_main, "field 'tvRetakeMain' and method 'onClick'");
    target.tvRetakeMain = Utils.castView(view, R.id.tv_retake_main, "field 'tvRetakeMain'", TextView.class);
    tvRetakeMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_side, "field 'imgSide' and method 'onClick'");
    target.imgSide = Utils.castView(view, R.id.img_side, "field 'imgSide'", ImageView.class);
    imgSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retake_side, "field 'tvRetakeSide' and method 'onClick'");
    target.tvRetakeSide = Utils.castView(view, R.id.tv_retake_side, "field 'tvRetakeSide'", TextView.class);
    tvRetakeSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", RadiusTextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivImgShow = Utils.findRequiredViewAsType(source, R.id.iv_img_show, "field 'ivImgShow'", ImageView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", AutoHWRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the nulling below still reaches
    // the activity that was bound here.
    BodyMeasureActivity target = this.target;

    super.unbind();

    // Clearing each bound field drops the activity's references to the view tree, so stale views
    // are not used after unbind.
    target.lyPhotoConfig = null;
    target.svCamera = null;
    target.titleBar = null;
    target.ivBodyContent = null;
    target.ivBodyCircle = null;
    target.ivBodyEdge = null;
    target.ivBodyPhone = null;
    target.btnCamera = null;
    target.tvBodyNotice = null;
    target.ivBodyShow = null;
    target.tvNotice = null;
    target.imgMain = null;
    target.tvRetakeMain = null;
    target.imgSide = null;
    target.tvRetakeSide = null;
    target.tvCommit = null;
    target.ivImgShow = null;
    target.rlImg = null;

    // Listeners are removed from the stored views before those references are dropped, so the
    // views no longer hold handlers that call back into the activity.
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    imgMainView.setOnClickListener(null);
    imgMainView = null;
    tvRetakeMainView.setOnClickListener(null);
    tvRetakeMainView = null;
    imgSideView.setOnClickListener(null);
    imgSideView = null;
    tvRetakeSideView.setOnClickListener(null);
    tvRetakeSideView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
