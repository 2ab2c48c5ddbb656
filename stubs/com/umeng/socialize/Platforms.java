/* Stand-in for Umeng U-Share: shared helper of this stand-in (not a library class). No platform client (WeChat, QQ, Weibo) can be reached here, so every request fails with Umeng's "not installed" code 2008. */
package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class Platforms {

    /** Umeng's error code for "the platform app is not installed". */
    static final int ERROR_NOT_INSTALLED = 2008;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Platforms() {
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new IllegalStateException(ERROR_NOT_INSTALLED + ": " + appName(platform) + " is not installed");
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    private static String appName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "WeChat";
            case QQ:
                return "QQ";
            case SINA:
                return "Sina Weibo";
            default:
                return String.valueOf(platform);
        }
    }
}
