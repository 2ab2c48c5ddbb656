package com.selbeto.health.retrofit_rx.download;

import android.os.Handler;
import android.os.Looper;

import com.selbeto.health.retrofit_rx.http.HttpManager;
import com.selbeto.health.retrofit_rx.listener.HttpDownOnNextListener;
import com.selbeto.health.retrofit_rx.utils.DbDownUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files with resume. A task is a DownInfo: its url is fetched into savePath, resuming
 * from readLength with a Range request. State and progress are kept on the DownInfo and stored
 * through DbDownUtil; the DownInfo's listener is called on the main thread. One url downloads
 * once at a time.
 */
public class HttpDownManager {
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;
    private static final int BUFFER_SIZE = 8 * 1024;
    //长度未知时，每读取这么多字节回调一次进度
    private static final long PROGRESS_STEP = 64 * 1024;

    private static volatile HttpDownManager instance;

    private final OkHttpClient client;
    private final Handler handler;
    //已开始且未完成的任务（下载中、暂停、出错）
    private final Set<DownInfo> downInfos = new LinkedHashSet<>();
    //正在进行的请求，按url
    private final Map<String, Call> calls = new HashMap<>();

    private HttpDownManager() {
        // A plain client: the API interceptors would rewrite the file url.
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始（或继续）下载。Does nothing while the same url is downloading.
     */
    public synchronized void startDown(final DownInfo info) {
        if (info == null || calls.containsKey(info.getUrl())) {
            return;
        }
        // An older record of the same url is replaced by this one.
        Iterator<DownInfo> iterator = downInfos.iterator();
        while (iterator.hasNext()) {
            DownInfo other = iterator.next();
            if (other != info && sameUrl(other, info)) {
                iterator.remove();
            }
        }
        downInfos.add(info);

        File file = new File(info.getSavePath());
        if (!file.exists() || file.length() < info.getReadLength()) {
            // The partial file is gone or shorter than recorded: start over.
            info.setReadLength(0);
        }
        Request.Builder builder = new Request.Builder().url(resolveUrl(info.getUrl()));
        if (info.getReadLength() > 0) {
            builder.header("Range", "bytes=" + info.getReadLength() + "-");
        }
        Call call = client.newCall(builder.build());
        calls.put(info.getUrl(), call);
        info.setState(DownState.DOWN);
        DbDownUtil.getInstance().save(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpDownOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        call.enqueue(new DownCallback(info));
    }

    /**
     * 暂停下载: cancels the request and keeps the progress, so startDown resumes it.
     */
    public synchronized void pause(final DownInfo info) {
        if (info == null) {
            return;
        }
        Call call = calls.remove(info.getUrl());
        if (call != null) {
            call.cancel();
        }
        for (DownInfo other : downInfos) {
            if (other != info && sameUrl(other, info)) {
                other.setState(DownState.PAUSE);
            }
        }
        info.setState(DownState.PAUSE);
        DbDownUtil.getInstance().save(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                HttpDownOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onPuase();
                }
            }
        });
    }

    /**
     * 停止全部下载: cancels every request. Running tasks become STOP; paused ones stay PAUSE.
     */
    public synchronized void stopAllDown() {
        for (Call call : calls.values()) {
            call.cancel();
        }
        calls.clear();
        for (final DownInfo info : downInfos) {
            if (info.getState() == DownState.DOWN) {
                info.setState(DownState.STOP);
                DbDownUtil.getInstance().save(info);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpDownOnNextListener<DownInfo> listener = info.getListener();
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                });
            }
        }
        downInfos.clear();
    }

    /**
     * The tasks started and not finished (running, paused or failed).
     */
    public synchronized Set<DownInfo> getDownInfos() {
        return new LinkedHashSet<>(downInfos);
    }

    private static boolean sameUrl(DownInfo a, DownInfo b) {
        return a.getUrl() == null ? b.getUrl() == null : a.getUrl().equals(b.getUrl());
    }

    /**
     * An absolute url is used as it is; a relative one is resolved against the API server.
     */
    private static HttpUrl resolveUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            return httpUrl;
        }
        return HttpUrl.parse(HttpManager.getBaseUrl()).resolve(url);
    }

    private synchronized boolean isRunning(DownInfo info, Call call) {
        return calls.get(info.getUrl()) == call;
    }

    private void postProgress(final DownInfo info, final Call call, final long readLength, final long countLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports that arrive after pause or stop are dropped.
                HttpDownOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null && isRunning(info, call)) {
                    listener.updateProgress(readLength, countLength);
                }
            }
        });
    }

    private void postFinish(final DownInfo info, final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The file is complete, so this wins over a pause or stop that came meanwhile.
                synchronized (HttpDownManager.this) {
                    if (calls.get(info.getUrl()) == call) {
                        calls.remove(info.getUrl());
                    }
                    downInfos.remove(info);
                    info.setState(DownState.FINISH);
                    DbDownUtil.getInstance().save(info);
                }
                HttpDownOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onNext(info);
                    listener.onComplete();
                }
            }
        });
    }

    private void postError(final DownInfo info, final Call call, final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (HttpDownManager.this) {
                    // A cancelled request (pause, stop) or a replaced one reports nothing.
                    if (call.isCanceled() || calls.get(info.getUrl()) != call) {
                        return;
                    }
                    calls.remove(info.getUrl());
                    info.setState(DownState.ERROR);
                    DbDownUtil.getInstance().save(info);
                }
                HttpDownOnNextListener<DownInfo> listener = info.getListener();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Writes the response into savePath on OkHttp's thread.
     */
    private class DownCallback implements Callback {
        private final DownInfo info;

        DownCallback(DownInfo info) {
            this.info = info;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!call.isCanceled()) {
                postError(info, call, e);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                write(call, response);
            } catch (IOException e) {
                if (!call.isCanceled()) {
                    postError(info, call, e);
                }
            } finally {
                response.close();
            }
        }

        private void write(Call call, Response response) throws IOException {
            long start = info.getReadLength();
            if (response.code() == 416 && start > 0) {
                // Nothing left after readLength: the file is already complete.
                if (info.getCountLength() <= 0) {
                    info.setCountLength(start);
                }
                postFinish(info, call);
                return;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + info.getUrl());
            }
            if (response.code() != 206) {
                // The server sent the whole file, not the requested range.
                start = 0;
            }
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            long countLength = contentLength < 0 ? 0 : start + contentLength;
            info.setCountLength(countLength);
            info.setReadLength(start);

            File file = new File(info.getSavePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            long readLength = start;
            try {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[BUFFER_SIZE];
                // Progress is reported for the first chunk, then every 1% (or PROGRESS_STEP when
                // the length is unknown) and at the end.
                long step = countLength > 0 ? Math.max(countLength / 100, BUFFER_SIZE) : PROGRESS_STEP;
                long lastReport = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (call.isCanceled()) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    readLength += len;
                    info.setReadLength(readLength);
                    if (info.isUpdateProgress() && (lastReport < 0 || readLength - lastReport >= step
                            || readLength == countLength)) {
                        lastReport = readLength;
                        postProgress(info, call, readLength, countLength);
                    }
                }
            } finally {
                out.close();
            }
            if (countLength <= 0) {
                // Unknown length: what was read is the whole file.
                info.setCountLength(readLength);
            }
            postFinish(info, call);
        }
    }
}
