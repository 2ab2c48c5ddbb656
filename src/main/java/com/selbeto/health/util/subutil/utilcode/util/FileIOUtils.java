/*
 * Reads a whole file into memory as text, with path and null checks left to
 * FileUtils.getFileByPath.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File reading.
 */
public final class FileIOUtils {

    private FileIOUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Reads the whole file as UTF-8 text. Returns null when the path is blank, the file does not
     * exist or cannot be read.
     */
    public static String readFile2String(String filePath) {
        File file = FileUtils.getFileByPath(filePath);
        // isFile() is false both for a missing path and for a directory, so each returns null
        // before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of file, and the last chunk is usually shorter than the
            // buffer, so only len bytes are copied.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            // Decoding once after all bytes are collected keeps a multi-byte UTF-8 character from
            // being split across two chunks.
            return new String(os.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // is stays null when the FileInputStream constructor threw, for example on a file that
            // cannot be opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
