/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer, a video player and renderer): a small base player written for this app's player widgets. Nothing is decoded or drawn: a main-thread clock runs over the media's length (the #EXTINF sum of a local .m3u8, else MediaMetadataRetriever, else 10 s) and reports prepared, progress and completion; the view is a black box with a title and time line. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long DEFAULT_DURATION_MS = 10000;
    private static final long TICK_MS = 300;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mLooping;
    /** Touch gestures (seek, volume, brightness) in normal and full screen; this stand-in has none. */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected long mSeekOnStart = -1;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView statusView;
    private long durationMs;
    private long positionMs;
    private long lastTickAt;
    private int generation;
    private boolean pauseBeforePrepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
            if (positionMs >= durationMs) {
                reportProgress();
                if (mLooping) {
                    positionMs = 0;
                } else {
                    mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
                    updateStatus();
                    onAutoCompletion();
                    return;
                }
            }
            reportProgress();
            updateStatus();
            handler.postDelayed(this, TICK_MS);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** A subclass's own layout, inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        statusView.setPadding(pad, pad, pad, pad);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        updateStatus();
    }

    /**
     * cacheWithPlay is ignored here. In the library it makes the player cache the source to disk
     * while playing it.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stop();
        mUrl = url;
        mTitle = title;
        updateStatus();
        return true;
    }

    /** Prepares the source (reads its length off the main thread) and plays it. */
    public void startPlayLogic() {
        stop();
        mCurrentState = CURRENT_STATE_PREPAREING;
        pauseBeforePrepared = false;
        updateStatus();
        final int gen = generation;
        final String url = mUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = readDurationMs(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == generation) {
                            onPrepared(duration);
                        }
                    }
                });
            }
        }, "gsy-prepare").start();
    }

    /** Play/pause toggle; starts (again) when stopped, finished or failed. */
    public void clickStart() {
        if (mUrl == null) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            advance();
            handler.removeCallbacks(tick);
            mCurrentState = CURRENT_STATE_PAUSE;
            updateStatus();
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            startClock();
            updateStatus();
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = false;
        }
    }

    /** Stops playback and forgets the position; setUp or startPlayLogic can follow. */
    public void onVideoReset() {
        stop();
        updateStatus();
    }

    public void release() {
        stop();
        updateStatus();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Length in milliseconds, 0 until prepared. */
    public int getDuration() {
        return (int) durationMs;
    }

    /** Position in milliseconds while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            advance();
            return (int) positionMs;
        }
        return mCurrentState == CURRENT_STATE_PAUSE ? (int) positionMs : 0;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    /** Position (ms) to start from when the next source is prepared. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /** Called when the source played to its end (not when looping). */
    protected void onAutoCompletion() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
        }
    }

    private void onPrepared(long duration) {
        if (duration < 0) {
            mCurrentState = CURRENT_STATE_ERROR;
            updateStatus();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle);
            }
            return;
        }
        durationMs = duration;
        positionMs = mSeekOnStart > 0 ? Math.min(mSeekOnStart, durationMs) : 0;
        mSeekOnStart = -1;
        mCurrentState = pauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle);
        }
        reportProgress();
        updateStatus();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startClock();
        }
    }

    private void stop() {
        handler.removeCallbacks(tick);
        generation++;
        mCurrentState = CURRENT_STATE_NORMAL;
        positionMs = 0;
        durationMs = 0;
    }

    private void startClock() {
        lastTickAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /** Moves the position on by the time played since the last call. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        positionMs = Math.min(durationMs, positionMs + now - lastTickAt);
        lastTickAt = now;
    }

    private void reportProgress() {
        if (mGSYVideoProgressListener == null) {
            return;
        }
        int progress = durationMs > 0 ? (int) (positionMs * 100 / durationMs) : 0;
        // Nothing is buffered from a network here: the whole source counts as loaded.
        mGSYVideoProgressListener.onProgress(progress, 100, (int) positionMs, (int) durationMs);
    }

    private void updateStatus() {
        if (statusView == null) {
            return;
        }
        String title = mTitle == null ? "" : mTitle + "  ";
        statusView.setText(title + time(positionMs) + " / " + time(durationMs));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Length of the source in ms; -1 when a local file is missing or no url is set. */
    private static long readDurationMs(String url) {
        if (url == null) {
            return -1;
        }
        String path = null;
        if (url.startsWith("file://")) {
            path = Uri.parse(url).getPath();
        } else if (url.startsWith("/")) {
            path = url;
        }
        long ms = 0;
        if (path != null) {
            File file = new File(path);
            if (!file.isFile()) {
                return -1;
            }
            if (path.toLowerCase(Locale.US).endsWith(".m3u8")) {
                ms = playlistDurationMs(file);
            } else {
                ms = retrieverDurationMs(path, false);
            }
        } else {
            ms = retrieverDurationMs(url, true);
        }
        // A remote source whose length cannot be read, even one that cannot be opened at all,
        // still plays here for the 10 s default. The library's player would call onPlayError for a
        // source it cannot open.
        return ms > 0 ? ms : DEFAULT_DURATION_MS;
    }

    /** Sum of the #EXTINF lengths of an HLS playlist. */
    private static long playlistDurationMs(File playlist) {
        double seconds = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(playlist), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF:")) {
                        int comma = line.indexOf(',');
                        String value = line.substring(8, comma < 0 ? line.length() : comma);
                        try {
                            seconds += Double.parseDouble(value.trim());
                        } catch (NumberFormatException ignored) {
                            // a malformed entry adds nothing
                        }
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return 0;
        }
        return (long) (seconds * 1000);
    }

    private static long retrieverDurationMs(String source, boolean remote) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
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
