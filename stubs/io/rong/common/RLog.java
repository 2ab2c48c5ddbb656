/* Stand-in for RongCloud's logger (io.rong.common.RLog): a small working replacement written for this app; only the members the app calls. */
package io.rong.common;

import android.util.Log;

public class RLog {

    /** Writes an info line to logcat. */
    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
