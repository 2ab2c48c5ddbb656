/* Stand-in for Umeng U-Share (com.umeng.socialize.media.UMImage): an image to share, here a drawable resource of the app. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final Context context;
    final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
