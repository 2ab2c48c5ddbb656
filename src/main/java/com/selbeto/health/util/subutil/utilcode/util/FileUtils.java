package com.selbeto.health.util.subutil.utilcode.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and directory helpers. Paths that are null or blank are treated as no file.
 */
public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static File getFileByPath(String filePath) {
        return StringUtils.isTrimEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Creates the directory and its parents if needed. True when it exists as a directory
     * afterwards; false when a plain file has that path.
     */
    public static boolean createOrExistsDir(String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    public static boolean createOrExistsDir(File file) {
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * Deletes a plain file. A missing file counts as deleted; a directory is not deleted.
     */
    public static boolean deleteFile(String srcFilePath) {
        return deleteFile(getFileByPath(srcFilePath));
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Deletes the directory with everything in it. A missing directory counts as deleted; a plain
     * file at that path is not deleted and gives false.
     */
    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteChildren(dir) && dir.delete();
    }

    /**
     * Empties the directory but keeps it. A missing directory counts as emptied.
     */
    public static boolean deleteAllInDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteChildren(dir);
    }

    /**
     * Copies a file, replacing the destination and creating its parent directories. False when
     * the source is not a file, both paths are the same, or the copy fails.
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File srcFile = getFileByPath(srcFilePath);
        File destFile = getFileByPath(destFilePath);
        if (srcFile == null || destFile == null) {
            return false;
        }
        if (!srcFile.isFile() || srcFile.equals(destFile)) {
            return false;
        }
        if (destFile.exists() && !destFile.delete()) {
            return false;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !createOrExistsDir(parent)) {
            return false;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcFile);
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    private static boolean deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!deleteDir(file)) {
                    return false;
                }
            } else if (!file.delete()) {
                return false;
            }
        }
        return true;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
