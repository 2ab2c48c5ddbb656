/* Stand-in for RxFileTool of RxTool (com.vondear.rxtool): a small working replacement written for this app; only the members the app calls. */
package com.vondear.rxtool;

import java.io.File;

public class RxFileTool {

    /** True when the directory exists afterwards (made with its parents if missing). */
    public static boolean createOrExistsDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean createOrExistsDir(String dirPath) {
        return dirPath != null && createOrExistsDir(new File(dirPath));
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }
}
