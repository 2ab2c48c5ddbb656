/*
 * Runs the payment step for a queued reservation order. It loads the order's payment info through
 * the presenter, renders the notice text with highlighted numbers and a payment-deadline
 * countdown, and lets the user pay with health coins, WeChat or Alipay. Presenter callbacks from
 * the View contract drive each screen change, and they share the loaded dataBean, the selected
 * payType and the amount in money. The pay button's own text doubles as state: a tap pays only
 * when it reads "立即支付" and otherwise opens recharge. Each completed payment (coin success, Alipay
 * status 9000, or the WeChat flag seen in onResume) ends in toOrderSuccess, and abandoning cancels
 * the order through the presenter.
 */
package com.selbeto.health.ui.activity.pay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.database.dao.UserInfoHelper;
import com.selbeto.health.di.pay.contract.OrderQueuePayContract;
import com.selbeto.health.di.pay.presenter.OrderQueuePayPresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.MessageBean;
import com.selbeto.health.http.bean.order.OrderCreateDataBean;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.OrderQueuePayInfoDataBean;
import com.selbeto.health.http.bean.pay.PayHzCoinDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;
import com.selbeto.health.http.bean.user.UserInfoModelBean;
import com.selbeto.health.model.bean.AuthResult;
import com.selbeto.health.model.bean.PayResult;
import com.selbeto.health.ui.activity.camera.BodyMeasureActivity;
import com.selbeto.health.ui.activity.order.OrderCommitMeasureActivity;
import com.selbeto.health.ui.activity.order.OrderCreateActivity;
import com.selbeto.health.ui.activity.order.OrderDetailsActivity;
import com.selbeto.health.ui.activity.order.OrderSuccessActivity;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.NetUtil;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.ActivityUtils;
import com.selbeto.health.util.subutil.utilcode.util.KeyboardUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;

import java.util.Map;

/**
 * 排队预约订单支付页：健康币、微信或支付宝支付
 */
public class OrderQueuePayActivity extends BaseActivity<OrderQueuePayPresenter> implements OrderQueuePayContract.View {
    private static final String TAG = "OrderQueuePayActivity";
    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;
    @BindView(R.id.tv_pay_queue_info)
    TextView tvPayQueueInfo;
    @BindView(R.id.rbtn_ali_pay)
    RadiusRadioButton rbtnAliPay;
    @BindView(R.id.rbtn_wx_pay)
    RadiusRadioButton rbtnWxPay;
    @BindView(R.id.rbtn_hz_coin_pay)
    RadiusRadioButton rbtnHzCoinPay;
    @BindView(R.id.rgp_pay)
    RadioGroup rgpPay;
    @BindView(R.id.tv_pay)
    RadiusTextView tvPay;
    @BindView(R.id.tv_pay_notice)
    TextView tvPayNotice;
    /**
     * Payment method chosen in the radio group: 0 is health coins, 1 is WeChat, 2 is Alipay. It
     * starts at 0, so a tap before any radio change is treated as a coin payment.
     */
    private int payType;
    /**
     * Null until getQueuePayOrderInfo first delivers the pay info, which is why the radio
     * listener, getUserInfoSuccess and showBackDialog all check it first.
     */
    OrderQueuePayInfoDataBean dataBean;
    private IWXAPI wxApi;
    /**
     * Deadline timer created in showOrderPayInfo. It is cancelled in onPause only when the
     * activity is finishing, so it keeps counting while the user is away in a payment app.
     */
    CountDownTimer cdtime;
    String doctorId;
    String orderId;
    OrderCreateDataBean orderInfo;
    /**
     * Required gold of the reservation. It labels both online options in 元 and, times 100, is the
     * amount sent for WeChat and Alipay orders.
     */
    int money;

    @Override
    protected void initPresenter() {
        mPresenter = new OrderQueuePayPresenter();
        mPresenter.attachView(this);
        mPresenter.setRxActivity(this);
    }

