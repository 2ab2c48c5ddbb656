/*
 * Keeps one Application for the utilcode helpers and forwards its activity lifecycle events to
 * ActivityUtils: created and resumed activities go to onActivityAlive, destroyed ones go to
 * onActivityDestroyed, and the other callbacks do nothing. init must run before getApp or
 * getResources, which throw until it has. Calling init with a different application moves the
 * callback from the old application to the new one.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Holds the Application for the utilcode helpers and tracks the live activities for
 * {@link ActivityUtils}. The Application calls {@link #init(Application)} once at start.
 */
public final class Utils {

    /**
     * Null until init; read by getApp, which refuses to return it while null.
     */
    private static Application sApplication;

    /**
     * One shared callback object, so init can unregister the very instance it registered earlier.
     */
    private static final Application.ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    ActivityUtils.onActivityAlive(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // The resumed activity becomes the top one.
                    ActivityUtils.onActivityAlive(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ActivityUtils.onActivityDestroyed(activity);
                }
            };

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Stores the application and starts tracking its activities. Later calls with the same
     * application do nothing.
     */
    public static void init(Application app) {
        // Reference check: without it a second init with the same application would register the
        // callback twice, and every event would reach ActivityUtils twice.
        if (sApplication == app) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
        }
        sApplication = app;
        sApplication.registerActivityLifecycleCallbacks(ACTIVITY_LIFECYCLE);
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new NullPointerException("u should init first");
        }
        return sApplication;
    }

    /**
     * Goes through getApp, so it throws the same NullPointerException before init.
     */
    public static Resources getResources() {
        return getApp().getResources();
    }
}
