/* Stand-in for android-ffmpeg-java (org.ffmpeg.android.FFmpegController, a native ffmpeg program): plain Java file work instead of transcoding. Inputs are copied to the outputs (no trimming, re-encoding or encryption) and HLS playlists are written; each call runs on the calling thread and reports through the ShellCallback before it returns, as the real one waits for its process. Only the members the app calls. */
package org.ffmpeg.android;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

public class FFmpegController {

    private static final int EXIT_OK = 0;
    private static final int EXIT_FAILED = 1;

    public FFmpegController(Context context, File workDir) throws IOException {
        if (workDir == null) {
            throw new FileNotFoundException("no work directory");
        }
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            throw new IOException("cannot create " + workDir);
        }
    }

    /** Writes out.path from in.path. The stand-in copies the whole input; start and length are not applied. */
    public void clipVideo(Clip in, Clip out, boolean enableExperimental, ShellUtils.ShellCallback sc) throws IOException {
        int exit = EXIT_OK;
        try {
            sc.shellOut("copy " + in.path + " -> " + out.path);
            copy(new File(in.path), new File(out.path));
        } catch (IOException e) {
            sc.shellOut(String.valueOf(e.getMessage()));
            exit = EXIT_FAILED;
        }
        sc.processComplete(exit);
    }

    /**
     * Turns inMp4 into an HLS stream in outDir: one segment &lt;name&gt;0.ts (a copy of the input) and
     * the playlist &lt;name&gt;.m3u8, written last so its presence means the work is done. The key file
     * is not applied: the segment is not encrypted.
     */
    public void clipVideoToTsAndCreateM3U8(String inMp4, String keyFile, String outDir, String name,
                                           ShellUtils.ShellCallback sc) throws IOException {
        int exit = EXIT_OK;
        try {
            File dir = new File(outDir);
            File segment = new File(dir, name + "0.ts");
            sc.shellOut("copy " + inMp4 + " -> " + segment);
            copy(new File(inMp4), segment);
            writePlaylist(new File(dir, name + ".m3u8"), segment.getName(), durationSeconds(inMp4));
            sc.shellOut("wrote " + name + ".m3u8");
        } catch (IOException e) {
            sc.shellOut(String.valueOf(e.getMessage()));
            exit = EXIT_FAILED;
        }
        sc.processComplete(exit);
    }

    /** Every call finishes before it returns, so there is no running process to stop. */
    public void closeFFmpegController() {
    }

    private static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void writePlaylist(File playlist, String segmentName, double seconds) throws IOException {
        File tmp = new File(playlist.getPath() + ".tmp");
        Writer w = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8");
        try {
            w.write("#EXTM3U\n");
            w.write("#EXT-X-VERSION:3\n");
            w.write("#EXT-X-TARGETDURATION:" + Math.max(1, (int) Math.ceil(seconds)) + "\n");
            w.write("#EXT-X-MEDIA-SEQUENCE:0\n");
            w.write(String.format(Locale.US, "#EXTINF:%.3f,\n", seconds));
            w.write(segmentName + "\n");
            w.write("#EXT-X-ENDLIST\n");
        } finally {
            w.close();
        }
        if (!tmp.renameTo(playlist)) {
            tmp.delete();
            throw new IOException("cannot write " + playlist);
        }
    }

    /** Length of a media file in seconds, or 0 when it cannot be read. */
    private static double durationSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000.0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
