package com.selbeto.health.util.subutil.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Starts activities and keeps the list of live activities, oldest first and the most recently
 * created or resumed one last. The list is filled by the lifecycle callbacks registered in
 * {@link Utils#init(android.app.Application)}.
 */
public final class ActivityUtils {

    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static void onActivityAlive(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }
    }

    static void onActivityDestroyed(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            ACTIVITY_LIST.remove(activity);
        }
    }

    /**
     * Returns a copy of the live activities, oldest first, so callers may finish them while
     * iterating.
     */
    public static List<Activity> getActivityList() {
        synchronized (ACTIVITY_LIST) {
            return new ArrayList<>(ACTIVITY_LIST);
        }
    }

    /**
     * The most recently created or resumed activity that is still alive, or null.
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITY_LIST) {
            return ACTIVITY_LIST.isEmpty() ? null : ACTIVITY_LIST.getLast();
        }
    }

    /**
     * Starts from the top activity, or from the application in a new task when none is alive.
     */
    public static void startActivity(Class<?> clz) {
        start(null, getTopActivityOrApp(), clz);
    }

    public static void startActivity(Bundle extras, Class<?> clz) {
        start(extras, getTopActivityOrApp(), clz);
    }

    public static void startActivity(Context context, Class<?> clz) {
        start(null, context, clz);
    }

    public static void startActivity(Bundle extras, Activity activity, Class<?> clz) {
        start(extras, activity, clz);
    }

    public static void startActivityForResult(Activity activity, Class<?> clz, int requestCode) {
        startActivityForResult(null, activity, clz, requestCode);
    }

    public static void startActivityForResult(Bundle extras, Activity activity, Class<?> clz, int requestCode) {
        Intent intent = new Intent(activity, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public static void finishActivity(Class<?> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity whose class is not this one.
     */
    public static void finishOtherActivities(Class<?> clz) {
        for (Activity activity : getActivityList()) {
            if (!activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    private static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    private static void start(Bundle extras, Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
