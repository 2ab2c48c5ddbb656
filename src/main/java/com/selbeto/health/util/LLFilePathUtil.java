package com.selbeto.health.util;

import com.selbeto.health.config.StoragePaths;

/**
 * Paths of one lesson's files, keyed by the lesson zip's file name (PlanSessionDetailDataBean
 * filename, passed on as "zip_name").
 * The zip itself is saved as HIDDEN_FILES_DIR/&lt;name&gt; and extracted to getZipOutPath(name),
 * which holds lesson.json and the audio, video and finish_audio folders named after the JSON
 * keys. The app adds the mix folder there (muxed segments, then the encrypted HLS). Action demo
 * videos are downloaded on their own, next to it, so a new extraction keeps them.
 * Everything stays under HIDDEN_FILES_DIR, which the Mine tab counts and clears as the cache.
 */
public class LLFilePathUtil {

    private static final String ZIP_OUT_SUFFIX = "_unzip";
    private static final String EXPLAIN_SUFFIX = "_explain";
    private static final String JSON_FILE = "lesson.json";
    private static final String VIDEO_DIR = "video";
    private static final String AUDIO_DIR = "audio";
    private static final String FINISH_AUDIO_DIR = "finish_audio";
    private static final String MIX_DIR = "mix";

    /**
     * Throws so the class is used only through its static methods.
     */
    public LLFilePathUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Folder the lesson zip is extracted to.
     */
    public static String getZipOutPath(String lessonFileName) {
        return StoragePaths.HIDDEN_FILES_DIR + "/" + lessonFileName + ZIP_OUT_SUFFIX;
    }

    /**
     * The lesson JSON (audio, video, explain_video, widget, finish_audio, due).
     */
    public static String getJSONPath(String lessonFileName) {
        return getZipOutPath(lessonFileName) + "/" + JSON_FILE;
    }

    /**
     * Folder of the raw action videos named by the JSON's video filenames.
     */
    public static String getVideoPath(String lessonFileName) {
        return getZipOutPath(lessonFileName) + "/" + VIDEO_DIR;
    }

    /**
     * Folder of the raw voice clips named by the JSON's audio filenames.
     */
    public static String getAudioPath(String lessonFileName) {
        return getZipOutPath(lessonFileName) + "/" + AUDIO_DIR;
    }

    /**
     * Folder of the muxed segments: mix_video_&lt;name&gt;_&lt;start_at&gt;.mp4, then .m3u8 and its .ts.
     */
    public static String getMixPath(String lessonFileName) {
        return getZipOutPath(lessonFileName) + "/" + MIX_DIR;
    }

    /**
     * Folder of the downloaded action demo videos (raw .mp4, then .m3u8 and its .ts).
     */
    public static String getExplainVideoPath(String lessonFileName) {
        return StoragePaths.HIDDEN_FILES_DIR + "/" + lessonFileName + EXPLAIN_SUFFIX;
    }

    /**
     * Folder of the clip played when the lesson is finished.
     */
    public static String getFinishAudioPath(String lessonFileName) {
        return getZipOutPath(lessonFileName) + "/" + FINISH_AUDIO_DIR;
    }
}
