/*
 * Wires a PlayVideoActivity to its layout. The constructor finds each required view under a root
 * view, casts it to the type of the matching activity field and assigns it. Eleven of those views
 * also get a debounced click listener that forwards to the activity's single onClick(View), and
 * each is kept in a private field here. unbind undoes the constructor: it nulls every field set on
 * the activity, removes the eleven listeners and drops the activity, so the expected order is one
 * construction followed by at most one unbind.
 */
package com.selbeto.health.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selbeto.health.R;
import com.selbeto.health.widget.MultistageProgress;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.video.ListVideoView;

/**
 * The bound on T lets a subclass of PlayVideoActivity be bound while still assigning only the
 * fields that PlayVideoActivity declares.
 */
public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind sets it to null; that null is the
   * marker unbind checks to reject a second call.
   */
  protected T target;

  /**
   * This and the ten View fields after it each keep one clickable view. They let unbind clear the
   * listener even though the matching activity fields have already been nulled by then.
   */
  private View view2131296902;

  private View view2131296894;

  private View view2131296903;

  private View view2131296391;

  private View view2131296392;

  private View view2131296362;

  private View view2131296663;

  private View view2131296405;

  private View view2131296714;

  private View view2131296651;

  private View view2131297283;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Each lookup searches
   * source's hierarchy by id; a missing id, or a view whose class does not fit the field, makes
   * Butterknife's Utils throw with the quoted description in the message, and then the constructor
   * returns no binding.
   */
  @UiThread
  public PlayVideoActivity_ViewBinding(final T target, View source) {
    // The click listeners below capture the final parameter rather than this field, which is why
    // unbind has to remove them and not just null this field.
    this.target = target;

    // Scratch variable reused for each clickable view: found untyped, cast into the activity
    // field, remembered in a private field, then given its listener.
    View view;
    // For views without a click handler, lookup and cast happen in one call; the description
    // string is used only in the error message if the lookup or cast fails.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ListVideoView.class);
    target.playVideoProgress = Utils.findRequiredViewAsType(source, R.id.play_video_progress, "field 'playVideoProgress'", DonutProgress.class);
    target.rlPlayCountDown = Utils.findRequiredViewAsType(source, R.id.rl_play_count_down, "field 'rlPlayCountDown'", RelativeLayout.class);
    target.restVideoProgress = Utils.findRequiredViewAsType(source, R.id.rest_video_progress, "field 'restVideoProgress'", DonutProgress.class);
    target.rlRestCountDown = Utils.findRequiredViewAsType(source, R.id.rl_rest_count_down, "field 'rlRestCountDown'", RelativeLayout.class);
    target.txtRestTitle = Utils.findRequiredViewAsType(source, R.id.txt_rest_title, "field 'txtRestTitle'", TextView.class);
    target.lyRestTitle = Utils.findRequiredViewAsType(source, R.id.ly_rest_title, "field 'lyRestTitle'", LinearLayout.class);
    target.playCenterCountDown = Utils.findRequiredViewAsType(source, R.id.play_center_count_down, "field 'playCenterCountDown'", TextView.class);
    target.playSubtitle = Utils.findRequiredViewAsType(source, R.id.play_subtitle, "field 'playSubtitle'", TextView.class);
    target.playTilte = Utils.findRequiredViewAsType(source, R.id.play_tilte, "field 'playTilte'", TextView.class);
    target.rlPlaySurface = Utils.findRequiredViewAsType(source, R.id.rl_play_surface, "field 'rlPlaySurface'", RelativeLayout.class);
    // Clickable views split lookup from cast so the same untyped View can be both cast into the
    // activity field and stored for unbind; the description names onClick too, so a missing id
    // reports both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.play_last, "field 'playLast' and method 'onClick'");
    target.playLast = Utils.castView(view, R.id.play_last, "field 'playLast'", ImageView.class);
    view2131296902 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one tap it
    // ignores further taps on any of these views until it re-enables itself on the next
    // main-thread pass, so near-simultaneous taps on play_last and pause trigger only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method, so target.onClick has to tell the sources
        // apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onClick'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", ImageView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "field 'playNext' and method 'onClick'");
    target.playNext = Utils.castView(view, R.id.play_next, "field 'playNext'", ImageView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound but not clickable: it gets no listener and no private field, so unbind only nulls it
    // on the activity.
    target.lyPlayCenterControl = Utils.findRequiredViewAsType(source, R.id.ly_play_center_control, "field 'lyPlayCenterControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_curtain_close, "field 'btnCurtainClose' and method 'onClick'");
    target.btnCurtainClose = Utils.castView(view, R.id.btn_curtain_close, "field 'btnCurtainClose'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCurtainTrainTime = Utils.findRequiredViewAsType(source, R.id.txt_curtain_train_time, "field 'txtCurtainTrainTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_curtain_play, "field 'btnCurtainPlay' and method 'onClick'");
    target.btnCurtainPlay = Utils.castView(view, R.id.btn_curtain_play, "field 'btnCurtainPlay'", ImageButton.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCurtainPause = Utils.findRequiredViewAsType(source, R.id.txt_curtain_pause, "field 'txtCurtainPause'", TextView.class);
    target.txtCurtainTitle = Utils.findRequiredViewAsType(source, R.id.txt_curtain_title, "field 'txtCurtainTitle'", TextView.class);
    target.rlPlayControl = Utils.findRequiredViewAsType(source, R.id.rl_play_control, "field 'rlPlayControl'", RelativeLayout.class);
    target.blackScreen = Utils.findRequiredViewAsType(source, R.id.black_screen, "field 'blackScreen'", TextView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.bottomProgressTxt = Utils.findRequiredViewAsType(source, R.id.bottom_progress_txt, "field 'bottomProgressTxt'", TextView.class);
    target.rlPauseControl = Utils.findRequiredViewAsType(source, R.id.rl_pause_control, "field 'rlPauseControl'", RelativeLayout.class);
    target.txtPauseCenterCd = Utils.findRequiredViewAsType(source, R.id.txt_pause_center_cd, "field 'txtPauseCenterCd'", TextView.class);
    target.txtPlayPgs = Utils.findRequiredViewAsType(source, R.id.txt_play_pgs, "field 'txtPlayPgs'", TextView.class);
    target.txtRestPgs = Utils.findRequiredViewAsType(source, R.id.txt_rest_pgs, "field 'txtRestPgs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bgm, "field 'bgm' and method 'onClick'");
    target.bgm = Utils.castView(view, R.id.bgm, "field 'bgm'", HighlightImageView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ex_video, "field 'exVideo' and method 'onClick'");
    target.exVideo = Utils.castView(view, R.id.iv_ex_video, "field 'exVideo'", HighlightImageView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suface_close, "field 'btnSufaceClose' and method 'onClick'");
    target.btnSufaceClose = Utils.castView(view, R.id.btn_suface_close, "field 'btnSufaceClose'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubtitleCd = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_cd, "field 'tvSubtitleCd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_im, "field 'ivToIm' and method 'onClick'");
    target.ivToIm = Utils.castView(view, R.id.iv_to_im, "field 'ivToIm'", HighlightImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bgm_close, "field 'ivBgmClose' and method 'onClick'");
    target.ivBgmClose = Utils.castView(view, R.id.iv_bgm_close, "field 'ivBgmClose'", HighlightImageView.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchVideoBgm = Utils.findRequiredViewAsType(source, R.id.switch_video_bgm, "field 'switchVideoBgm'", SwitchCompat.class);
    target.skBarVideoVolume = Utils.findRequiredViewAsType(source, R.id.sk_bar_video_volume, "field 'skBarVideoVolume'", SeekBar.class);
    target.lyVideoVolume = Utils.findRequiredViewAsType(source, R.id.ly_video_volume, "field 'lyVideoVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bgm_setting, "field 'rlBgmSetting' and method 'onClick'");
    target.rlBgmSetting = Utils.castView(view, R.id.rl_bgm_setting, "field 'rlBgmSetting'", RelativeLayout.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressVideoBottom = Utils.findRequiredViewAsType(source, R.id.progress_video_bottom, "field 'progressVideoBottom'", MultistageProgress.class);
    target.txtRestSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_rest_subtitle, "field 'txtRestSubtitle'", TextView.class);
    target.txtPlayPgsCount = Utils.findRequiredViewAsType(source, R.id.txt_play_pgs_count, "field 'txtPlayPgsCount'", TextView.class);
    // Bound without a cast, so the activity field only needs to be a plain View.
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
  }

  /**
   * CallSuper requires any override to call this, otherwise the activity fields and the eleven
   * listeners would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of touching views again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments every view field the constructor set reads null, so activity code
    // that may run after unbind has to check for null before using them.
    target.video = null;
    target.playVideoProgress = null;
    target.rlPlayCountDown = null;
    target.restVideoProgress = null;
    target.rlRestCountDown = null;
    target.txtRestTitle = null;
    target.lyRestTitle = null;
    target.playCenterCountDown = null;
    target.playSubtitle = null;
    target.playTilte = null;
    target.rlPlaySurface = null;
    target.playLast = null;
    target.pause = null;
    target.playNext = null;
    target.lyPlayCenterControl = null;
    target.btnCurtainClose = null;
    target.txtCurtainTrainTime = null;
    target.btnCurtainPlay = null;
    target.txtCurtainPause = null;
    target.txtCurtainTitle = null;
    target.rlPlayControl = null;
    target.blackScreen = null;
    target.bottomLy = null;
    target.bottomProgressTxt = null;
    target.rlPauseControl = null;
    target.txtPauseCenterCd = null;
    target.txtPlayPgs = null;
    target.txtRestPgs = null;
    target.bgm = null;
    target.exVideo = null;
    target.btnSufaceClose = null;
    target.tvSubtitleCd = null;
    target.ivToIm = null;
    target.ivBgmClose = null;
    target.switchVideoBgm = null;
    target.skBarVideoVolume = null;
    target.lyVideoVolume = null;
    target.rlBgmSetting = null;
    target.progressVideoBottom = null;
    target.txtRestSubtitle = null;
    target.txtPlayPgsCount = null;
    target.vTitleLine = null;

    // These fields are all non-null here: the constructor either assigned all eleven or threw
    // before a binding existed, and the guard above stops a second pass. Each listener is removed
    // before its field is cleared, so the view no longer holds a listener that captures the
    // activity.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;

    // Cleared last, after every use of target above; this is what makes the next unbind call
    // throw.
    this.target = null;
  }
}
