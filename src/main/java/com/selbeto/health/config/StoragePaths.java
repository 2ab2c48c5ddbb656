package com.selbeto.health.config;

import android.os.Environment;

import com.selbeto.health.app.SelbetoApplication;

/**
 * The app's storage folders, under its own external files folder.
 */
public final class StoragePaths {

    private static final String ROOT = SelbetoApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();

    /** Images and key files. */
    public static final String CACHE_DIR = ROOT + "/cache";
    /** Downloaded audio and video. */
    public static final String DOWNLOAD_DIR = ROOT + "/download";
    /** Clipped and muxed video, made while preparing a lesson. */
    public static final String TEST_DIR = ROOT + "/test";
    /** Downloaded lesson packages; shown and cleared as the cache on the Mine tab. */
    public static final String HIDDEN_FILES_DIR = ROOT + "/.lesson";
    /** Where the update APK is saved. */
    public static final String EXTERNAL_DOWNLOAD_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    private StoragePaths() {
    }
}
