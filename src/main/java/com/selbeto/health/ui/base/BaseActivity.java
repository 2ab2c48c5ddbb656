/*
 * Supplies the shared activity lifecycle and an order-flow front end for screens that extend it.
 * onCreate inflates the subclass layout, binds the optional empty and refresh views, creates an
 * order-check presenter that reports back to this activity, then runs the subclass hooks and a
 * first non-refresh load. checkOrderNum starts a chain of presenter callbacks: canCreateOrder or
 * rejectCreateOrder, then getUnCommitOrderSuccess, and possibly closeUnCommitOrderSuccess. These
 * end by opening the order-creation or AI-plan screen. doctorId, planType and showPayNotice are
 * stored along the way and read by later callbacks, so the steps rely on that order. A separate
 * cancel check stores a callback that cancelOrderNum later invokes.
 */
package com.selbeto.health.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.app.SelbetoApplication;
import com.selbeto.health.callback.CancelOrderCallback;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.base.BasePresenterImpl;
import com.selbeto.health.di.base.BaseView;
import com.selbeto.health.di.order.contract.OrderNumCheckContract;
import com.selbeto.health.di.order.presenter.OrderNumCheckPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.home.OrderUnCommitInfoDataBean;
import com.selbeto.health.http.bean.order.OrderCancelNumDataBean;
import com.selbeto.health.http.bean.order.OrderQueuePayDataBean;
import com.selbeto.health.ui.activity.MainActivity;
import com.selbeto.health.ui.activity.aiplan.AIPlanSafeNeedKnowActivity;
import com.selbeto.health.ui.activity.login.LoginActivity;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.bean.order.OrderCreateParam;
import com.selbeto.health.ui.dialog.OrderPayNoticeDialog;
import com.selbeto.health.ui.dialog.order.OrderSelectDialog;
import com.selbeto.health.ui.view.EmptyLayout;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.LogUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

/**
 * Subclasses supply the layout, presenter and load hooks; mPresenter is typed by T and set in
 * initPresenter, while order checks go through numCheckPresenter.
 */
