/* Stand-in for Umeng U-Share (com.umeng.socialize.UMShareAPI): sign-in entry point written for this app; only the members the app calls. No platform client can be reached here, so requests end in onError with code 2008 (not installed). */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** Umeng's action code for "get user profile". */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Fetches the user's profile on the platform. The platform app is not installed here, so the
     * listener gets onStart and then onError (code 2008), both later on the main thread.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Platforms.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, Platforms.notInstalled(platform));
            }
        });
    }
}
