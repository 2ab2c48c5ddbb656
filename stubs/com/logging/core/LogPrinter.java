/* Stand-in for an unidentified logger (com.logging.core): a small working replacement written for this app; only the members the app calls. */
package com.logging.core;

import android.util.Log;

/** Writes messages to logcat. */
public final class LogPrinter {

    private static final String TAG = "LogPrinter";
    /** Logcat cuts longer lines, so long messages are written in pieces of this size. */
    private static final int CHUNK = 4000;

    private LogPrinter() {
    }

    public static void print(String message) {
        String text = String.valueOf(message);
        for (int start = 0; start < text.length() || start == 0; start += CHUNK) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }
}
