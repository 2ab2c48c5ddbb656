/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;

/**
 * Entry point: {@code GalleryPick.getInstance().setGalleryConfig(config).open(activity)} lets the
 * user choose pictures from the gallery, {@code openCamera(activity)} takes a photo. The result
 * goes to the config's IHandlerCallBack.
 */
public class GalleryPick {

    private static GalleryPick instance;

    private GalleryConfig galleryConfig;

    private GalleryPick() {
    }

    public static synchronized GalleryPick getInstance() {
        if (instance == null) {
            instance = new GalleryPick();
        }
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    /** Opens the gallery (or the camera when the config says isOpenCamera). */
    public void open(Activity activity) {
        start(activity, false);
    }

    /** Opens the camera. */
    public void openCamera(Activity activity) {
        start(activity, true);
    }

    private void start(Activity activity, boolean camera) {
        if (galleryConfig == null || galleryConfig.getIHandlerCallBack() == null) {
            throw new IllegalStateException("GalleryPick needs a GalleryConfig with an IHandlerCallBack");
        }
        Intent intent = new Intent(activity, GalleryPickActivity.class);
        intent.putExtra(GalleryPickActivity.EXTRA_CAMERA, camera);
        activity.startActivity(intent);
    }
}
