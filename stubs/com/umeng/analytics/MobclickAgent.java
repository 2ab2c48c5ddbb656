/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): a no-op written for this app, since the analytics service cannot run here; only the members the app calls. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Page resumed (onResume). Nothing is recorded or sent. */
    public static void b(Context context) {
    }

    /** Page paused (onPause). Nothing is recorded or sent. */
    public static void a(Context context) {
    }
}
