/*
 * ButterKnife binder for the mine page, built on the base binder so the optional empty layout is
 * bound as well. The constructor assigns twenty view fields into the fragment. Twelve of those
 * views also get a debounced click listener that forwards to onViewClicked, and the binder keeps
 * those twelve views itself. unbind runs the base unbind first, then nulls the twenty fragment
 * fields, and finally detaches and drops the twelve listeners.
 */
package com.selbeto.health.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseFragment_ViewBinding;
import com.selbeto.health.widget.imageview.CircleImageView;

/**
 * Binds the mine page's views; the head, the login text and ten menu rows route clicks to
 * onViewClicked.
 */
public class MineFragment_ViewBinding<T extends MineFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after the fragment's references are cleared.
   */
  private View ivMineHeadView;
  private View tvMineLoginView;
  private View lyMineSetupView;
  private View lyMineCacheView;
  private View lyMineMyAiplanView;
  private View lyMineMyBodyMeasureView;
  private View lyMineMyHealthView;
  private View lyMineMyHomeplanView;
  private View lyMineMyOrderView;
  private View lyMineOpinionView;
  private View lyMineVersionUpdateView;
  private View lyMineWalletView;

  /**
   * target is final because the anonymous listeners capture it. Each click passes the tapped view,
   * so onViewClicked has to tell the twelve sources apart by it.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    // Runs first, so the base binder stores target and binds the empty layout before this class
    // uses target.
    super(target, source);

    // Reused holder for each clickable view across its lookup, cast and listener setup.
    View view;
    // The description string is used in the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
    // castView checks that the found view is a CircleImageView and throws otherwise, naming the
    // field.
    target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", CircleImageView.class);
    ivMineHeadView = view;
    // The debouncing listener ignores a quick repeated tap, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound into the fragment without a listener, so the binder keeps no
    // extra reference to them.
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineTrainDuration = Utils.findRequiredViewAsType(source, R.id.tv_mine_train_duration, "field 'tvMineTrainDuration'", TextView.class);
    target.tvMineTrainDayNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_train_day_num, "field 'tvMineTrainDayNum'", TextView.class);
    target.tvMineMarkNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_mark_num, "field 'tvMineMarkNum'", TextView.class);
    target.llTrainTime = Utils.findRequiredViewAsType(source, R.id.ll_train_time, "field 'llTrainTime'", LinearLayout.class);
    // The login text is both a field and a click source; the other texts bound here are not.
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tvMineLogin' and method 'onViewClicked'");
    target.tvMineLogin = Utils.castView(view, R.id.tv_mine_login, "field 'tvMineLogin'", TextView.class);
    tvMineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Ming prefix is used as it stands in these field names, and the ids match it.
    target.tvMingCacheCenter = Utils.findRequiredViewAsType(source, R.id.tv_ming_cache_center, "field 'tvMingCacheCenter'", TextView.class);
    target.tvMingVersion = Utils.findRequiredViewAsType(source, R.id.tv_ming_version, "field 'tvMingVersion'", TextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", TextView.class);
    // From here each menu row follows the same four steps: find, cast to LinearLayout, remember
    // the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.ly_mine_setup, "field 'lyMineSetup' and method 'onViewClicked'");
    target.lyMineSetup = Utils.castView(view, R.id.ly_mine_setup, "field 'lyMineSetup'", LinearLayout.class);
    lyMineSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_cache, "field 'lyMineCache' and method 'onViewClicked'");
    target.lyMineCache = Utils.castView(view, R.id.ly_mine_cache, "field 'lyMineCache'", LinearLayout.class);
    lyMineCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_my_aiplan, "field 'lyMineMyAiplan' and method 'onViewClicked'");
    target.lyMineMyAiplan = Utils.castView(view, R.id.ly_mine_my_aiplan, "field 'lyMineMyAiplan'", LinearLayout.class);
    lyMineMyAiplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_my_body_measure, "field 'lyMineMyBodyMeasure' and method 'onViewClicked'");
    target.lyMineMyBodyMeasure = Utils.castView(view, R.id.ly_mine_my_body_measure, "field 'lyMineMyBodyMeasure'", LinearLayout.class);
    lyMineMyBodyMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_my_health, "field 'lyMineMyHealth' and method 'onViewClicked'");
    target.lyMineMyHealth = Utils.castView(view, R.id.ly_mine_my_health, "field 'lyMineMyHealth'", LinearLayout.class);
    lyMineMyHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This pairs the field lyMineMyHomeplan with the id ly_mine_my_houseplan; a rename of either
    // side must update this line.
    view = Utils.findRequiredView(source, R.id.ly_mine_my_houseplan, "field 'lyMineMyHomeplan' and method 'onViewClicked'");
    target.lyMineMyHomeplan = Utils.castView(view, R.id.ly_mine_my_houseplan, "field 'lyMineMyHomeplan'", LinearLayout.class);
    lyMineMyHomeplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_my_order, "field 'lyMineMyOrder' and method 'onViewClicked'");
    target.lyMineMyOrder = Utils.castView(view, R.id.ly_mine_my_order, "field 'lyMineMyOrder'", LinearLayout.class);
    lyMineMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_opinion, "field 'lyMineOpinion' and method 'onViewClicked'");
    target.lyMineOpinion = Utils.castView(view, R.id.ly_mine_opinion, "field 'lyMineOpinion'", LinearLayout.class);
    lyMineOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_version_update, "field 'lyMineVersionUpdate' and method 'onViewClicked'");
    target.lyMineVersionUpdate = Utils.castView(view, R.id.ly_mine_version_update, "field 'lyMineVersionUpdate'", LinearLayout.class);
    lyMineVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable row; its view is the twelfth one kept for unbind.
    view = Utils.findRequiredView(source, R.id.ly_mine_wallet, "field 'lyMineWallet' and method 'onViewClicked'");
    target.lyMineWallet = Utils.castView(view, R.id.ly_mine_wallet, "field 'lyMineWallet'", LinearLayout.class);
    lyMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This override has no CallSuper of its own but still calls super, which the base needs in order
   * to release target.
   */
  @Override
  public void unbind() {
    // Reads target before super.unbind sets this.target to null. On a second call the base check
    // throws before the null local is used.
    T target = this.target;
    super.unbind();

    // Drops the fragment's references so the fragment no longer holds the old view tree after
    // unbind.
    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineTrainDuration = null;
    target.tvMineTrainDayNum = null;
    target.tvMineMarkNum = null;
    target.llTrainTime = null;
    target.tvMineLogin = null;
    target.tvMingCacheCenter = null;
    target.tvMingVersion = null;
    target.tvSetup = null;
    target.lyMineSetup = null;
    target.lyMineCache = null;
    target.lyMineMyAiplan = null;
    target.lyMineMyBodyMeasure = null;
    target.lyMineMyHealth = null;
    target.lyMineMyHomeplan = null;
    target.lyMineMyOrder = null;
    target.lyMineOpinion = null;
    target.lyMineVersionUpdate = null;
    target.lyMineWallet = null;

    // Removing the listener breaks the chain from view to listener to target; the view itself is
    // then forgotten.
    ivMineHeadView.setOnClickListener(null);
    ivMineHeadView = null;
    tvMineLoginView.setOnClickListener(null);
    tvMineLoginView = null;
    lyMineSetupView.setOnClickListener(null);
    lyMineSetupView = null;
    lyMineCacheView.setOnClickListener(null);
    lyMineCacheView = null;
    lyMineMyAiplanView.setOnClickListener(null);
    lyMineMyAiplanView = null;
    lyMineMyBodyMeasureView.setOnClickListener(null);
    lyMineMyBodyMeasureView = null;
    lyMineMyHealthView.setOnClickListener(null);
    lyMineMyHealthView = null;
    lyMineMyHomeplanView.setOnClickListener(null);
    lyMineMyHomeplanView = null;
    lyMineMyOrderView.setOnClickListener(null);
    lyMineMyOrderView = null;
    lyMineOpinionView.setOnClickListener(null);
    lyMineOpinionView = null;
    lyMineVersionUpdateView.setOnClickListener(null);
    lyMineVersionUpdateView = null;
    // Once all twelve listeners are removed, no click can reach onViewClicked on the unbound
    // fragment.
    lyMineWalletView.setOnClickListener(null);
    lyMineWalletView = null;
  }
}
