/*
 * Shows the screen that follows a placed order. It has a running timer of how long the order has
 * been waiting, a paged list of doctors that can be invited to the order, and a menu that opens
 * the order's details or cancels it. Order data may come from the intent, but the current order is
 * always requested again through the presenter; showNowOrder rebuilds orderCreateDataBean from
 * that reply and resets the timer. The doctor list is requested as page 1 of 20 on every resume
 * and extended page by page through loadMore. A local broadcast with action_close_invite_page
 * finishes the screen, and onPause removes that registration once the activity is finishing.
 */
package com.selbeto.health.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.callback.CancelOrderCallback;
import com.selbeto.health.config.AppConstants;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.order.contract.OrderSuccessContract;
import com.selbeto.health.di.order.presenter.OrderSuccessPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.doctor.InviteDoctorListDataBean;
import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.module.im.BroadcastManager;
import com.selbeto.health.ui.activity.health.HealtherDetailsActivity;
import com.selbeto.health.ui.adapter.simple.BaseAdapter;
import com.selbeto.health.ui.adapter.therapists.InviteDoctorListAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.dialog.popup.OrderTopPopupWindow;
import com.selbeto.health.util.LLUtils;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.TimeUtil;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

public class OrderSuccessActivity extends BaseActivity<OrderSuccessPresenter>
    implements
    OrderSuccessContract.View {


  @BindView(R.id.titleBar)
  TitleBarView titleBar;
  @BindView(R.id.chronometer_order_cd)
  Chronometer chronometerOrderCd;
  /**
   * Holds the order number and creation time read by the timer, the popup menu and the invite
   * calls. showNowOrder replaces the whole object, so those readers always see whatever arrived
   * last.
   */
  private OrderCreateDataBean orderCreateDataBean;
  /**
   * Holds the latest first-page response; initAdapter takes its list from here.
   */
  InviteDoctorListDataBean dataBean;
  private InviteDoctorListAdapter mAdapter;
  private Intent intent;
  private OrderTopPopupWindow topPopupWindow;
  @BindView(R.id.rv_health)
  RecyclerView rvHealth;
  /**
   * The row of the most recent invite tap. Only one row is kept, so inviteSuccess and inviteError
   * both act on the row tapped last.
   */
  int invitePosition;
  /**
   * Set only when the intent carried no order. In that case showNowOrder sets up the title bar
   * instead of initViews.
   */
  private boolean updateOrderInfo;
  /**
   * Page numbers copied from the last response's _meta; loadMore compares them before asking for
   * another page.
   */
  private int maxPage, currentPage;
  private String[] cancelItems = new String[]{"继续等待", "不想等了"};
  /**
   * The request code for the cancel screen, checked in onActivityResult.
   */
  private static final int CANCELREQUEST = 1001;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_order_success;
  }

  @Override
  protected void initPresenter() {
    mPresenter = new OrderSuccessPresenter();
    mPresenter.attachView(this);
    mPresenter.setRxActivity(this);
  }

  @Override
  protected void initViews() {
    intent = getIntent();
    SPUtils.remove("create_order_data");
    if (intent != null) {
      orderCreateDataBean = intent
          .getParcelableExtra("order_success_data");
      if (orderCreateDataBean == null) {
        //重新获取订单数据
        updateOrderInfo = true;
        mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
      } else {
        initTitleBar();
        initSuccessInfo();
      }
    }
    // The current order is requested even when the intent already had one. Once showNowOrder runs,
    // the server's data replaces the order number and the timer base.
    mPresenter.getNowOrder(UserInfoHelper.getCurrentAuthKey(mContext));
    // The receiver stays registered until onPause sees isFinishing(). Until then, any sender of
    // this action closes the screen.
    BroadcastManager.getInstance(mContext).addAction("action_close_invite_page", new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        finish();
      }
    });
  }

  /**
   * This field is static, so every instance shares it. It is written and read only inside the tick
   * listener.
   */
  private static int xiaoshi;

  private void initSuccessInfo() {
    // Stopping the timer and recomputing the base lets a later call from showNowOrder resync the
    // timer to a new created_at.
    chronometerOrderCd.stop();
    // The base is set so the elapsed time shown is the seconds since created_at plus 10. For
    // example, an order created 125 s ago gives a base 135 000 ms before now, so the timer shows
    // 02:15.
    chronometerOrderCd.setBase(SystemClock.elapsedRealtime() - 10 * 1000 - (TimeUtil.getCurrentSeconds() - orderCreateDataBean.getCreated_at()) * 1000L);
    chronometerOrderCd.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
      @Override
      public void onChronometerTick(Chronometer chronometer) {
        //时间计算
        xiaoshi = (int) ((SystemClock.elapsedRealtime() - chronometer
            .getBase()) / 1000 / 3600);
        // The padding gives the text an HH:MM:SS look. Under an hour, 00: is added in front
        // (00:02:15). From one to nine hours a 0 is added (1:05:00 becomes 01:05:00). Ten hours
        // and over already has two hour digits.
        if (xiaoshi > 0 && xiaoshi < 10) {
          chronometer.setFormat("0%s");
        } else if (xiaoshi == 0) {
          chronometer.setFormat("00:%s");
        } else {
          chronometer.setFormat("%s");
        }
      }
    });
    chronometerOrderCd.start();
  }

  /**
   * Called from initViews when the intent carried an order, and otherwise from showNowOrder when
   * updateOrderInfo is set.
   */
  private void initTitleBar() {
    titleBar.b("预约成功");
    titleBar.L(R.drawable.ic_bar_more);
    titleBar.c(0, 0, RxImageTool.dp2px(10), 0);
    LLUtils.setBarLeftBack(this, titleBar);
    topPopupWindow = new OrderTopPopupWindow(mContext);
    // A new popup is built each time this listener runs. Its rows read orderCreateDataBean when
    // they are tapped, not when the popup is built.
    titleBar.c(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final com.c.a.a.b_2 popwindow = new com.c.a.a.b_2.a_2(mContext)
            .a(R.layout.dialog_order_top)
            .a(RxImageTool.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT)
            .f(true)
            .a(0.7f)
            .a()
            .a(titleBar.a(Gravity.END), 0, -10);
        View contentView = popwindow.d().getContentView();
        ((LinearLayout) contentView.findViewById(R.id.ll_order_pop_details)).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderCreateDataBean.getOrder_number());
            ActivityUtils.startActivity(bundle, OrderDetailsActivity.class);
            popwindow.c();
            // Finishing removes this screen from the back stack, so pressing back on the details
            // screen does not return here.
            finish();
          }
        });
        ((LinearLayout) contentView.findViewById(R.id.ll_order_pop_cancel)).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            cancelOrder();
          }
        });
      }
    });
  }

  /**
   * The cancel screen opens only when checkCancelOrderNum calls back. It is started for a result
   * with CANCELREQUEST so that onActivityResult can close this screen.
   */
  private void cancelOrder() {
    checkCancelOrderNum(orderCreateDataBean.getOrder_number(), new CancelOrderCallback() {
      @Override
      public void toCancelOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderCreateDataBean.getOrder_number());
        ActivityUtils.startActivityForResult(bundle, OrderSuccessActivity.this, OrderCancelActivity.class, CANCELREQUEST);
      }
    });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 closes this screen, and 1 is Activity.RESULT_FIRST_USER, not RESULT_OK
    // (-1). Any other result leaves the screen open.
    if (requestCode == CANCELREQUEST && resultCode == 1) finish();
  }

  private void initAdapter() {
    // The first response creates the adapter and wires up the list, so the click listener is set
    // only once. Later first-page responses only swap the data.
    if (mAdapter == null) {
      mAdapter = new InviteDoctorListAdapter(this, dataBean.getList());
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
      rvHealth.setLayoutManager(linearLayoutManager);
      rvHealth.setAdapter(mAdapter);
      mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
          // Negative positions are ignored.
          if (position < 0) {
            return;
          }
          if (itemView.getId() == R.id.tv_invite) {
            // The button's selected state serves as its invited flag. It is set, and the text
            // changed to "invited", before the request returns, so a second tap on the same button
            // shows a toast instead of sending a second invite.
            if (!itemView.isSelected()) {
              invitePosition = position;
              itemView.setSelected(true);
              ((TextView) itemView).setText("已邀请");
              mPresenter.inviteDoctor(orderCreateDataBean.getOrder_number(), mAdapter.getItem(position).getDoctor_hz_code());
            } else {
              RxToast.normal("您已经邀请过该位康复师，请勿重复邀请~");
            }
          } else {
            // A tap anywhere else on the row opens that doctor's detail screen, keyed by
            // getDoctor_hz_code().
            Bundle bundle = new Bundle();
            bundle.putString("health_code", mAdapter.getDatas().get(position).getDoctor_hz_code());
            ActivityUtils.startActivity(bundle, HealtherDetailsActivity.class);
          }
        }

        @Override
        public void onItemLongClick(View itemView, int position) {

        }
      });
    } else {
      mAdapter.setDatas(dataBean.getList());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Page 1 of 20 is requested again on every resume.
    mPresenter.getDoctorList(20, 1, AppConstants.ZERO_OBJECT);
  }

  @Override
  protected void updateViews(boolean isRefresh) {
    // A refresh requests nothing here; only a non-refresh update asks for page 1.
    if (!isRefresh) {
      mPresenter.getDoctorList(20, 1, AppConstants.ZERO_OBJECT);
    }
  }

  @Override
  protected void loadMore() {
    // For example, with currentPage 2 and maxPage 3 this asks for page 3; at 3 of 3 no request is
    // made. The last argument differs from the one used in the first-page requests.
    if (currentPage + 1 <= maxPage) {
      mPresenter.getDoctorList(20, currentPage + 1, AppConstants.TWO_OBJECT);
    } else {
      refreshLayout.i();
    }
  }

  @Override
  public void showDoctorList(InviteDoctorListDataBean bean) {
    this.dataBean = bean;
    maxPage = bean.get_meta().getPageCount();
    currentPage = bean.get_meta().getCurrentPage();
    if (maxPage == currentPage) {
      refreshLayout.i();
    }
    initAdapter();
  }

  @Override
  public void showDoctorListError(ErrorInfo error) {
    NetUtil.showErrorInfo(error);
  }

  @Override
  public void showLoadMore(InviteDoctorListDataBean bean) {
    maxPage = bean.get_meta().getPageCount();
    currentPage = bean.get_meta().getCurrentPage();
    // Appends to the existing adapter. This relies on a first page having already created
    // mAdapter.
    mAdapter.loadMoreData(bean.getList());
    if (maxPage == currentPage) {
      refreshLayout.i();
    } else {
      refreshLayout.h();
    }
  }

  @Override
  public void inviteSuccess(MessageBean bean) {
    // Marks the row's data as invited with "1"; the button itself already changed when it was
    // tapped.
    mAdapter.getItem(invitePosition).setIs_invited("1");
    RxToast.normal("邀请成功");
  }


  @Override
  public void inviteError(ErrorInfo error) {
    // The row's data was never marked invited, so rebinding the row lets the adapter redraw it
    // from that data.
    mAdapter.notifyItemChanged(invitePosition);
    NetUtil.showErrorInfo(error);
  }

  @Override
  public void showNowOrder(HomeNowOrderDataBean bean) {
    // Rebuilds the order from the current-order reply. Hz_code is left unset when the reply has no
    // doctor_desc.
    orderCreateDataBean = new OrderCreateDataBean();
    orderCreateDataBean.setCreated_at(bean.getCreated_at());
    orderCreateDataBean.setOrder_number(bean.getOrder_number());
    if (bean.getDoctor_desc() != null)
      orderCreateDataBean.setHz_code(bean.getDoctor_desc().getDoctor_hz_code());
    // The whole reply is also stored as JSON under home_order_data.
    SPUtils.save("home_order_data", GsonUtils.toJson(bean));
    // The title bar is set up here only when initViews skipped it; the timer is reset on every
    // reply.
    if (updateOrderInfo) initTitleBar();
    initSuccessInfo();
  }

  @Override
  public void showNowOrderError(ErrorInfo error) {
    // Without the current order, the timer and menu have no data, so a failed fetch shows a toast
    // and closes the screen.
    RxToast.normal("预约订单失败");
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The receiver is destroyed only when the activity is finishing, so it stays registered across
    // ordinary pauses.
    if (isFinishing()) {
      BroadcastManager.getInstance(mContext).destroy("action_close_invite_page");
    }
  }
}
