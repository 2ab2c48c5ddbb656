/*
 * Tells whether the device has a connected network, using ConnectivityManager's active network.
 */
package com.selbeto.health.retrofit_rx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device helpers of the network layer.
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * Whether an active network connection exists.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the answer is false; otherwise that network must also report
        // connected.
        return info != null && info.isConnected();
    }
}
