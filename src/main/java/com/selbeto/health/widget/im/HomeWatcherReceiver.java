/*
 * Logs whether the home key or the recent-apps key closed the system dialogs, read from the
 * broadcast's reason extra; other actions and reasons are ignored.
 */
package com.selbeto.health.widget.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Watches the system-dialog close broadcast to notice the home and recent-apps keys.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String TAG = "HomeWatcherReceiver";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // The reason extra may be absent, in which case getStringExtra returns null; the
        // constant-first equals calls below then return false, so nothing is logged.
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            Log.i(TAG, "home key pressed");
        } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            Log.i(TAG, "recent apps key pressed");
        }
    }
}
