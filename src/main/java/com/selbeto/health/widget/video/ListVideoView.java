package com.selbeto.health.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selbeto.health.ui.activity.train.PlayVideoActivity;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * The lesson player of PlayVideoActivity: plays the lesson's segments (VideoModel entries, set up
 * with setUp(List, boolean, int)) and leaves every control to the activity's own widgets.
 * After initAllWidget, a tap on the picture shows the activity's play controls (hidden again on
 * the next tap or after a few seconds), and the end of a segment is handed to the activity: the
 * next segment comes with its fade, the last one finishes the training.
 */
public class ListVideoView extends ListGSYVideoPlayer {

    /**
     * How long the play controls stay up after a tap.
     */
    private static final long CONTROL_SHOW_MS = 3000;

    private PlayVideoActivity mActivity;
    /**
     * Whether a pause should keep the last picture over the surface; the pause curtain sets it
     * and clears it before playing on. The stand-in base player draws no picture, so nothing
     * reads it yet.
     */
    private boolean mShowPauseCover;
    private boolean mControlShown;

    private final Runnable mHideControl = new Runnable() {
        @Override
        public void run() {
            hideControl();
        }
    };

    public ListVideoView(Context context) {
        super(context);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Connects the player to the activity's widgets: taps toggle its play controls, and segment
     * ends move the lesson on.
     */
    public void initAllWidget(PlayVideoActivity activity) {
        mActivity = activity;
        mControlShown = false;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity == null) {
                    return;
                }
                if (mControlShown) {
                    hideControl();
                } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                    mControlShown = true;
                    mActivity.showPlayControl();
                    removeCallbacks(mHideControl);
                    postDelayed(mHideControl, CONTROL_SHOW_MS);
                }
            }
        });
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    /**
     * Pauses; also while the source is still being prepared, so it starts paused.
     */
    public void pauseClick() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoPause();
        }
    }

    /**
     * Plays on from a pause, or starts the current entry when stopped, finished or failed (from
     * setSeekOnStart's position, if one was set). Does nothing while already playing.
     */
    public void playClick() {
        if (mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PLAYING) {
            startPlayLogic();
        }
    }

    /**
     * Moves to and plays the previous entry; stays on the first one.
     */
    public void playLast() {
        if (mPlayPosition <= 0) {
            return;
        }
        mPlayPosition--;
        startPlayLogic();
    }

    @Override
    public void release() {
        removeCallbacks(mHideControl);
        super.release();
    }

    /**
     * A finished segment leads to the activity's move to the next one (fade, widget resync), or,
     * after the last segment, to the end of the training. Without an activity the list simply
     * plays on.
     */
    @Override
    protected void onAutoCompletion() {
        if (mActivity == null) {
            super.onAutoCompletion();
            return;
        }
        if (mPlayPosition < mUriList.size() - 1) {
            mActivity.fadeInToNext(true);
        } else {
            mActivity.finishTrainAndMark();
        }
    }

    private void hideControl() {
        removeCallbacks(mHideControl);
        if (mControlShown && mActivity != null) {
            mActivity.hidePlayControl();
        }
        mControlShown = false;
    }
}
