/* Stand-in for Baidu speech recognition's setup check (obfuscated com.baidu.aip.asrwakeup3.core.mini.a_2 = AutoCheck): checks what this device offers for recognition and posts the report (what = 100, obj = this) to the handler; only the members the app calls. */
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Map;

public class a_2 {

    private static final int MSG_CHECK_DONE = 100;

    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder messages = new StringBuilder();

    public a_2(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    /** checkAsr: runs the checks, then posts the report to the handler. */
    public void a(Map<String, Object> params) {
        synchronized (this) {
            messages.setLength(0);
            checkPermission(Manifest.permission.RECORD_AUDIO);
            checkPermission(Manifest.permission.INTERNET);
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                messages.append("[error] no microphone on this device\n");
            }
            messages.append("[error] no speech recognition engine in this build");
            if (enableOffline) {
                messages.append(" (offline engine requested)");
            }
            messages.append('\n');
        }
        handler.obtainMessage(MSG_CHECK_DONE, this).sendToTarget();
    }

    /** All messages of the last check. */
    public synchronized String a() {
        return messages.toString();
    }

    private void checkPermission(String permission) {
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            messages.append("[error] permission not granted: ").append(permission).append('\n');
        }
    }
}
