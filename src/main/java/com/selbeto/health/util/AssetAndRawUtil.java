/*
 * Builds android.resource Uris that address the app's raw resources by numeric id, so they can be
 * passed where a Uri is expected.
 */
package com.selbeto.health.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.RawRes;

/**
 * Uris for bundled raw resources.
 */
public class AssetAndRawUtil {

    public AssetAndRawUtil() {
        // Every instantiation fails at run time; only the static method is meant to be called.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * "android.resource://&lt;package&gt;/&lt;id&gt;", which MediaPlayer.setDataSource(Context, Uri) opens.
     */
    public static Uri getRawPath(Context context, @RawRes int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}
