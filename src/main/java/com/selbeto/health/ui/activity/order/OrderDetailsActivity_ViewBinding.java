/*
 * Binds the order-details layout to an OrderDetailsActivity. The constructor looks up thirty-one
 * views by id inside the given source view and assigns each one to the activity's field, and
 * unbind later sets those same fields back to null. Five of the views are also clickable, and
 * every click on them goes to the single target.onViewClicked(View). Those five views are also
 * kept in fields of this binding so that unbind can detach their listeners. The constructor is
 * marked for the UI thread, and unbind is meant to follow it once.
 */
package com.selbeto.health.ui.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity_ViewBinding;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.imageview.CircleImageView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The clickable views are held here as well as in the activity. unbind nulls the activity's
   * fields first and still needs these five references afterwards to clear the listeners.
   */
  private View titleLayoutView;

  private View waitingOrdersView;

  private View seeSchemeView;

  private View customSchemeView;

  private View commentView;

  /**
   * Every lookup is required: ButterKnife's Utils throws an exception carrying the quoted
   * description if the id is not found in source or the view has the wrong type. A layout change
   * that drops or retypes any of these ids therefore breaks the screen as soon as it opens.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // The view variable is reused for each clickable lookup. The view is found once as a plain
    // View, cast into the activity's field, remembered in this binding's field, and then given its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mTitleLayout, "field 'mTitleLayout' and method 'onViewClicked'");
    target.mTitleLayout = Utils.castView(view, R.id.mTitleLayout, "field 'mTitleLayout'", AutoLoadToolbarLayout.class);
    titleLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target receives the clicked view itself. The title layout, the waiting-orders row,
        // the see-scheme row, the custom-scheme text and the comment row all share this one entry
        // point, so onViewClicked must tell them apart by the view or its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waiting_orders, "field 'llWaitingOrders' and method 'onViewClicked'");
    target.llWaitingOrders = Utils.castView(view, R.id.ll_waiting_orders, "field 'llWaitingOrders'", LinearLayout.class);
    waitingOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step. They get no field in this
    // binding because they have no listener to remove later.
    target.llTherapistsDetails = Utils.findRequiredViewAsType(source, R.id.ll_therapists_details, "field 'llTherapistsDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_see_scheme, "field 'llSeeScheme' and method 'onViewClicked'");
    target.llSeeScheme = Utils.castView(view, R.id.ll_see_scheme, "field 'llSeeScheme'", LinearLayout.class);
    seeSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chronometerOrderCd = Utils.findRequiredViewAsType(source, R.id.chronometer_order_cd, "field 'chronometerOrderCd'", Chronometer.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_sub_title, "field 'tvItemSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_custom_scheme, "field 'tvCustomScheme' and method 'onViewClicked'");
    target.tvCustomScheme = Utils.castView(view, R.id.tv_custom_scheme, "field 'tvCustomScheme'", TextView.class);
    customSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    target.tvUpshot = Utils.findRequiredViewAsType(source, R.id.tv_upshot, "field 'tvUpshot'", TextView.class);
    target.tvUpshotDesc = Utils.findRequiredViewAsType(source, R.id.tv_upshot_desc, "field 'tvUpshotDesc'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvSymptomDesc = Utils.findRequiredViewAsType(source, R.id.tv_symptom_desc, "field 'tvSymptomDesc'", TextView.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollView.class);
    target.rvExamineReport = Utils.findRequiredViewAsType(source, R.id.rv_examine_report, "field 'rvExamineReport'", RecyclerView.class);
    target.rvBodyAssessment = Utils.findRequiredViewAsType(source, R.id.rv_body_assessment, "field 'rvBodyAssessment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.lyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'lyUserInfo'", LinearLayout.class);
    // divider is bound as a plain View, so no type check is made for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.lyUserReport = Utils.findRequiredViewAsType(source, R.id.ly_user_report, "field 'lyUserReport'", LinearLayout.class);
    target.lyUserHospitalReport = Utils.findRequiredViewAsType(source, R.id.ly_user_hospital_report, "field 'lyUserHospitalReport'", LinearLayout.class);
    target.lyUserBodyMeasure = Utils.findRequiredViewAsType(source, R.id.ly_user_body_measure, "field 'lyUserBodyMeasure'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
    target.lyOrderPay = Utils.findRequiredViewAsType(source, R.id.ly_order_pay, "field 'lyOrderPay'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.lyBodyQuestion = Utils.findRequiredViewAsType(source, R.id.ly_body_question, "field 'lyBodyQuestion'", LinearLayout.class);
  }

  /**
   * This must run after the constructor and only once. It nulls the click-view fields it
   * dereferences, so a second call would fail on the already-null titleLayoutView.
   */
  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clearing below still has it
    // even if the base class drops its own reference.
    T target = this.target;
    super.unbind();

    // Clearing every bound field lets the views be released with the layout while the activity
    // object lives on. Any later use of these fields in the activity sees null.
    target.tvInvite = null;
    target.mTitleLayout = null;
    target.llWaitingOrders = null;
    target.llTherapistsDetails = null;
    target.llSeeScheme = null;
    target.chronometerOrderCd = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.tvCustomScheme = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPart = null;
    target.tvUpshot = null;
    target.tvUpshotDesc = null;
    target.tvQuestion = null;
    target.tvSymptomDesc = null;
    target.slRoot = null;
    target.rvExamineReport = null;
    target.rvBodyAssessment = null;
    target.llComment = null;
    target.ivHead = null;
    target.lyUserInfo = null;
    target.divider = null;
    target.lyUserReport = null;
    target.lyUserHospitalReport = null;
    target.lyUserBodyMeasure = null;
    target.tvOrderType = null;
    target.tvOrderPayMoney = null;
    target.lyOrderPay = null;
    target.emptyLayout = null;
    target.lyBodyQuestion = null;

    // The listeners are detached too, because each anonymous listener captures the final target. A
    // view that outlives this binding would otherwise keep the activity reachable.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    waitingOrdersView.setOnClickListener(null);
    waitingOrdersView = null;
    seeSchemeView.setOnClickListener(null);
    seeSchemeView = null;
    customSchemeView.setOnClickListener(null);
    customSchemeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
