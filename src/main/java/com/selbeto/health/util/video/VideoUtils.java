package com.selbeto.health.util.video;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.selbeto.health.ui.bean.VideoParam;

/**
 * Reads facts about local video files.
 */
public class VideoUtils {

    private static final String TAG = "VideoUtils";

    /**
     * Throws so the class is used only through its static methods.
     */
    public VideoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Reads the length of the file at param's path and stores it as due, in milliseconds as text
     * (e.g. "30040"). When the file can't be read, due is set to "". Returns the same param.
     */
    public static VideoParam getPlayTime(VideoParam param) {
        String due = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(param.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                due = duration.trim();
            }
        } catch (Exception e) {
            Log.e(TAG, "getPlayTime: " + param.getPath(), e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        param.setDue(due);
        return param;
    }
}
