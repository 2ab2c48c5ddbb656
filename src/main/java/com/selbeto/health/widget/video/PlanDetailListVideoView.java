package com.selbeto.health.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

/**
 * The action demo player of PlanSessionDetailsVideoPlayActivity. It plays one entry of the list
 * at a time; the activity moves between entries itself, since each one is downloaded first.
 * The overlays are the activity's views, handed in through the setters:
 * in the small view a tap pauses (the small pause view shows) and a tap on that view, or on the
 * picture again, plays on; in full screen a tap shows or hides the full-screen controls, which
 * hide themselves after a few seconds while playing. At the end the replay layout of the current
 * mode shows.
 */
public class PlanDetailListVideoView extends ListGSYVideoPlayer {

    /**
     * How long the full-screen controls stay up after a tap while playing.
     */
    private static final long CONTROL_SHOW_MS = 3000;

    private RelativeLayout mRlPlayControl;
    private RelativeLayout mSmallPauseView;
    private RelativeLayout mReplayLayout;
    private RelativeLayout mReplayFullLayout;
    private boolean mFullScreen;

    private final Runnable mHideControl = new Runnable() {
        @Override
        public void run() {
            // the controls stay while paused: they hold the play button
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setVisible(mRlPlayControl, false);
            }
        }
    };

    public PlanDetailListVideoView(Context context) {
        super(context);
        initClick();
    }

    public PlanDetailListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClick();
    }

    public PlanDetailListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClick();
    }

    private void initClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
                    return;
                }
                if (mFullScreen) {
                    toggleFullControl();
                } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                    setVisible(mSmallPauseView, true);
                } else {
                    resumeFromSmallPause();
                }
            }
        });
    }

    /**
     * The full-screen controls (play/pause, previous, next).
     */
    public void setRlPlayControl(RelativeLayout rlPlayControl) {
        mRlPlayControl = rlPlayControl;
    }

    /**
     * Shown while paused in the small view; a tap on it plays on.
     */
    public void setSmallPauseView(RelativeLayout smallPauseView) {
        mSmallPauseView = smallPauseView;
        smallPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeFromSmallPause();
            }
        });
    }

    /**
     * Shown at the end in the small view.
     */
    public void setReplayLayout(RelativeLayout replayLayout) {
        mReplayLayout = replayLayout;
    }

    /**
     * Shown at the end in full screen.
     */
    public void setReplayFullLayout(RelativeLayout replayFullLayout) {
        mReplayFullLayout = replayFullLayout;
    }

    /**
     * Switches the player's mode; the activity resizes the views and moves the pause overlays
     * itself. A showing replay layout is swapped for the one of the new mode.
     */
    public void setFullScreen(boolean fullScreen) {
        removeCallbacks(mHideControl);
        if (mFullScreen != fullScreen && isVisible(fullScreen ? mReplayLayout : mReplayFullLayout)) {
            setVisible(mReplayLayout, !fullScreen);
            setVisible(mReplayFullLayout, fullScreen);
        }
        mFullScreen = fullScreen;
    }

    @Override
    public void startPlayLogic() {
        setVisible(mReplayLayout, false);
        setVisible(mReplayFullLayout, false);
        super.startPlayLogic();
    }

    @Override
    public void release() {
        removeCallbacks(mHideControl);
        super.release();
    }

    /**
     * Stays on the finished entry (the next one may not be downloaded yet) and offers a replay.
     */
    @Override
    protected void onAutoCompletion() {
        removeCallbacks(mHideControl);
        setVisible(mSmallPauseView, false);
        setVisible(mRlPlayControl, false);
        setVisible(mFullScreen ? mReplayFullLayout : mReplayLayout, true);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
        }
    }

    private void toggleFullControl() {
        removeCallbacks(mHideControl);
        if (isVisible(mRlPlayControl)) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setVisible(mRlPlayControl, false);
            }
        } else {
            setVisible(mRlPlayControl, true);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                postDelayed(mHideControl, CONTROL_SHOW_MS);
            }
        }
    }

    private void resumeFromSmallPause() {
        onVideoResume();
        setVisible(mSmallPauseView, false);
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
