/*
 * Reports upload progress as bytes sent so far against the total.
 */
package com.selbeto.health.retrofit_rx.listener.upload;

public interface UploadProgressListener {
    void onProgress(long progress, long total);
}
