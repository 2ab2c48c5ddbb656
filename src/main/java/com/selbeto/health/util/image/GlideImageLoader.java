/*
 * Adapts Glide to the gallery picker's image-loader interface: each displayImage call loads the
 * path as a bitmap, centre-cropped, with a white placeholder and error colour and full disk
 * caching, while clearMemoryCache does nothing.
 */
package com.selbeto.health.util.image;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selbeto.health.R;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.color.white)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // asBitmap decodes even animated images to a still bitmap, and DiskCacheStrategy.ALL keeps
        // both the source and the transformed data on disk.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
