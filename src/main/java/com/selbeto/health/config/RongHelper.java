package com.selbeto.health.config;

import android.content.Context;

import com.selbeto.health.http.bean.home.HomeNowOrderDataBean;
import com.selbeto.health.util.SPUtils;
import com.selbeto.health.util.subutil.util.GsonUtils;
import com.selbeto.health.util.subutil.utilcode.util.StringUtils;

import io.rong.imkit.RongIM;

/**
 * Chat and session helpers shared by the screens: the login flag, the private chat with a
 * therapist, and the current order cached as JSON under "home_order_data".
 */
public final class RongHelper {

    private RongHelper() {
    }

    public static boolean isLoggedIn() {
        return (boolean) SPUtils.get("islogin", false);
    }

    /**
     * Opens the private chat with the therapist whose health code is the IM target id.
     */
    public static void startPrivateChat2(Context context, String targetHzCode, String title) {
        RongIM.getInstance().startPrivateChat(context, targetHzCode, title);
    }

    /**
     * The cached current order, or null when none is stored.
     */
    public static HomeNowOrderDataBean getHomeOrderData() {
        String json = (String) SPUtils.get("home_order_data", "");
        if (StringUtils.isTrimEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, HomeNowOrderDataBean.class);
    }

    /**
     * Called after each IM connect. The chat input of the IM stand-in has no plug-in modules
     * (only typed text), so there is nothing to reset.
     */
    public static void resetRongExtensions() {
    }
}
