/*
 * Binds views from the home fragment's layout onto the target fragment's fields and wires six of
 * them to the fragment's single onClick handler. The constructor runs after the base binding. It
 * looks up each id in the inflated source view and assigns the cast result to the target. unbind
 * reverses that work: it nulls every field it set and detaches the six click listeners. The
 * clickable views are also kept in this object's own fields, because unbind needs them to remove
 * the listeners.
 */
package com.selbeto.health.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseFragment_ViewBinding;
import com.selbeto.health.widget.HightLightButton;
import com.selbeto.health.widget.WaveView;
import com.selbeto.health.widget.imageview.CircleImageView;
import com.selbeto.health.widget.imageview.HighlightImageView;
import com.timqi.sectorprogressview.SectorProgressView;

/**
 * The type parameter lets the binding assign HomeFragment fields on any target of that type. Every
 * bound view lives on the target; only the clickable ones are duplicated here.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each of these six fields holds a view that got a click listener. They exist only so unbind can
   * clear that listener; views without handlers need no such field.
   */
  private View btnParseVideoView;
  private View tvHomeSearchView;
  private View btnHomeCenterView;
  private View ivHomeStatusRightView;
  private View chronometerOrderCdView;
  private View ivScanerView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are already set when the assignments below begin.
    super(target, source);

    View view;
    // A required lookup fails at once, with this description in the message, if the id is absent;
    // it never leaves a null field. The text names both the field and onClick because this view
    // serves both.
    view = Utils.findRequiredView(source, R.id.btn_parse_video, "field 'btnParseVideo' and method 'onClick'");
    target.btnParseVideo = Utils.castView(view, R.id.btn_parse_video, "field 'btnParseVideo'", Button.class);
    btnParseVideoView = view;
    // The debouncing listener drops a click that arrives before the main thread runs the re-enable
    // posted after the previous click, so a double tap reaches onClick once. onClick gets the
    // clicked view to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "field 'tvHomeSearch' and method 'onClick'");
    target.tvHomeSearch = Utils.castView(view, R.id.tv_home_search, "field 'tvHomeSearch'", TextView.class);
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and cast in one call and are not kept in a local, since
    // unbind has no listener to remove from them.
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", SectorProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_home_center, "field 'btnHomeCenter' and method 'onClick'");
    target.btnHomeCenter = Utils.castView(view, R.id.btn_home_center, "field 'btnHomeCenter'", HightLightButton.class);
    btnHomeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.ivHomeCenterBg = Utils.findRequiredViewAsType(source, R.id.iv_home_center_bg, "field 'ivHomeCenterBg'", ImageView.class);
    target.waveView1 = Utils.findRequiredViewAsType(source, R.id.waveView1, "field 'waveView1'", WaveView.class);
    target.tvHomeStatusZero = Utils.findRequiredViewAsType(source, R.id.tv_home_status_zero, "field 'tvHomeStatusZero'", TextView.class);
    target.tvHomeStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_home_status_one, "field 'tvHomeStatusOne'", TextView.class);
    target.ivHomeStatusThreeHead = Utils.findRequiredViewAsType(source, R.id.iv_home_status_three_head, "field 'ivHomeStatusThreeHead'", CircleImageView.class);
    target.tvHomeStatusThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_home_status_three_txt, "field 'tvHomeStatusThreeTxt'", TextView.class);
    target.lyHomeStatusThree = Utils.findRequiredViewAsType(source, R.id.ly_home_status_three, "field 'lyHomeStatusThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_status_right, "field 'ivHomeStatusRight' and method 'onClick'");
    target.ivHomeStatusRight = Utils.castView(view, R.id.iv_home_status_right, "field 'ivHomeStatusRight'", HighlightImageView.class);
    ivHomeStatusRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeStatusRight = Utils.findRequiredViewAsType(source, R.id.tv_home_status_right, "field 'tvHomeStatusRight'", TextView.class);
    target.rlHomeStatusRight = Utils.findRequiredViewAsType(source, R.id.rl_home_status_right, "field 'rlHomeStatusRight'", RelativeLayout.class);
    target.rlHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'rlHomeTop'", RelativeLayout.class);
    // The chronometer is clickable too and goes to the same onClick entry point as the buttons.
    view = Utils.findRequiredView(source, R.id.chronometer_order_cd, "field 'chronometerOrderCd' and method 'onClick'");
    target.chronometerOrderCd = Utils.castView(view, R.id.chronometer_order_cd, "field 'chronometerOrderCd'", Chronometer.class);
    chronometerOrderCdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvSweep receives the view with id tv_scaner; the id, not the field name, decides
    // what gets bound.
    target.tvSweep = Utils.findRequiredViewAsType(source, R.id.tv_scaner, "field 'tvSweep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scaner, "field 'ivScaner' and method 'onClick'");
    target.ivScaner = Utils.castView(view, R.id.iv_scaner, "field 'ivScaner'", ImageView.class);
    ivScanerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the nulling below does not rely on
    // the base's reference after the base has run.
    T target = this.target;
    super.unbind();

    // Clearing these fields lets the fragment outlive its view without holding the old hierarchy.
    // Code that reads them after unbind sees null.
    target.btnParseVideo = null;
    target.tvHomeSearch = null;
    target.spv = null;
    target.btnHomeCenter = null;
    target.rvHome = null;
    target.ivHomeCenterBg = null;
    target.waveView1 = null;
    target.tvHomeStatusZero = null;
    target.tvHomeStatusOne = null;
    target.ivHomeStatusThreeHead = null;
    target.tvHomeStatusThreeTxt = null;
    target.lyHomeStatusThree = null;
    target.ivHomeStatusRight = null;
    target.tvHomeStatusRight = null;
    target.rlHomeStatusRight = null;
    target.rlHomeTop = null;
    target.chronometerOrderCd = null;
    target.tvSweep = null;
    target.ivScaner = null;

    // Each listener is removed before its reference is dropped, so the old view no longer points
    // back at the target. These fields are null afterwards, so unbind must run only once per
    // binding.
    btnParseVideoView.setOnClickListener(null);
    btnParseVideoView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    btnHomeCenterView.setOnClickListener(null);
    btnHomeCenterView = null;
    ivHomeStatusRightView.setOnClickListener(null);
    ivHomeStatusRightView = null;
    chronometerOrderCdView.setOnClickListener(null);
    chronometerOrderCdView = null;
    ivScanerView.setOnClickListener(null);
    ivScanerView = null;
  }
}
