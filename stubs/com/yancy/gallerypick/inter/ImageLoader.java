/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;

import com.yancy.gallerypick.widget.GalleryImageView;

/** Loads images for the picker; the app supplies it. */
public interface ImageLoader {
    void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height);

    /** Called when the picker closes, so cached images can be released. */
    void clearMemoryCache();
}
