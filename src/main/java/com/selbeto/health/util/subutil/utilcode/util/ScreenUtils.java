/*
 * Gives the physical screen size in pixels from the default display's real size, read through the
 * application's WindowManager. Each getter reads the size again, so width and height follow the
 * current orientation.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Full screen width in px, system bars included.
     */
    public static int getScreenWidth() {
        return getRealSize().x;
    }

    /**
     * Full screen height in px, system bars included.
     */
    public static int getScreenHeight() {
        return getRealSize().y;
    }

    /**
     * Needs Utils.getApp() to return the application, and returns a new Point on each call.
     */
    private static Point getRealSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // The fallback uses the resources' display metrics, which may leave out the system bars
        // and so be smaller than the real size.
        if (wm == null) {
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
