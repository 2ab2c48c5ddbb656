package com.selbeto.health.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.vondear.rxtool.view.RxToast;

import java.io.File;

/**
 * Downloads the update APK with the system DownloadManager into the public Downloads folder
 * (StoragePaths.EXTERNAL_DOWNLOAD_DIR), reports its progress on the main thread and starts the
 * installer when it is done.
 */
public class DownloadUtils {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String FILE_PROVIDER_AUTHORITY = "com.selbeto.health";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context mContext;
    private final DownloadManager downloadManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long downloadId = -1;
    private OnProgressListener onProgressListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            checkStatus();
        }
    };

    public DownloadUtils(Context context) {
        mContext = context.getApplicationContext();
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Starts downloading url to Downloads/fileName, replacing a download this instance still runs.
     */
    public void downloadAPK(String url, String fileName) {
        if (downloadId != -1) {
            handler.removeCallbacks(progressTask);
            downloadManager.remove(downloadId);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDescription("正在下载新版本");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    /**
     * Polls the download until it ends: progress as 0..1 while running, 1 and the installer on
     * success, a toast on failure.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                // Removed by the user from the system download list.
                downloadId = -1;
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    downloadId = -1;
                    notifyProgress(1f);
                    if (localUri != null) {
                        installAPK(Uri.parse(localUri).getPath());
                    }
                    return;
                case DownloadManager.STATUS_FAILED:
                    downloadId = -1;
                    RxToast.normal("下载失败");
                    return;
                default:
                    long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (total > 0) {
                        // Held just below 1 so listeners see 100% only once the file is complete.
                        notifyProgress(Math.min((float) soFar / total, 0.99f));
                    }
                    handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
                    break;
            }
        } finally {
            cursor.close();
        }
    }

    private void notifyProgress(float progress) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(progress);
        }
    }

    /**
     * Opens the system installer for the APK at filePath; from Android 7 through the app's
     * FileProvider.
     */
    public void installAPK(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        mContext.startActivity(intent);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {
        /**
         * @param progress 0..1, called on the main thread
         */
        void onProgress(float progress);
    }
}
