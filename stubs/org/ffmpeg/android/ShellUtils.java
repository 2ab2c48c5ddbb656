/* Stand-in for android-ffmpeg-java (org.ffmpeg.android.ShellUtils): the callback of an ffmpeg run. */
package org.ffmpeg.android;

public final class ShellUtils {

    private ShellUtils() {
    }

    public interface ShellCallback {

        void shellOut(String shellLine);

        void processComplete(int exitValue);
    }
}
