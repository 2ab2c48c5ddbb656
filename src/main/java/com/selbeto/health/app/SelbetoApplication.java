package com.selbeto.health.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selbeto.health.database.DaoManager;
import com.selbeto.health.http.api.ApiService;
import com.selbeto.health.module.im.entity.HousePlanMsg;
import com.selbeto.health.module.im.entity.SolutionMsg;
import com.selbeto.health.module.im.provider.HousePlanMsgProvider;
import com.selbeto.health.module.im.provider.SolutionMsgProvider;
import com.selbeto.health.module.im.provider.TextMessageProviderEx;
import com.selbeto.health.retrofit_rx.RxRetrofitApp;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import io.rong.imkit.RongIM;

/**
 * The process Application: the global Context of the app, set up before any screen.
 */
public class SelbetoApplication extends Application {

    private static SelbetoApplication instance;

    /** The screen a logged-out user asked for, kept while the login screen is shown. */
    private Intent targetIntent;

    public static SelbetoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public void setTargetIntent(Intent intent) {
        this.targetIntent = intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        Utils.init(this);
        RxRetrofitApp.init(this);
        DaoManager.getInstance().setContext(this);
        // "rong_login" stands for this process's IM connection, so a new process starts without it.
        SPUtils.save("rong_login", false);

        RongIM.init(this, ApiService.IS_TEST_APP ? ApiService.RONG_CLOUD_APP_KEY_TEST : ApiService.RONG_CLOUD_APP_KEY);
        RongIM.registerMessageType(HousePlanMsg.class);
        RongIM.registerMessageType(SolutionMsg.class);
        RongIM.registerMessageTemplate(new HousePlanMsgProvider());
        RongIM.registerMessageTemplate(new SolutionMsgProvider());
        RongIM.registerMessageTemplate(new TextMessageProviderEx());
    }
}
