/* Stand-in for Baidu speech recognition's logger (obfuscated com.baidu.aip.asrwakeup3.core.c.b_2 = MyLogger): writes to the Android log. */
package com.baidu.aip.asrwakeup3.core.c;

import android.util.Log;

public class b_2 {

    private static final String TAG = "MyLogger";

    private b_2() {
    }

    /** info */
    public static void a(String message) {
        Log.i(TAG, message);
    }
}
