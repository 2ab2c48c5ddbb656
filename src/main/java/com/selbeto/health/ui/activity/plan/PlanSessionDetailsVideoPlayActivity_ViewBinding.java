/*
 * Connects a PlanSessionDetailsVideoPlayActivity to the views of its inflated layout. The
 * constructor looks up twenty-four required views by id and stores each one in the matching field
 * of the target. Ten of those views also get a click listener that forwards to the target's single
 * onClick method. unbind reverses this: it clears every target field and removes the listeners
 * from the ten stored clickable views, so none of them still holds the activity. The constructor
 * must run first, on the UI thread, and unbind relies on the view fields it set.
 */
package com.selbeto.health.ui.activity.plan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.selbeto.health.widget.video.PlanDetailListVideoView;

public class PlanSessionDetailsVideoPlayActivity_ViewBinding<T extends PlanSessionDetailsVideoPlayActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these ten fields keeps one clickable view found in the constructor so that unbind can
   * later remove its listener; only views that got a click listener are kept here.
   */
  private View view2131296668;

  private View view2131296666;

  private View view2131296667;

  private View view2131296669;

  private View view2131296650;

  private View view2131296684;

  private View view2131296691;

  private View view2131296659;

  private View view2131296702;

  private View view2131296703;

  @UiThread
  public PlanSessionDetailsVideoPlayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One scratch variable is reused for every clickable view: it holds the raw view between
    // findRequiredView and castView and is then copied into its own field.
    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view has another type, and the quoted text names the field in that message, so a
    // layout change that drops an id fails here at bind time rather than later.
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", PlanDetailListVideoView.class);
    target.progressPlay = Utils.findRequiredViewAsType(source, R.id.progress_play, "field 'progressPlay'", ProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", HighlightImageView.class);
    target.rlPause = Utils.findRequiredViewAsType(source, R.id.rl_pause, "field 'rlPause'", RelativeLayout.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split so the same View can be kept in a
    // field and given a listener; the message also names method 'onClick' because a missing view
    // breaks both bindings.
    view = Utils.findRequiredView(source, R.id.iv_full_play, "field 'ivFullPlay' and method 'onClick'");
    target.ivFullPlay = Utils.castView(view, R.id.iv_full_play, "field 'ivFullPlay'", HighlightImageView.class);
    view2131296668 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button shares target.onClick, which receives the clicked view p0 and so has to
        // tell the ten buttons apart itself, for example by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_last, "field 'ivFullLast' and method 'onClick'");
    target.ivFullLast = Utils.castView(view, R.id.iv_full_last, "field 'ivFullLast'", HighlightImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_next, "field 'ivFullNext' and method 'onClick'");
    target.ivFullNext = Utils.castView(view, R.id.iv_full_next, "field 'ivFullNext'", HighlightImageView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are bound with the single typed lookup and get no field of
    // their own here, so unbind only nulls them on the target.
    target.rlVideoFullControl = Utils.findRequiredViewAsType(source, R.id.rl_video_full_control, "field 'rlVideoFullControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", HighlightImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", HighlightImageView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", HighlightImageView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", HighlightImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_bottom_control, "field 'rlBottomControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", HighlightImageView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTopVideo = Utils.findRequiredViewAsType(source, R.id.rl_top_video, "field 'rlTopVideo'", RCRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_replay, "field 'ivReplay' and method 'onClick'");
    target.ivReplay = Utils.castView(view, R.id.iv_replay, "field 'ivReplay'", HighlightImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlReplay = Utils.findRequiredViewAsType(source, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_replay_full, "field 'ivReplayFull' and method 'onClick'");
    target.ivReplayFull = Utils.castView(view, R.id.iv_replay_full, "field 'ivReplayFull'", HighlightImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlReplayFull = Utils.findRequiredViewAsType(source, R.id.rl_replay_full, "field 'rlReplayFull'", RelativeLayout.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // cleared whatever the base class does to its own reference.
    T target = this.target;
    super.unbind();

    // Nulling all twenty-four bound fields lets the views be collected with the layout even if the
    // activity object lives on; reading any of them after unbind gives null.
    target.lyContent = null;
    target.videoPlayer = null;
    target.progressPlay = null;
    target.ivPlay = null;
    target.rlPause = null;
    target.progressDownload = null;
    target.rlDownload = null;
    target.ivFullPlay = null;
    target.ivFullLast = null;
    target.ivFullNext = null;
    target.rlVideoFullControl = null;
    target.ivFullScreen = null;
    target.ivBack = null;
    target.ivLast = null;
    target.tvDialogTitle = null;
    target.ivNext = null;
    target.rlBottomControl = null;
    target.ivClose = null;
    target.rlTopVideo = null;
    target.ivReplay = null;
    target.rlReplay = null;
    target.ivReplayFull = null;
    target.rlReplayFull = null;
    target.tvDownloading = null;

    // Clearing the listener drops the anonymous DebouncingOnClickListener, which captures target,
    // so the view no longer holds the activity; these fields are used without a null check, so
    // unbind must run once, after the constructor.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
