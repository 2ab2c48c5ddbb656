package com.selbeto.health.util.video;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.ffmpeg.android.Clip;
import org.ffmpeg.android.FFmpegController;
import org.ffmpeg.android.ShellUtils;

/**
 * 使用ffmpeg剪辑视频
 */

public class VideoClipFfmpegUtil {
    private static final String TAG = "VideoClipFfmpegUtil";

    /**
     * @param context
     * @param inputVideoPath  输入视频的本地路径
     * @param startTime       剪辑点 单位毫秒 如2.3秒 写做2300毫秒
     * @param duration        剪辑时长 单位毫秒 如1.5秒 写做1500毫秒
     * @param outputVideoPath 结果视频的本地路径
     */
    public static void clipTheVideo(Context context, String inputVideoPath, Double startTime, Double duration, String outputVideoPath) {
        // A null input path returns without running ffmpeg or calling back.
        if (inputVideoPath == null) {
            return;
        }
        try {
            // The working directory is the output path up to its last slash. A null path, or one
            // with no slash, throws here and is rethrown by the catch below.
            FFmpegController fFmpegController = new FFmpegController(context, new File(outputVideoPath.substring(0, outputVideoPath.lastIndexOf("/"))));
            Clip in = new Clip();
            // Milliseconds to seconds, e.g. 2300.0 becomes the string "2.3".
            in.startTime = startTime / 1000 + "";
            in.path = inputVideoPath;
            Clip out = new Clip();
            out.duration = duration / 1000;
            out.audioCodec = "copy";
            out.videoCodec = "copy";
            out.path = outputVideoPath;
            //使用copy方式效率高些 处理时间会短
            fFmpegController.clipVideo(in, out, true, new ShellUtils.ShellCallback() {
                @Override
                public void shellOut(String shellLine) {

                    Log.e(TAG, "shellOut() returned: " + shellLine);
                }

                @Override
                public void processComplete(int exitValue) {
                    Log.e(TAG, "processComplete() returned: " + exitValue);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
