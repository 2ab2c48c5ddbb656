/*
 * Shows the outcome of a WeChat payment. onCreate sets up the title bar and status bar, creates
 * the IWXAPI and passes it the launching intent. onNewIntent repeats that hand-off for later
 * intents, so wxApi must already be set by onCreate. The SDK then calls onResp, which for a pay
 * response either records success and shows a one-button dialog, shows a failure dialog, or shows
 * a toast and finishes; dismissing either dialog finishes the activity.
 */
package com.selbeto.health.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.b.e;
import com.aries.ui.widget.res.c_2;
import com.selbeto.health.R;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private Context context;

    private IWXAPI wxApi;

    private String payOrderId;

    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_pay_result);
        // Binding has to come before the mTitleLayout calls below, which would otherwise hit a
        // null field.
        ButterKnife.bind(this);
        context = this;

        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        mTitleLayout.setTvCenterTitle("支付结果").setTextColor(Color.BLACK);
        mTitleLayout.setTitleBarColors(R.color._f2);

        Eyes.setStatusBarColor(this,
                ContextCompat.getColor(context, R.color._f2));
        Eyes.setStatusBarLightMode(this,
                ContextCompat.getColor(context, R.color._f2));
        e.a(this);

        //填写在微信开放平台申请的AppID
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent routes the request or response in the intent to this handler's onReq or
        // onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one, not the one
        // the activity started with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any type other than COMMAND_PAY_BY_WX are only logged and leave the
        // activity open.
        Log.d(TAG, "onPayFinish=" + baseResp.errCode);

        //ERROR_OK = 0    成功
        //ERROR_COMM = -1     失败
        //ERROR_USER_CANCEL = -2  取消
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {


            // errCode 0 stores the wx_pay_success flag before the dialog is built, and -1 shows
            // the failure dialog; every other code, including -2, goes to the toast branch.
            if (baseResp.errCode == 0) {
                SPUtils.save("wx_pay_success", true);
                // The OK listener only dismisses, and the dismiss listener calls finish, so the
                // activity closes once the dialog goes away; h asks for a body of at least 160dp,
                // and b(0.6f) sets how far the screen behind is dimmed.
                new c_2.c_3(context)
                        .a("提示")
                        .b("微信支付：充值成功")
                        .B(ContextCompat.getColor(context, R.color.main_theme_color))
                        .c("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).a(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                }).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
            } else if (baseResp.errCode == -1) {
                new c_2.c_3(context)
                        .a("提示")
                        .b("微信支付：充值失败")
                        .B(ContextCompat.getColor(context, R.color.main_theme_color))
                        .c("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).a(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                }).h(RxImageTool.dp2px(160)).g().b(0.6f).show();
            } else {
                RxToast.normal("取消支付");
                // There is no dialog in this branch, so the activity finishes straight after the
                // toast.
                finish();
            }
        }
    }
}
