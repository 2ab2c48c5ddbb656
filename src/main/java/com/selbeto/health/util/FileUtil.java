package com.selbeto.health.util;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * External storage and folder size helpers.
 */
public class FileUtil {

    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Throws so the class is used only through its static methods.
     */
    public FileUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * True when external storage is mounted read-write.
     */
    public static boolean isSdCardCanUsed() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the directory and any missing parents.
     */
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Total bytes of the files under dir, counted recursively; 0 when it does not exist. A plain
     * file gives its own length.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Bytes as a short text with one decimal: 512 gives "512B", 12902400 gives "12.3MB".
     */
    public static String convertStorage(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.1fGB", (float) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fMB", (float) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fKB", (float) size / KB);
        } else {
            return size + "B";
        }
    }
}