    @Override
    protected void initViews() {
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        mTitleLayout.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        mTitleLayout.setTvCenterTitle("支付确认").setTextColor(Color.BLACK);
        mTitleLayout.setTitleBarColors(R.color._f2);
        mTitleLayout.getTvRightText().setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_color));
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(this);
        // The three extras are read once here: order_id drives every presenter request,
        // health_code picks the screen toOrderSuccess opens, and order_success_data is passed on
        // to it.
        if (getIntent() != null) {
            doctorId = getIntent().getStringExtra("health_code");
            orderId = getIntent().getStringExtra("order_id");
            orderInfo = getIntent().getParcelableExtra("order_success_data");
        }
        rgpPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_ali_pay:
                        payType = 2;
                        tvPay.setText("立即支付");
                        break;
                    case R.id.rbtn_wx_pay:
                        payType = 1;
                        tvPay.setText("立即支付");
                        break;
                    case R.id.rbtn_hz_coin_pay:
                        payType = 0;
                        // Pay info may not have arrived yet when the user switches options, so the
                        // null check keeps the button on "立即支付" until balance and price are known.
                        if (dataBean != null && dataBean.getGold() < dataBean.getReservation().getRequired_gold()) {
                            tvPay.setText("健康币不足，点击充值");
                        } else {
                            tvPay.setText("立即支付");
                        }
                        break;
                }
            }
        });
        // Disabled until the pay info loads, so no payment can start without an amount.
        tvPay.setEnabled(false);
        // The Alipay option stays hidden unless the stored show_ali_pay flag is true; a missing
        // flag counts as false.
        if ((boolean) SPUtils.get("show_ali_pay", false)) {
            rbtnAliPay.setVisibility(View.VISIBLE);
        } else {
            rbtnAliPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_queue_pay;
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        showLoading();
        mPresenter.getOrderQueuePayInfo(orderId);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getQueuePayOrderInfo(OrderQueuePayInfoDataBean bean) {
        dataBean = bean;
        hideLoading();
        // Cached before showOrderPayInfo runs, because that method builds the Alipay and WeChat
        // labels from money.
        money = dataBean.getReservation().getRequired_gold();
        showOrderPayInfo();
        rbtnHzCoinPay.setText("健康币 (余额：" + dataBean.getGold() + "健康币)");
        if (dataBean.getGold() < dataBean.getReservation().getRequired_gold()) {
            tvPay.setText("健康币不足，点击充值");
        } else {
            tvPay.setText("立即支付");
        }
        // Enables the button only after balance and price are both known, making the text set just
        // above meaningful to onViewClick.
        tvPay.setEnabled(true);
    }

    @Override
    public void getQueuePayOrderError(ErrorInfo errorInfo) {
        hideLoading();
        // The button stays disabled, since without pay info there is no amount to charge.
        tvPay.setEnabled(false);
        NetUtil.showErrorInfo(errorInfo);
    }


    /**
     * 显示排队预约的支付信息并开始付款倒计时
     */
    private void showOrderPayInfo() {
        // Both numbers are located by searching for them padded with single spaces. The message
        // must contain the gold amount, and for bullet type 1 also the queue number before it, or
        // indexOf yields -1 and the substring calls below throw.
        int index = dataBean.getMessage().indexOf(" " + dataBean.getReservation().getNumber() + " ");
        int indexMoney = dataBean.getMessage().indexOf(" " + dataBean.getReservation().getRequired_gold() + " ");
        // Length of the padded gold text, used to skip past it. Example: required gold 20 in
        // message "pay 20 coins" gives indexMoney 3 and lenth 4, so the output is "pay", then a
        // larger green " 20 ", then "coins".
        int lenth = String.valueOf(" " + dataBean.getReservation().getRequired_gold() + " ").length();
        String message = dataBean.getMessage();
        // Bullet type 2 highlights only the gold amount. Type 1 also highlights the queue number,
        // and type 0 needs no payment.
        if (dataBean.getBullet_type() == 2) {
            RxTextTool.getBuilder("　　" + message.substring(0, indexMoney))
                    .append(" " + dataBean.getReservation().getRequired_gold() + " ").setProportion(1.4f).setForegroundColor(Color.parseColor("#0eb770"))
                    .append(message.substring(indexMoney + lenth))
                    .into(tvPayQueueInfo);
        } else if (dataBean.getBullet_type() == 1) {
            int length = String.valueOf(" " + dataBean.getReservation().getNumber() + " ").length();
            RxTextTool.getBuilder("　　" + message.substring(0, index))
                    .append(" " + dataBean.getReservation().getNumber() + " ").setProportion(1.4f).setForegroundColor(Color.parseColor("#0eb770"))
                    .append(message.substring(index + length, indexMoney))
                    .append(" " + dataBean.getReservation().getRequired_gold() + " ").setProportion(1.4f).setForegroundColor(Color.parseColor("#0eb770"))
                    .append(message.substring(indexMoney + lenth))
                    .into(tvPayQueueInfo);
        } else if (dataBean.getBullet_type() == 0) {
            if (getIntent() != null) {
                // Type 0 forwards all incoming extras to the success screen. The return also skips
                // the labels and the timer, so no countdown runs for an order that needs no
                // payment.
                ActivityUtils.startActivity(getIntent().getExtras(), mActivity, OrderSuccessActivity.class);
                finish();
                return;
            }
            finish();
            RxToast.normal("订单信息异常");
            return;
        }
        rbtnAliPay.setText("支付宝支付 (" + money + "元)");
        rbtnHzCoinPay.setText("健康币 (余额：" + dataBean.getGold() + "健康币)");
        rbtnWxPay.setText("微信支付 (" + money + "元)");
        if (dataBean.getGold() < dataBean.getReservation().getRequired_gold()) {
            tvPay.setText("健康币不足，点击充值");
        } else {
            tvPay.setText("立即支付");
        }
        // Counts down expired_at seconds plus 100 ms, ticking each second. Example: expired_at 300
        // gives 300100 ms; a later tick at 185000 ms yields minute 3 and ss 5, shown as "03:05".
        cdtime = new CountDownTimer(dataBean.getExpired_at() * 1000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                int minute = (int) (millisUntilFinished / 1000 / 60);
                // Seconds within the current minute: the remainder modulo 60000 ms, divided by
                // 1000.
                int ss = (int) (millisUntilFinished % 60000 / 1000);
                String temp = "0" + minute + ":" + (ss < 10 ? ("0" + ss) : ss);
                mTitleLayout.setTvRightText(temp).setClickable(false);
            }

            @Override
            public void onFinish() {
                new c_2.c_3(mContext).b("您未在规定时间内付款所占预约名额已取消，是否刷新再次插队预约。").a(dataBean.getBullet_type() == 1 ? "放弃插队" : "放弃预约", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading();
                        // Cancels the order; cancelPaySuccess then closes the creation screens and
                        // this one.
                        mPresenter.cancelPayOrder(orderId);
                    }
                }).B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                        .c("继续支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Refetching the pay info runs showOrderPayInfo again, which
                                // starts a fresh countdown for the new deadline.
                                mPresenter.getOrderQueuePayInfo(orderId);
                                showLoading();
                                getGold = false;
                            }
                        }).b(false).a(false).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
            }
        };
        cdtime.start();
    }

    @Override
    public void getAliOrderSuccess(AliPayOrderInfoDataBean bean) {
        hideLoading();
        // The order string comes from the server response; it must be stored before aliPayStart,
        // because the worker thread reads aliOrderInfo.
        aliOrderInfo = bean.getLinkString();
        // An empty string means no order to hand to Alipay, so the payment is not launched.
        if (TextUtils.isEmpty(aliOrderInfo)) {
            RxToast.normal("支付异常，请稍后再试");
        } else {
            aliPayStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(mActivity);
        // Stopping the timer on finish keeps onFinish from showing its prompt after the screen has
        // closed.
        if (isFinishing() && cdtime != null) {
            cdtime.cancel();
            cdtime = null;
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Map<String, String> aliPayResult;

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and handleMessage can update views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxToast.normal("支付成功");
                        toOrderSuccess();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        RxToast.normal("取消支付");
                        tvPay.setEnabled(true);
                    } else {
                        RxToast.normal("支付失败");
                        tvPay.setEnabled(true);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        RxToast.normal("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        RxToast.normal("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    private boolean getGold;

    /**
     * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread and hands its
     * result map to mHandler as an SDK_PAY_FLAG message.
     */
    private void aliPayStart() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                aliPayResult = alipay.payV2(aliOrderInfo, true);
                Log.e(TAG, "run: " + aliPayResult.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = aliPayResult;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private String aliOrderInfo;

    @Override
    public void getOrderError(ErrorInfo errorInfo) {
        tvPay.setEnabled(true);
        hideLoading();
        // Makes the pay button visible again and, with the line above, lets the user retry the
        // order request.
        tvPay.setVisibility(View.VISIBLE);
        // Network and other errors both get the generic check-network message. Any other state
        // shows the server's own message.
        if (errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState() || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState()) {
            RxToast.normal("请检查网络");
        } else {
            RxToast.normal(errorInfo.getMsg());
        }
    }

    @Override
    public void getWxOrderSuccess(WxPayOrderInfoDataBean bean) {
        hideLoading();
        // The WeChat API is created with the app id from the order response. The result of the
        // payment is not handled here; onResume picks it up through the wx_pay_success flag.
        wxApi = WXAPIFactory.createWXAPI(this, bean.getAppid());
        if (wxApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.packageValue = bean.getPackageX();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = String.valueOf(bean.getTimestamp());
            request.sign = bean.getSign();
            wxApi.sendReq(request);
        } else {
            RxToast.normal("请先安装微信");
            // Without WeChat installed no request is sent, so the button is re-enabled at once.
            tvPay.setEnabled(true);
        }
    }

    @Override
    public void cancelPaySuccess(MessageBean bean) {
        // Both branches close the order-creation flow screens and this one. Bullet type 1 also
        // opens the success screen, with no extras.
        if (dataBean.getBullet_type() == 1) {
            ActivityUtils.finishActivity(OrderCreateActivity.class);
            ActivityUtils.finishActivity(OrderCommitMeasureActivity.class);
            ActivityUtils.finishActivity(BodyMeasureActivity.class);
            ActivityUtils.startActivity(OrderSuccessActivity.class);
            finish();
        } else {
            ActivityUtils.finishActivity(OrderCreateActivity.class);
            ActivityUtils.finishActivity(OrderCommitMeasureActivity.class);
            ActivityUtils.finishActivity(BodyMeasureActivity.class);
            finish();
        }
    }

    @Override
    public void cancelPayError(ErrorInfo errorInfo) {
        hideLoading();
        NetUtil.showErrorInfo(errorInfo);
    }

    @Override
    public void payHzCoinSuccess(PayHzCoinDataBean bean) {
        hideLoading();
        toOrderSuccess();
        tvPay.setEnabled(true);
    }

    @Override
    public void payHzCoinError(ErrorInfo errorInfo) {
        hideLoading();
        tvPay.setEnabled(true);
        NetUtil.showErrorInfo(errorInfo);
    }

    @Override
    public void publishFreeSuccess(MessageBean bean) {

    }

    @Override
    public void publishFreeError(ErrorInfo errorInfo) {
        NetUtil.showErrorInfo(errorInfo);
    }

    @Override
    public void getUserInfoSuccess(UserInfoModelBean userInfoModelBean) {
        // The balance label is refreshed even before pay info arrives. The button text is updated
        // only once dataBean exists, because it compares the balance with the required gold.
        rbtnHzCoinPay.setText("健康币 (余额：" + userInfoModelBean.getGold() + "健康币)");
        if (dataBean == null) {
            return;
        }
        // Unlike the other places that set this text, the recharge text appears here only while
        // the coin option is checked.
        if (userInfoModelBean.getGold() < dataBean.getReservation().getRequired_gold() && rbtnHzCoinPay.isChecked()) {
            tvPay.setText("健康币不足，点击充值");
        } else {
            tvPay.setText("立即支付");
        }
        tvPay.setEnabled(true);
    }

    @Override
    public void getUserInfoError(ErrorInfo errorInfo) {
        NetUtil.showErrorInfo(errorInfo);
    }

    /**
     * Clears the saved create_order_data and closes the earlier order-flow screens so back
     * navigation cannot return to them. It then opens the success screen when health_code is
     * blank, or the order details screen otherwise, passing the order id and order info.
     */
    public void toOrderSuccess() {
        SPUtils.remove("create_order_data");
        ActivityUtils.finishActivity(OrderCreateActivity.class);
        ActivityUtils.finishActivity(OrderCommitMeasureActivity.class);
        ActivityUtils.finishActivity(BodyMeasureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putParcelable("order_success_data", orderInfo);
        if (StringUtils.isTrimEmpty(doctorId)) {
            ActivityUtils.startActivity(bundle, mActivity, OrderSuccessActivity.class);
        } else {
            ActivityUtils.startActivity(bundle, mActivity, OrderDetailsActivity.class);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
        // Reloads the user info on each resume so the coin balance and button text reflect a
        // recharge made in RechargeActivity.
        mPresenter.getUserInfo(UserInfoHelper.getCurrentAuthKey(mContext));
        // Re-enables the button so a payment left in another app can be retried.
        tvPay.setEnabled(true);
        // The flag is reset before toOrderSuccess runs so the success navigation happens only once
        // per stored true value.
        if ((boolean) SPUtils.get("wx_pay_success", false)) {
            SPUtils.save("wx_pay_success", false);
            toOrderSuccess();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Routes the back key through the same confirmation as the toolbar back button.
                showBackDialog();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void showBackDialog() {
        // Before pay info has loaded, there is no order state to confirm, so the screen simply
        // closes.
        if (dataBean == null) {
            finish();
            return;
        }
        String msg = dataBean.getBullet_type() == 1 ? "您是否要放弃插队预约康复师，插队后康复师会尽快处理您的订单。" : "今日免费预约名额已满。您是否要放弃插队，放弃插队您的订单将提交失败。";
        new c_2.c_3(mContext).b(msg).a(dataBean.getBullet_type() == 1 ? "放弃插队" : "放弃预约", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.cancelPayOrder(orderId);
                showLoading();
            }
        }).B(ContextCompat.getColor(mContext, R.color.main_theme_color))
                .c("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing to continue only closes the prompt; the countdown keeps
                        // running.
                        dialog.dismiss();
                    }
                }).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
    }

    @OnClick(R.id.tv_pay)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Disabled at once to block repeat taps while a request is in flight. Error
                // callbacks, failed or cancelled payments, and onResume re-enable it.
                tvPay.setEnabled(false);
                // The label decides the action: "立即支付" pays by payType, and any other text (the
                // low-balance prompt) opens RechargeActivity.
                if (tvPay.getText().toString().equals("立即支付")) {
                    showLoading();
                    if (payType == 0) {
                        mPresenter.payHzCoin(UserInfoHelper.getCurrentAuthKey(mContext));
                    } else if (payType == 1) {
                        // Sends money times 100 to the presenter; for example, a required gold of
                        // 30 becomes 3000.
                        mPresenter.getWxPayOrderInfo(money * 100);
                    } else {
                        mPresenter.getAliPayOrderInfo(money * 100);
                    }
                } else {
                    ActivityUtils.startActivity(mActivity, RechargeActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
