package com.selbeto.health.widget.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar tinting and room for a top bar drawn under the status bar. Tinting needs API 21;
 * on older systems the status bar is left as it is.
 */
public class SystemBarHelper {

    /**
     * Darkening used when no alpha is given, so light status-bar icons stay readable on a light
     * colour.
     */
    private static final float DEFAULT_ALPHA = 0.2f;

    /**
     * Throws so the class is used only through its static methods.
     */
    public SystemBarHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Tints the status bar with the colour darkened by the default amount.
     */
    public static void tintStatusBar(Activity activity, @ColorInt int statusBarColor) {
        tintStatusBar(activity, statusBarColor, DEFAULT_ALPHA);
    }

    /**
     * Tints the status bar with the colour mixed with black: alpha 0 gives the colour itself,
     * 0.3 gives 30% black (white becomes #B3B3B3), 1 gives black.
     */
    public static void tintStatusBar(Activity activity, @ColorInt int statusBarColor,
                                     @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mixWithBlack(statusBarColor, alpha));
    }

    /**
     * Adds the status-bar height to the view's fixed height (if it has one) and to its top
     * padding, so its content sits below the status bar when the view is drawn under it.
     */
    public static void setHeightAndPadding(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static int mixWithBlack(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
