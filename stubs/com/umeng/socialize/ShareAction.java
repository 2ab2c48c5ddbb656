/* Stand-in for Umeng U-Share (com.umeng.socialize.ShareAction): share builder written for this app; only the members the app calls. No platform client can be reached here, so share() ends in onError with code 2008 (not installed). */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.f;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private f web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(f web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Sends the web page to the platform. The platform app is not installed here, so the callback
     * gets onStart and then onError (code 2008), both later on the main thread.
     */
    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        Platforms.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, Platforms.notInstalled(target));
            }
        });
    }
}
