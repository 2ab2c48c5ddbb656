package com.selbeto.health.util.subutil.utilcode.util;

import android.content.res.Resources;

/**
 * Unit conversion.
 */
public final class ConvertUtils {

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp to px with the screen density, rounded: 13dp at density 3 gives 39.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
