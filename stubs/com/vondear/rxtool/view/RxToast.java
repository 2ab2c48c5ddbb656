/* Stand-in for RxToast of RxTool (com.vondear.rxtool.view): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool.view;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows a plain Toast on the application context, from any thread. */
public class RxToast {

    private static Toast current;

    public static void normal(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** duration in ms; 3000 or more shows a long toast, else a short one. */
    public static void normal(String message, int duration) {
        show(message, duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(final String message, final int length) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(message, length);
                }
            });
            return;
        }
        Context context = application();
        if (context == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, message, length);
        current.show();
    }

    /** The running application, read from the framework since the app never passes a context. */
    private static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
