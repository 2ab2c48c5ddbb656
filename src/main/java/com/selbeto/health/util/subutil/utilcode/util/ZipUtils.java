/*
 * Extracts a zip archive entry by entry into a target directory and returns what it wrote, in
 * archive order. Each entry's canonical path is checked against the target before anything is
 * written. Directories are created as they are met, and file entries are streamed through a fixed
 * buffer. Any IOException stops extraction and propagates, leaving entries already written in
 * place.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip extraction.
 */
public final class ZipUtils {

    private static final int BUFFER_LEN = 8192;

    private ZipUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Extracts every entry of the zip into destDir, keeping the folder structure and replacing
     * files that exist. Entries whose names would leave destDir ("../") are skipped.
     *
     * @return the files and directories written
     */
    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        ZipFile zip = new ZipFile(zipFile);
        try {
            // The trailing separator makes the prefix test exact: for destDir /data/out, an entry
            // ../out2/a resolves to /data/out2/a, which starts with /data/out but not /data/out/,
            // so it is skipped.
            String destPath = destDir.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destDir, entry.getName());
                // Skipped entries are neither written nor listed, and they raise no error.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                files.add(file);
                if (entry.isDirectory()) {
                    if (!FileUtils.createOrExistsDir(file)) {
                        throw new IOException("cannot create " + file);
                    }
                    continue;
                }
                File parent = file.getParentFile();
                // Parents are created for every file because an archive may omit directory entries
                // or list them after their files.
                if (parent != null && !FileUtils.createOrExistsDir(parent)) {
                    throw new IOException("cannot create " + parent);
                }
                InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                try {
                    // FileOutputStream truncates an existing file, which is how existing files get
                    // replaced.
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        byte[] buffer = new byte[BUFFER_LEN];
                        int len;
                        // Only len bytes are written, so the short last chunk of an entry adds no
                        // stale buffer bytes.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
        return files;
    }
}
