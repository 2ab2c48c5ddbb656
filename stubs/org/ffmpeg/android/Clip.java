/* Stand-in for android-ffmpeg-java (org.ffmpeg.android.Clip): a media file and the part of it to use; only the fields the app sets. */
package org.ffmpeg.android;

public class Clip {

    public String path;
    /** Start point in seconds, as text (e.g. "2.3"). */
    public String startTime;
    /** Length in seconds. */
    public double duration;
    public String audioCodec;
    public String videoCodec;
}
