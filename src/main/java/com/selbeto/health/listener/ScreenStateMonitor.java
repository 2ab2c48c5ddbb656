package com.selbeto.health.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the screen turning on or off and the user unlocking it. These broadcasts only reach
 * receivers registered in code, so the monitor registers one in registerCallback; call
 * unregister when done.
 */
public class ScreenStateMonitor {

    private final Context mContext;
    private final ScreenBroadcastReceiver mScreenReceiver = new ScreenBroadcastReceiver();
    private ScreenStateCallback mCallback;

    public ScreenStateMonitor(Context context) {
        mContext = context;
    }

    /**
     * Starts listening; the callback runs on the main thread.
     */
    public void registerCallback(ScreenStateCallback callback) {
        mCallback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * Stops listening. Throws IllegalArgumentException when not registered.
     */
    public void unregister() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mCallback == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mCallback.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mCallback.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mCallback.onUserPresent();
            }
        }
    }

    public interface ScreenStateCallback {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
