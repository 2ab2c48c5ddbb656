/*
 * Snaps a cut point, in seconds, to a key-frame time of a video Track. It first builds each sync
 * sample's start time by summing sample durations over the timescale, then scans those times in
 * order: it returns the first key frame after the cut when clipping the start, and the one before
 * it otherwise.
 */
package com.selbeto.health.util.video;

import com.googlecode.mp4parser.authoring.Track;

import java.util.Arrays;

/**
 * 视频辅助工具
 */

public class VideoHelper {
    /**
     * 微调传入的clip的时间点使其是个关键帧时间
     *
     * @param videoTrack
     * @param cutHere         剪辑点
     * @param clipStartThatOn true剪辑的是视频开头的一段内容；false剪辑的是视频结尾的一段内容
     * @return 修正成关键帧的剪辑点 如果剪辑的是开头要求关键帧为大于cutHere的最小值；如果是结尾要求是小于cutHere的最大值
     */
    public static double correctTimeToSyncSample(Track videoTrack, double cutHere, boolean clipStartThatOn) {
        //SyncSamples存放各个关键帧号，SampleDurations存放各个帧的时间
        double[] timeOfSyncSamples = new double[videoTrack.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;//初始为0；各帧累加就得各帧的时间点，也就是关键帧时间点
        for (int i = 0; i < videoTrack.getSampleDurations().length; i++) {
            long delta = videoTrack.getSampleDurations()[i];
            // Sync sample numbers are 1-based, so sample index i is looked up as i+1; a hit gives
            // the slot where that key frame's time is stored.
            if (Arrays.binarySearch(videoTrack.getSyncSamples(), currentSample + 1) >= 0) {
                timeOfSyncSamples[Arrays.binarySearch(videoTrack.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            // For example, a delta of 1000 at timescale 30000 adds about 0.033 seconds.
            currentTime += (double) delta / (double) videoTrack.getTrackMetaData().getTimescale();
            currentSample++;
        }
        double previous = 0;//第一个关键帧为视频开头
        for (double timeOfSyncSample : timeOfSyncSamples) {
            // With key frames at 0, 2 and 4 and cutHere 3, clipping the start returns 4 and
            // clipping the end returns 2.
            if (timeOfSyncSample > cutHere) {//视频地0帧时间一定比clip的开始时间早，同理clip的结束时间一定比视频最后帧时间早
                if (clipStartThatOn) {//若是剪辑视频开始；则取大于cutHere的最小关键帧时间为开始点；否则是剪辑得后半段
                    return timeOfSyncSample;
                } else {//若是剪辑视频结束；则取小于cutHere的最大关键帧为结束点
                    return previous;
                }
            }
            // If no key-frame time exceeds cutHere, the loop ends and the last key-frame time is
            // returned.
            previous = timeOfSyncSample;//因为时间不断变大，所以取最后一个小于
        }
        //既然上一步没有找到大于的；就是取开头到最后即视频本身
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
}