public abstract class BaseActivity<T extends BasePresenterImpl> extends RxAppCompatActivity implements BaseView,
      OrderNumCheckContract.View,
      EmptyLayout.OnRetryListener {
   private static final String TAG = "ActivityorFragmentName";
   protected Context mContext;
   protected Activity mActivity;

   /**
    * Left null here; subclasses assign it in initPresenter, and the pause and stop hooks skip
    * cleanup while it is still null.
    */
   public T mPresenter;

   /**
    * Optional binding: a layout without this id leaves it null, so showLoading, hideLoading and
    * showNetError each check it before use.
    */
   @Nullable
   @BindView(R.id.empty_layout)
   protected EmptyLayout mEmptyLayout;

   /**
    * Also optional; when absent, pull-to-refresh is never wired and finishRefresh and
    * finishLoadMore do nothing.
    */
   @Nullable
   @BindView(R.id.refresh_layout)
   public SmartRefreshLayout refreshLayout;

   /**
    * Created in initValue before initPresenter runs, so subclass init hooks can already use it.
    */
   public OrderNumCheckPresenter numCheckPresenter;

   /**
    * Set by checkCancelOrderNum and invoked from cancelOrderNum, so a cancel check must start with
    * a non-null callback.
    */
   private CancelOrderCallback cancelOrderForResultListener;
   protected OrderSelectDialog selectDialog;

   protected MMKV mmkv;
   /**
    * Replaced with a fresh instance on every checkOrderNum call; canCreateOrder only shows it when
    * it is not already showing.
    */
   private OrderPayNoticeDialog dialog = new OrderPayNoticeDialog();
   /**
    * Holds the health code passed to checkOrderNum, possibly blank, and is later sent as
    * "health_code" to the order-creation screen.
    */
   private String doctorId;
   /**
    * 0 for a health-code order, 1 for an AI plan; reset by checkOrderNum and overwritten from the
    * presenter callbacks before openOrderCreate reads it.
    */
   private int planType = 0;
   private String orderId;
   /**
    * layout id
    */
   @LayoutRes
   protected abstract int attachLayoutRes();

   /**
    * 绑定presenter
    */
   protected abstract void initPresenter();

   protected abstract void initViews();

   /**
    * 刷新数据
    */
   protected abstract void updateViews(boolean isRefresh);

   /**
    * 上拉加载
    */
   protected abstract void loadMore();

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before ButterKnife.bind, or the optional views would stay null.
      setContentView(attachLayoutRes());

      mContext = this;
      mActivity = this;
      mmkv = MMKV.defaultMMKV();
      ButterKnife.bind(this);
      // initValue runs before initPresenter and initViews so numCheckPresenter exists when
      // subclass code runs; initSwipeRefresh follows binding, and updateViews(false) triggers the
      // first load.
      initValue();
      initPresenter();
      initViews();
      initListener();
      initSwipeRefresh();
      updateViews(false);
   }

   /**
    * Public and overridable; an override that skips this body leaves numCheckPresenter null, and
    * the order methods would then throw.
    */
   public void initValue() {
      numCheckPresenter = new OrderNumCheckPresenter();
      numCheckPresenter.attachView(this);
      numCheckPresenter.setRxActivity(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      LogUtils.e(this.getClass().getName());
      //友盟统计
      MobclickAgent.b(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      //友盟统计
      MobclickAgent.a(this);
      // 只在Activity结束时解绑mPresenter
      if (this.isFinishing() && mPresenter != null) {
         mPresenter.detachView();
         mPresenter.unsubscribe();
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      if (this.isFinishing() && mPresenter != null) {
         mPresenter.detachView();
         mPresenter.unsubscribe();
      }
   }

   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public void showLoading() {
      if (null != mEmptyLayout) {
         // Status 1 is used here for loading and status 2 in showNetError; hideLoading reverses
         // either.
         mEmptyLayout.setEmptyStatus(1);
      }
   }

   @Override
   public void hideLoading() {
      if (null != mEmptyLayout) {
         //隐藏需要占位的视图
         mEmptyLayout.hide();
      }
   }

   @Override
   public void showErrorMsg(String errorCode, String errorMsg) {

   }

   @Override
   public void showMsg(String msg) {

   }

   @Override
   public void showNetError() {
      if (null != mEmptyLayout) {
         mEmptyLayout.setEmptyStatus(2);
         // Registers this activity as retry listener, so a retry tap calls onRetry, which repeats
         // the initial non-refresh load.
         mEmptyLayout.setRetryListener(this);
      }
   }

   @Override
   public void close() {
   }

   @Override
   public void onRetry() {
      // Passes false, the same flag as the first load in onCreate, rather than the true used by
      // pull-to-refresh.
      updateViews(false);
   }

   @Override
   public void finishRefresh(boolean success) {
      if (null != this.refreshLayout) {
         // Called when a refresh ends; does nothing if the layout has no refresh view.
         this.refreshLayout.a(1000, success);
      }
   }

   @Override
   public void finishLoadMore(boolean success) {
      if (null != this.refreshLayout) {
         // Success and failure take different refresh-layout calls; without a refresh view the
         // call is ignored.
         if (success) this.refreshLayout.d(1000);
         else this.refreshLayout.i();
      }
   }

   private void initSwipeRefresh() {
      if (null != this.refreshLayout) {
         // Pull-down maps to updateViews(true) and pull-up to loadMore, leaving the subclass to
         // fetch the page data.
         this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               updateViews(true);
            }
         });
         this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               loadMore();
            }
         });
      }
   }

   public void initListener() {

   }

   public void openActivity(Class<?> pClass) {
      openActivity(pClass, null);
   }

   public void openActivity(Class<?> pClass, Bundle pBundle) {
      Intent intent = new Intent(this, pClass);
      // A null bundle adds no extras.
      if (pBundle != null) intent.putExtras(pBundle);
      startActivity(intent);
   }

   public void openActivityVerifyLogin(Class<?> cls) {
      openActivityVerifyLogin(cls, null);
   }

   public void openActivityVerifyLogin(Class<?> cls, Bundle bundle) {
      // Login state is read through SPUtils under "islogin", defaulting to false when no value is
      // stored.
      final boolean isLogin = (boolean) SPUtils.get("islogin", false);
      Intent intent = new Intent(mActivity, cls);
      if (bundle != null) intent.putExtras(bundle);

      if (isLogin) {
         // The same bundle is also passed as the launch options argument of startActivity.
         startActivity(intent, bundle);
      } else {
         //保存目标页面
         SelbetoApplication.getInstance().setTargetIntent(intent);
         //跳登陆
         startActivity(new Intent(mActivity, LoginActivity.class));
      }
   }

   /**
    * Resets planType to 0 first so an earlier AI-plan check does not leak into this one.
    */
   public void checkOrderNum(String healthCode) {
      planType = 0;
      this.doctorId = healthCode;
      // A blank or whitespace-only code selects the AI-plan path (planType 1) and shows the
      // loading view. Either branch cancels any pending presenter request before the new check and
      // sends planType as a string, e.g. "1" on this path.
      if (StringUtils.isTrimEmpty(healthCode)) {
         planType = 1;
         showLoading();
         this.numCheckPresenter.unsubscribe();
         this.numCheckPresenter.checkCreateOrder(doctorId, String.valueOf(planType));
         dialog = new OrderPayNoticeDialog();
      } else {
         //医生健康码不为空
         this.numCheckPresenter.unsubscribe();
         this.numCheckPresenter.checkCreateOrder(doctorId, String.valueOf(planType));
         dialog = new OrderPayNoticeDialog();
         // Only this branch resets showPayNotice; the blank-code branch keeps whatever the last
         // pay-notice click left.
         showPayNotice = false;
      }
   }

   boolean showPayNotice;

   @Override
   public void canCreateOrder(OrderQueuePayDataBean dataBean, String doctorId) {
      hideLoading();
      // The second argument is parsed as an int into planType; a non-numeric string throws
      // NumberFormatException. A value of 1 trims the stack to MainActivity and opens the AI-plan
      // notice screen.
      planType = Integer.parseInt(doctorId);
      if (planType == 1) {
         ActivityUtils.finishOtherActivities(MainActivity.class);
         ActivityUtils.startActivity(AIPlanSafeNeedKnowActivity.class);
      } else {
         //根据订单弹窗类型去处理
         //不需要弹窗，直接请求未提交的订单接口
         if (dataBean.getBullet_type() == 0) {
            this.numCheckPresenter.unsubscribe();
            this.numCheckPresenter.getUnCommitOrder(UserInfoHelper.getCurrentAuthKey(mContext));
         } else if (dataBean.getBullet_type() == 2) {
            // Only bullet type 2 shows the pay notice; type 0 and every other value go straight to
            // the uncommitted-order query. The isShowing guard avoids stacking a second dialog
            // over one already on screen.
            if (!dialog.isShowing()) {
               dialog.showDialog(mActivity, dataBean, new OrderPayNoticeDialog.PayClickCallBack() {
                  @Override
                  public void payClick() {
                     dialog.dismiss();
                     // Records that the user accepted the pay notice; later bundles pass it as
                     // "show_order_notice_dialog".
                     showPayNotice = true;
                     numCheckPresenter.unsubscribe();
                     numCheckPresenter.getUnCommitOrder(UserInfoHelper.getCurrentAuthKey(mContext));
                  }

                  @Override
                  public void nextClick() {
                     dialog.dismiss();
                     // Declining sends the tomorrow-notice request, and no order screen opens on
                     // this path.
                     numCheckPresenter.tomorrowNotice();
                  }
               });
            }
         } else {
            //其他直接去请求未提交的订单
            this.numCheckPresenter.unsubscribe();
            this.numCheckPresenter.getUnCommitOrder(UserInfoHelper.getCurrentAuthKey(mContext));
         }
      }
   }

   /**
    * Reached only from the 202054 confirmation in rejectCreateOrder; planType values other than 0
    * or 1 open nothing.
    */
   private void openOrderCreate() {
      if (planType == 0) {
         Bundle bundle = new Bundle();
         bundle.putString("health_code", doctorId);
         openActivity(OrderCreateActivity.class, bundle);
      } else if (planType == 1) {
         ActivityUtils.finishOtherActivities(MainActivity.class);
         ActivityUtils.startActivity(AIPlanSafeNeedKnowActivity.class);
      }
   }

   @Override
   public void rejectCreateOrder(ErrorInfo errorInfo, String doctorId) {
      hideLoading();
      // Same string-to-int parse as canCreateOrder, so openOrderCreate later sees the plan type of
      // this rejected check.
      planType = Integer.parseInt(doctorId);
      int errorCode = errorInfo.getErrorCode();
      // Error code 202054 gets a two-button confirm: the first button only dismisses, the second
      // calls openOrderCreate to proceed despite the rejection.
      if (errorCode == 202054) {
         new c_2.c_3(mContext)
               .a("提示")
               .b(errorInfo.getMsg())
               .a("暂不定制", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               }).x(ContextCompat.getColor(mContext, R.color.main_theme_color))
               .c("继续定制", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     openOrderCreate();
                     dialog.dismiss();
                  }
               })
               .b(false)
               .h(RxImageTool.dp2px(160))
               .g()
               .b(0.6f)
               .show();
      } else {
         // With no message, a toast appears only for the other-error or network-error states, and
         // any other state shows nothing; with a message, a one-button dialog shows it.
         if (StringUtils.isTrimEmpty(errorInfo.getMsg())) {
            // toastError
            if (errorInfo.getState() == errorInfo.OTHER_ERROR.getState() ||
                  ErrorInfo.NET_WORK_ERROR.getState() == errorInfo.getState()) {
               RxToast.normal("请检查网络");
            }
         } else {
            //errorMsg
            new c_2.c_3(mContext)
                  .a("提示")
                  .b(errorInfo.getMsg())
                  .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                  .c("知道了", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                     }
                  })
                  .h(RxImageTool.dp2px(160))
                  .g()
                  .b(0.6f)
                  .show();
         }
      }
   }

   /**
    * 检查订单是否可以取消
    *
    * @param orderId  订单号
    * @param callback 回调监听
    */
   public void checkCancelOrderNum(String orderId, CancelOrderCallback callback) {
      // Stores the callback and order id before the request, since cancelOrderNum reads the
      // callback once the presenter replies.
      cancelOrderForResultListener = callback;
      this.orderId = orderId;
      showLoading();
      this.numCheckPresenter.checkCancelOrder();
   }

   @Override
   public void cancelOrderNum(OrderCancelNumDataBean orderCancelNumDataBean) {
      hideLoading();
      // Status 1 goes straight to the callback; any other status shows the server message and
      // calls the callback only if the user confirms.
      if (orderCancelNumDataBean.getOrder_status() == 1) {
         cancelOrderForResultListener.toCancelOrderActivity();
      } else {
         new c_2.c_3(mContext)
               .a("提示")
               .b(orderCancelNumDataBean.getMessage())
               .a("确定取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     cancelOrderForResultListener.toCancelOrderActivity();
                     dialog.dismiss();
                  }
               })
               .x(ContextCompat.getColor(mContext, R.color.main_theme_color))
               .c("暂不取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               })
               .h(RxImageTool.dp2px(160))
               .g()
               .b(0.6f)
               .show();
      }
   }

   @Override
   public void cancelOrderNumError(ErrorInfo errorInfo) {
      //订单返回异常
      hideLoading();
      // The error message goes straight to a toast, whatever the error state.
      RxToast.normal(errorInfo.getMsg());
   }

   @Override
   public void noticeSuccess(MessageBean responseBean) {
      // Only the loading view is cleared; neither notice result shows anything else.
      hideLoading();
   }

   @Override
   public void noticeError(ErrorInfo errorInfo) {
      hideLoading();
   }

   //未提交的订单信息
   @Override
   public void getUnCommitOrderSuccess(OrderUnCommitInfoDataBean dataBean) {
      hideLoading();
      // No server-side uncommitted order counts when the bean is null, flagged as not existing, or
      // lacks order info. A locally saved "create_order_data" draft then decides between asking
      // the user and opening a blank create screen.
      if (dataBean == null || !dataBean.isIs_exists() || dataBean.getOrder_info() == null) {
         if (!StringUtils.isTrimEmpty((String) SPUtils.get("create_order_data", ""))) {
            new c_2.c_3(mContext)
                  .a("提示")
                  .b("您最近有填写信息定制过方案，是否需要使用已填写的信息？")
                  .a("重新定制", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        // Starting over leaves the draft out of the launch and passes only the
                        // health code and pay-notice flag.
                        Bundle bundle = new Bundle();
                        bundle.putString("health_code", doctorId);
                        bundle.putBoolean("show_order_notice_dialog", showPayNotice);
                        ActivityUtils.finishOtherActivities(MainActivity.class);
                        ActivityUtils.startActivity(bundle, OrderCreateActivity.class);

                        dialog.dismiss();
                     }
                  })
                  .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                  .c("去看看", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                        // The saved JSON is parsed and written back to JSON for the bundle; a null
                        // parse result falls to the else branch below.
                        OrderCreateParam orderCreateParam = GsonUtils.fromJson((String) SPUtils.get(
                              "create_order_data", ""), OrderCreateParam.class);
                        Bundle b = new Bundle();
                        b.putString("create_order_data", GsonUtils.toJson(orderCreateParam));
                        b.putString("health_code", doctorId);
                        b.putBoolean("show_order_notice_dialog", showPayNotice);
                        // The skip flag and use_body 1 are set only when the draft has a non-blank
                        // description; a draft with desc "" gets activity_create_skip false.
                        if (orderCreateParam != null && !StringUtils.isTrimEmpty(orderCreateParam.getDesc())) {
                           b.putBoolean("activity_create_skip", true);
                           b.putBoolean("activity_create_skip", true);
                           b.putInt("use_body", 1);
                        } else {
                           b.putBoolean("activity_create_skip", false);
                        }
                        ActivityUtils.finishOtherActivities(MainActivity.class);
                        ActivityUtils.startActivity(b, mActivity, OrderCreateActivity.class);
                        dialog.dismiss();
                     }
                  })
                  .h(RxImageTool.dp2px(160))
                  .g()
                  .b(0.6f)
                  .show();
         } else {
            //前往填写订单页
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_order_notice_dialog", showPayNotice);
            bundle.putString("health_code", doctorId);
            // As in the other launch paths, finishOtherActivities(MainActivity.class) runs before
            // the create screen opens.
            ActivityUtils.finishOtherActivities(MainActivity.class);
            openActivity(OrderCreateActivity.class, bundle);
         }
      } else {
         // A server-side draft exists: starting over asks the presenter to close it, and
         // closeUnCommitOrderSuccess then opens a fresh create screen; viewing rebuilds the draft
         // from the order info instead.
         new c_2.c_3(mContext)
               .a("提示")
               .b("您最近有填写信息定制过方案，是否需要使用已填写的信息？")
               .a("重新定制", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     //关闭订单
                     numCheckPresenter.closeUnCommitOrder(dataBean.getOrder_info().getOrder_number(), true);
                     dialog.dismiss();
                  }
               })
               .B(ContextCompat.getColor(mContext, R.color.main_theme_color))
               .c("去看看", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     OrderCreateParam orderCreateParam = new OrderCreateParam();
                     orderCreateParam.setOrderId(dataBean.getOrder_info().getOrder_number());
                     // Sex maps "男" to 1 and any other value to 0.
                     orderCreateParam.setSex(dataBean.getOrder_info().getSex().equals("男") ? 1 : 0);
                     orderCreateParam.setBirthday(dataBean.getOrder_info().getBirthday());
                     orderCreateParam.setPart(String.valueOf(dataBean.getOrder_info().getPart()));
                     orderCreateParam.setDesc(dataBean.getOrder_info().getSymptom_desc());
                     orderCreateParam.setImgList(dataBean.getOrder_info().getHospital_image());
                     Bundle bundle = new Bundle();
                     bundle.putString("create_order_data", GsonUtils.toJson(orderCreateParam));
                     bundle.putString("health_code", doctorId);
                     bundle.putInt("use_body", 1);
                     bundle.putBoolean("activity_create_skip", true);
                     bundle.putBoolean("show_order_notice_dialog", showPayNotice);
                     // Body images are passed only when the list has at least two entries, using
                     // index 0 as main and index 1 as side; a one-image list sends neither.
                     if (dataBean.getOrder_info().getBody_image() != null && dataBean.getOrder_info().getBody_image().size() > 1) {
                        //存在数据
                        bundle.putString("body_image_main", dataBean.getOrder_info().getBody_image().get(0));
                        bundle.putString("body_image_side", dataBean.getOrder_info().getBody_image().get(1));
                        bundle.putBoolean("activity_create_skip", true);
                     }
                     ActivityUtils.finishOtherActivities(MainActivity.class);
                     ActivityUtils.startActivity(bundle, mActivity, OrderCreateActivity.class);
                     dialog.dismiss();
                  }
               })
               .h(RxImageTool.dp2px(160))
               .g()
               .b(0.6f)
               .show();
      }
   }

   @Override
   public void getUnCommitOrderError(ErrorInfo errorInfo) {
      hideLoading();
      NetUtil.showErrorInfo(errorInfo);
   }

   /**
    * Runs after the close requested by the start-over button and opens the create screen without
    * draft data, carrying the stored health code and pay-notice flag.
    */
   @Override
   public void closeUnCommitOrderSuccess(MessageBean responseBean) {
      hideLoading();
      Bundle bundle = new Bundle();
      bundle.putString("health_code", doctorId);
      bundle.putBoolean("show_order_notice_dialog", showPayNotice);
      ActivityUtils.finishOtherActivities(MainActivity.class);
      ActivityUtils.startActivity(bundle, OrderCreateActivity.class);
   }

   @Override
   public void closeUnCommitOrderError(ErrorInfo errorInfo) {
      hideLoading();
      NetUtil.showErrorInfo(errorInfo);
   }
}
