/* Stand-in for android-ffmpeg-java (org.ffmpeg.android.FFmpegController, a native ffmpeg program): plain Java file work instead of transcoding. Inputs are copied to the outputs (no trimming or re-encoding); HLS output is one segment, AES-128 encrypted with the key that the key-info file names (as -hls_key_info_file), and its playlist, with the clip length read from the MP4 itself; each call runs on the calling thread and reports through the ShellCallback before it returns, as the real one waits for its process. Only the members the app calls. */
package org.ffmpeg.android;

import android.content.Context;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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
     * Turns inMp4 into an HLS stream in outDir: one segment &lt;name&gt;0.ts (the input's bytes) and
     * the playlist &lt;name&gt;.m3u8, written last so its presence means the work is done. keyFile is a
     * key-info file (key URI, key file path, optional IV in hex): the segment is then encrypted with
     * AES-128-CBC and PKCS#7 padding, its IV the given one or else the segment's sequence number.
     */
    public void clipVideoToTsAndCreateM3U8(String inMp4, String keyFile, String outDir, String name,
                                           ShellUtils.ShellCallback sc) throws IOException {
        int exit = EXIT_OK;
        try {
            File dir = new File(outDir);
            File segment = new File(dir, name + "0.ts");
            String keyLine = null;
            if (keyFile == null) {
                sc.shellOut("copy " + inMp4 + " -> " + segment);
                copy(new File(inMp4), segment);
            } else {
                List<String> info = Files.readAllLines(new File(keyFile).toPath(), StandardCharsets.UTF_8);
                byte[] key = Files.readAllBytes(new File(info.get(1).trim()).toPath());
                String ivHex = info.size() > 2 ? info.get(2).trim() : "";
                byte[] iv = ivHex.isEmpty() ? ByteBuffer.allocate(16).putLong(8, 0).array() : hex(ivHex);
                sc.shellOut("encrypt " + inMp4 + " -> " + segment);
                Files.write(segment.toPath(), encrypt(Files.readAllBytes(new File(inMp4).toPath()), key, iv));
                keyLine = "#EXT-X-KEY:METHOD=AES-128,URI=\"" + info.get(0).trim() + "\""
                        + (ivHex.isEmpty() ? "" : ",IV=0x" + ivHex) + "\n";
            }
            writePlaylist(new File(dir, name + ".m3u8"), keyLine, segment.getName(), durationSeconds(inMp4));
            sc.shellOut("wrote " + name + ".m3u8");
        } catch (IOException | RuntimeException e) {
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

    private static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The IV of a key-info file: 32 hex digits, with or without 0x. */
    private static byte[] hex(String digits) {
        String h = digits.startsWith("0x") || digits.startsWith("0X") ? digits.substring(2) : digits;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < h.length(); i += 2) {
            out.write(Integer.parseInt(h.substring(i, i + 2), 16));
        }
        return out.toByteArray();
    }

    private static void writePlaylist(File playlist, String keyLine, String segmentName, double seconds) throws IOException {
        File tmp = new File(playlist.getPath() + ".tmp");
        Writer w = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8");
        try {
            w.write("#EXTM3U\n");
            w.write("#EXT-X-VERSION:3\n");
            w.write("#EXT-X-TARGETDURATION:" + Math.max(1, (int) Math.ceil(seconds)) + "\n");
            w.write("#EXT-X-MEDIA-SEQUENCE:0\n");
            if (keyLine != null) {
                w.write(keyLine);
            }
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

    /** Length of an MP4 file in seconds, from its movie header, or 0 when it cannot be read. */
    private static double durationSeconds(String path) {
        try {
            IsoFile file = new IsoFile(path);
            try {
                MovieHeaderBox header = file.getMovieBox().getMovieHeaderBox();
                return (double) header.getDuration() / header.getTimescale();
            } finally {
                file.close();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
