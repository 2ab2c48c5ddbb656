/*
 * Lets the user choose a health-coin top-up amount, either a tile from a server-supplied grid or a
 * custom whole-yuan amount, then pick WeChat Pay or Alipay and start the payment. updateViews asks
 * the presenter for the amount list. getMoneyListSuccess appends an empty entry as the custom tile
 * and builds the grid through iniAdapter. Tapping a tile or typing an amount updates moneyNum,
 * which is held in hundredths of a yuan, and the price shown on both payment buttons. The pay
 * button disables itself and requests an order, and the WeChat or Alipay success callback hands
 * that order to the matching SDK. The failure paths and a return to the screen re-enable the
 * button.
 */
package com.selbeto.health.ui.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aries.ui.b.e;
import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.selbeto.health.R;
import com.selbeto.health.di.pay.contract.RechargeContract;
import com.selbeto.health.di.pay.presenter.RechargePresenter;
import com.selbeto.health.http.bean.ErrorInfo;
import com.selbeto.health.http.bean.pay.AliPayOrderInfoDataBean;
import com.selbeto.health.http.bean.pay.PayMoneyNumListDataBean;
import com.selbeto.health.http.bean.pay.WxPayOrderInfoDataBean;
import com.selbeto.health.model.bean.AuthResult;
import com.selbeto.health.model.bean.PayResult;
import com.selbeto.health.ui.adapter.pay.MoneyNumCustomViewHolder;
import com.selbeto.health.ui.adapter.pay.MoneyNumListAdapter;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.KeyboardUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.jude.easyrecyclerview.a.d;
import com.jude.easyrecyclerview.b.b_2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
        private static final String TAG = "RechargeActivity";

        @BindView(R.id.mTitleLayout)
        AutoLoadToolbarLayout mTitleLayout;
        @BindView(R.id.rbtn_wx_pay)
        RadiusRadioButton rbtnWxPay;
        @BindView(R.id.rbtn_ali_pay)
        RadiusRadioButton rbtnAliPay;
        @BindView(R.id.rgp_pay)
        RadioGroup rgpPay;
        @BindView(R.id.tv_pay)
        RadiusTextView tvPay;
        @BindView(R.id.rv_money_list)
        RecyclerView rvMoneyList;

        private IWXAPI wxApi;


        MoneyNumListAdapter moneyNumListAdapter;
        PayMoneyNumListDataBean listDataBean;

        /**
         * Amount to charge, as a decimal string in hundredths of a yuan; typing 50 yuan stores
         * "5000". viewOnclick refuses an empty value or "0" and passes anything else through
         * Integer.parseInt.
         */
        private String moneyNum = "0";//支付金额 默认为0

        /**
         * 0 means WeChat Pay and 1 means Alipay. As an int field it starts at 0, so WeChat is used
         * until the radio group reports another choice.
         */
        private int payType;//支付类型

        /**
         * Order string set by getAliOrderSuccess and read by the payment thread started in
         * aliPayStart.
         */
        private String aliOrderInfo;//阿里返回的调取支付宝的原始串


        /**
         * Holder of the custom-amount tile, captured when that tile is tapped. The text watcher
         * uses it to rewrite the amount field and the subtitle.
         */
        private MoneyNumCustomViewHolder viewHolder;


        @Override
        protected void initPresenter() {
                // Attaches this activity as the presenter's view, so getMoneyList and the order
                // requests report back through the RechargeContract.View callbacks below.
                this.mPresenter = new RechargePresenter();
                this.mPresenter.attachView(this);
                mPresenter.setRxActivity(this);
        }


        @Override
        protected void initViews() {
                mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
                mTitleLayout.setTvCenterTitle("健康币充值")
                            .setTextColor(Color.BLACK);
                mTitleLayout.setTitleBarColors(R.color._f2);
                Eyes.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color._f2));
                Eyes.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color._f2));
                e.a(this);


                // Any checked id other than the WeChat button, including the Alipay one, sets
                // Alipay as the payment type.
                rgpPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                                if (i == R.id.rbtn_wx_pay) {
                                        payType = 0;
                                } else {
                                        payType = 1;
                                }
                        }
                });

                // The flag defaults to false, so the Alipay option stays hidden unless it was
                // saved as true.
                if ((boolean) SPUtils.get("show_ali_pay", false)) {
                        rbtnAliPay.setVisibility(View.VISIBLE);
                } else {
                        rbtnAliPay.setVisibility(View.GONE);
                }

        }

        /**
         * Builds the amount grid on the first call and only swaps the data on later calls.
         * listDataBean must already be set and hold at least one entry, because both paths read
         * item 0 afterward.
         */
        private void iniAdapter() {
                if (moneyNumListAdapter == null) {
                        moneyNumListAdapter = new MoneyNumListAdapter(mContext, listDataBean.getList());
                        // Two tiles per row.
                        GridLayoutManager manager = new GridLayoutManager(mContext, 2);

                        b_2 decoration = new b_2(RxImageTool.dp2px(19));
                        decoration.a(true);
                        decoration.b(false);
                        decoration.c(true);
                        rvMoneyList.addItemDecoration(decoration);

                        rvMoneyList.setLayoutManager(manager);
                        rvMoneyList.setAdapter(moneyNumListAdapter);
                        // On a tap, every laid-out tile is deselected and the custom tile is
                        // collapsed. Then the tapped tile is selected and either opens the custom
                        // input (view type 1) or applies its fixed fee.
                        moneyNumListAdapter.setOnItemClickListener(new d.d_2() {
                                @Override
                                public void onItemClick(int position) {
                                        //取消所有的自定义状态,并将自定义隐藏
                                        for (int i = 0; i < moneyNumListAdapter.getCount(); i++) {
                                                // Clears the selection on every laid-out tile and folds
                                                // the last tile, the custom amount, back to its
                                                // collapsed text.
                                                RecyclerView.ViewHolder tileHolder = rvMoneyList.findViewHolderForAdapterPosition(i);
                                                // findViewHolderForAdapterPosition returns null for
                                                // positions that are not currently laid out, so
                                                // those are skipped instead of dereferenced.
                                                if (tileHolder == null) {
                                                        continue;
                                                }
                                                tileHolder.itemView.setSelected(false);
                                                // The last position holds the blank entry appended
                                                // in getMoneyListSuccess, which is why its holder is
                                                // cast to MoneyNumCustomViewHolder.
                                                if (i == moneyNumListAdapter.getCount() - 1) {
                                                        MoneyNumCustomViewHolder holder = (MoneyNumCustomViewHolder) rvMoneyList.findViewHolderForAdapterPosition(i);
                                                        holder.tvContent.setVisibility(View.VISIBLE);
                                                        holder.tvTitle.setVisibility(View.GONE);
                                                        holder.tvSubtitle.setVisibility(View.GONE);
                                                        holder.etMoney.setVisibility(View.GONE);
                                                }
                                        }

                                        rvMoneyList.findViewHolderForAdapterPosition(position).itemView.setSelected(true);



                                        // View type 1 marks the custom-amount tile, so its holder
                                        // is fetched at the last position, where that tile sits.
                                        if (rvMoneyList.findViewHolderForAdapterPosition(position).getItemViewType() == 1) {
                                                viewHolder = (MoneyNumCustomViewHolder) rvMoneyList.findViewHolderForAdapterPosition(moneyNumListAdapter.getCount() - 1);
                                                viewHolder.tvContent.setVisibility(View.GONE);
                                                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                                                viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                                                viewHolder.etMoney.setVisibility(View.VISIBLE);

                                                // Focus moves to the amount field so the keyboard
                                                // shown below types into it.
                                                viewHolder.etMoney.requestFocus();
                                                viewHolder.etMoney.setFocusable(true);
                                                viewHolder.etMoney.setFocusableInTouchMode(true);


                                                // Reopening the custom tile with a positive amount
                                                // already typed restores that amount: 80 gives
                                                // moneyNum "8000" and button labels of 80 yuan. An
                                                // empty or 0 entry leaves moneyNum as the previous
                                                // tile set it.
                                                if (!StringUtils.isTrimEmpty(viewHolder.etMoney.getText().toString())
                                                        && Integer.parseInt(viewHolder.etMoney.getText().toString()) > 0) {
                                                        moneyNum = Integer.parseInt(viewHolder.etMoney.getText().toString()) * 100 + "";
                                                        rbtnWxPay.setText("微信支付 (" + viewHolder.etMoney.getText().toString() + "元)");
                                                        rbtnAliPay.setText("支付宝支付 (" + viewHolder.etMoney.getText().toString() + "元)");
                                                }


                                                // afterTextChanged keeps the field to a whole number
                                                // from 1 to 3000. Each setText inside it runs the
                                                // watcher again on the new text, so a rejected entry
                                                // settles on a second pass. For example, "-5" is
                                                // cleared, and the empty pass sets the subtitle to 0
                                                // coins and moneyNum to "0"; "12.5" is cut to "12",
                                                // and that pass sets moneyNum to "1200".
                                                viewHolder.etMoney.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable editable) {
                                                                String moneyNumStr = editable.toString();

                                                                if (moneyNumStr.contains("-")) {
                                                                        RxToast.normal("金额不能为负数");
                                                                        viewHolder.etMoney.setText("");
                                                                } else if (moneyNumStr.contains(".")) {
                                                                        moneyNumStr = moneyNumStr.substring(0, moneyNumStr.indexOf("."));
                                                                        viewHolder.etMoney.setText(moneyNumStr);
                                                                        RxToast.normal("金额不能为小数");
                                                                } else if (moneyNumStr.startsWith("0")) {
                                                                        viewHolder.etMoney.setText("");
                                                                } else {
                                                                        if (moneyNumStr.length() == 0) {
                                                                                viewHolder.tvSubtitle.setText("0健康币");
                                                                                moneyNumStr = "0";
                                                                        } else if (Integer.parseInt(moneyNumStr) > 3000) {
                                                                                RxToast.normal("最大充值金额为3000");
                                                                                viewHolder.etMoney.setText("3000");
                                                                                viewHolder.tvSubtitle.setText("3000健康币");
                                                                                moneyNumStr = "3000";
                                                                        } else {
                                                                                viewHolder.tvSubtitle.setText(Integer.parseInt(moneyNumStr) + "健康币");
                                                                        }

                                                                        rbtnWxPay.setText("微信支付 (" + moneyNumStr + "元)");
                                                                        rbtnAliPay.setText("支付宝支付 (" + moneyNumStr + "元)");

                                                                        // Yuan are converted to hundredths here, so 25
                                                                        // becomes "2500".
                                                                        moneyNum = Integer.parseInt(moneyNumStr) * 100 + "";
                                                                }

                                                                // setText moves the cursor, so it is put back at the
                                                                // end of the text.
                                                                viewHolder.etMoney.setSelection(viewHolder.etMoney.length());
                                                        }
                                                });

                                                KeyboardUtils.showSoftInput(mActivity);
                                        } else {
                                                // A fixed tile's fee is already in hundredths: a fee
                                                // of 5000 labels the buttons 50 yuan and stores
                                                // moneyNum "5000". The keyboard is hidden because no
                                                // typing is needed.
                                                PayMoneyNumListDataBean.ListBean item = moneyNumListAdapter.getItem(position);
                                                rbtnWxPay.setText("微信支付 (" + item.getFee() / 100 + "元)");
                                                rbtnAliPay.setText("支付宝支付 (" + item.getFee() / 100 + "元)");
                                                moneyNum = String.valueOf(item.getFee());

                                                KeyboardUtils.hideSoftInput(mActivity);
                                        }

                                }
                        });

                        // Only on the first build does the first tile's fee become the default
                        // amount.
                        moneyNum = moneyNumListAdapter.getItem(0).getFee() + "";
                } else {
                        // Later loads keep the same adapter, listener and decoration and replace
                        // only the items, so the decoration is not added a second time.
                        moneyNumListAdapter.clear();
                        moneyNumListAdapter.addAll(listDataBean.getList());
                }

                // On both paths the labels start from the first tile's fee, shown in yuan by
                // dividing by 100.
                rbtnWxPay.setText("微信支付 (" + moneyNumListAdapter.getItem(0).getFee() / 100 + "元)");
                rbtnAliPay.setText("支付宝支付 (" + moneyNumListAdapter.getItem(0).getFee() / 100 + "元)");

        }

        @Override
        protected void updateViews(boolean isRefresh) {
                // Only the initial load shows the loading state and fetches the list; a refresh
                // call does nothing here.
                if (!isRefresh) {
                        showLoading();
                        mPresenter.getMoneyList();// 获取金额列表
                }

        }

        @Override
        protected void loadMore() {

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        @Override
        protected void onResume() {
                super.onResume();
                // Re-enables the pay button each time the screen returns to the foreground.
                tvPay.setEnabled(true);

                // A stored "wx_pay_success" flag of true is reset to false before the screen
                // closes, so it is used once and cannot close a later recharge screen.
                if ((boolean) SPUtils.get("wx_pay_success", false)) {
                        SPUtils.save("wx_pay_success", false);
                        finish();
                }
        }

        @Override
        protected int attachLayoutRes() {
                return R.layout.activity_recharge;
        }


        @Override
        public void getMoneyListSuccess(PayMoneyNumListDataBean resultX) {
                hideLoading();
                // A null result hides the pay button, since there is nothing to pay for.
                if (resultX != null) {
                        this.listDataBean = resultX;
                        List<PayMoneyNumListDataBean.ListBean> list = listDataBean.getList();
                        // The extra blank entry becomes the last tile, the custom-amount tile that
                        // onItemClick treats as a MoneyNumCustomViewHolder.
                        list.add(new PayMoneyNumListDataBean.ListBean());
                        listDataBean.setList(list);

                        iniAdapter();
                        tvPay.setVisibility(View.VISIBLE);
                } else {
                        tvPay.setVisibility(View.GONE);
                }
        }

        @Override
        public void getMoneyListError(ErrorInfo errorInfo) {
                hideLoading();
                // Network and other errors show the network error view, and any other state shows
                // the server message as a toast. The pay button is hidden in both cases.
                if (errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState()
                        || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState()) {
                        showNetError();
                } else {
                        RxToast.normal(errorInfo.getMsg());
                }
                tvPay.setVisibility(View.GONE);
        }

        @Override
        public void getAliOrderSuccess(AliPayOrderInfoDataBean aliPayOrderInfoDataBean) {
                hideLoading();
                aliOrderInfo = aliPayOrderInfoDataBean.getLinkString();
                // An empty order string re-enables the pay button so the user can retry; otherwise
                // the string goes to the Alipay SDK.
                if (TextUtils.isEmpty(aliOrderInfo)) {
                        RxToast.normal("支付异常，请稍后再试");
                        tvPay.setEnabled(true);
                } else {
                        aliPayStart();
                }
        }

        @Override
        protected void onPause() {
                super.onPause();
                // Hides any keyboard the custom-amount tile opened.
                KeyboardUtils.hideSoftInput(mActivity);
        }


        private Map<String, String> aliPayResult;

        /**
         * Runs the Alipay payment on a new thread because payV2 blocks until the Alipay payment UI
         * returns a result. The result map is posted to mHandler with SDK_PAY_FLAG so it is
         * handled on the main thread, where views can be touched.
         */
        private void aliPayStart() {
                Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                                // 构造PayTask 对象
                                PayTask aliPay = new PayTask(mActivity);
                                // 调用支付接口，获取支付结果
                                aliPayResult = aliPay.payV2(aliOrderInfo, true);

                                Log.e(TAG, "run: " + aliPayResult.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = aliPayResult;
                                mHandler.sendMessage(msg);
                        }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
        }

        @Override
        public void getOrderError(ErrorInfo errorInfo) {
                // Re-enables and shows the pay button so another order can be requested. Network
                // and other errors get a generic network toast, and other states get the server
                // message.
                tvPay.setEnabled(true);
                hideLoading();
                tvPay.setVisibility(View.VISIBLE);
                if (errorInfo.getState() == ErrorInfo.NET_WORK_ERROR.getState() || errorInfo.getState() == ErrorInfo.OTHER_ERROR.getState()) {
                        RxToast.normal("请检查网络");
                } else
                        RxToast.normal(errorInfo.getMsg());
        }


        /**
         * Values for msg.what that tell mHandler whether msg.obj holds a payment result or an
         * authorization result.
         */
        private static final int SDK_PAY_FLAG = 1;
        private static final int SDK_AUTH_FLAG = 2;

        /**
         * Created in a field initializer on the main thread, so it is bound to that thread's
         * looper and delivers the payment thread's result there.
         */
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
                @SuppressWarnings("unused")
                public void handleMessage(Message msg) {
                        switch (msg.what) {
                                case SDK_PAY_FLAG: {
                                        // The map from payV2 is wrapped in PayResult, and only
                                        // resultStatus decides the outcome. "9000" closes the
                                        // screen as paid, "6001" is reported as cancelled, and
                                        // anything else as failed; the last two re-enable the pay
                                        // button.
                                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                        String resultInfo = payResult.getResult();
                                        String resultStatus = payResult.getResultStatus();
                                        // 判断resultStatus 为9000则代表支付成功
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                                RxToast.normal("支付成功");
                                                finish();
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
                                        // Both outcomes only show a toast carrying the auth code;
                                        // no button or screen state changes here.
                                        @SuppressWarnings("unchecked")
                                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                                        String resultStatus = authResult.getResultStatus();

                                        // 判断resultStatus 为“9000”且result_code
                                        // 为“200”则代表授权成功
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
        };

        @Override
        public void getWxOrderSuccess(WxPayOrderInfoDataBean wxPayOrderInfoDataBean) {
                hideLoading();

                // The API instance is created with the app id from the order response, so each
                // order sets up its own instance.
                wxApi = WXAPIFactory.createWXAPI(this, wxPayOrderInfoDataBean.getAppid());

                boolean wxAppInstalled = wxApi.isWXAppInstalled();
                // Without the WeChat app installed, no request is sent and the pay button is
                // re-enabled. Otherwise each field of the server's order is copied into the PayReq
                // unchanged, except the timestamp, which PayReq takes as a string.
                if (wxAppInstalled)
                        /**
                         * 发起微信支付
                         */
                {
                        PayReq request = new PayReq();
                        request.appId = wxPayOrderInfoDataBean.getAppid();
                        request.partnerId = wxPayOrderInfoDataBean.getPartnerid();
                        request.prepayId = wxPayOrderInfoDataBean.getPrepayid();
                        request.packageValue = wxPayOrderInfoDataBean.getPackageX();
                        request.nonceStr = wxPayOrderInfoDataBean.getNoncestr();
                        request.timeStamp = String.valueOf(wxPayOrderInfoDataBean.getTimestamp());
                        request.sign = wxPayOrderInfoDataBean.getSign();
                        wxApi.sendReq(request);
                } else {
                        RxToast.normal("请先安装微信");
                        tvPay.setEnabled(true);
                }
        }


        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Only logs the result code; no payment outcome is read from it.
                Log.e(TAG, "onActivityResult: " + resultCode);
        }

        @OnClick(R.id.tv_pay)
        public void viewOnclick(View view) {
                switch (view.getId()) {
                        case R.id.tv_pay:
                                // moneyNum can still be "0" after the custom field is cleared, so
                                // that value is rejected here before any order request.
                                if (TextUtils.isEmpty(moneyNum)
                                        || moneyNum.equals("0")) {
                                        RxToast.normal("支付金额不能为0");
                                } else {
                                        showLoading();
                                        // payType 0 requests a WeChat order and any other value an
                                        // Alipay order. The amount is sent as an int in hundredths
                                        // of a yuan, so "5000" is sent as 5000.
                                        if (payType == 0) {
                                                mPresenter.getWxPayOrderInfo("2", Integer.parseInt(moneyNum));
                                        } else {
                                                mPresenter.getAliPayOrderInfo("2", Integer.parseInt(moneyNum));
                                        }

                                        // Disabled after sending so repeat taps cannot request a
                                        // second order. onResume, the error and cancel paths, the
                                        // empty Alipay order and the missing-WeChat case turn it
                                        // back on.
                                        tvPay.setEnabled(false);
                                }
                                break;
                        default:
                                break;
                }
        }
}
