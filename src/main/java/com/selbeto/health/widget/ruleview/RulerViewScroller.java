package com.selbeto.health.widget.ruleview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Horizontal drag, fling and snap driver for RulerView. Distances go to the listener as
 * onScroll(delta), positive when the content moves right (the finger drags right). A scroll ends
 * with onJustify, where the ruler may start a snap scroll; once that has run too, onFinished is
 * sent.
 * <p>
 * scroll(distance, time) animates a total of -distance through onScroll: RulerView passes the
 * offset it wants removed.
 */
public class RulerViewScroller {

    public interface ScrollingListener {
        /** A drag or animated scroll has started. */
        void onStarted();

        /** The content moved by distance pixels. */
        void onScroll(int distance);

        /** Scrolling has stopped completely. */
        void onFinished();

        /** A drag or fling has stopped; the ruler may snap to a tick now. */
        void onJustify();
    }

    /** Default duration of scroll(distance, 0). */
    private static final int SCROLLING_DURATION = 400;
    /** A fling is treated as finished once it is this close to its end. */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    /** Pause between animation steps: about one frame. */
    private static final long FRAME_DELAY = 16;

    private static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_JUSTIFY = 1;

    private final ScrollingListener listener;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollX;
    private float lastTouchedX;
    private boolean isScrollingPerformed;

    private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int delta = lastScrollX - currX;
            lastScrollX = currX;
            if (delta != 0) {
                listener.onScroll(delta);
            }
            // The Scroller can stay a pixel short of its end for a while; finish it here.
            if (Math.abs(currX - scroller.getFinalX()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                animationHandler.sendEmptyMessageDelayed(msg.what, FRAME_DELAY);
            } else if (msg.what == MESSAGE_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are applied from the raw move events in onTouchEvent.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollX = 0;
            int max = Integer.MAX_VALUE;
            // Flung with negated speed, so lastScrollX - currX follows the finger's direction.
            scroller.fling(0, 0, (int) -velocityX, 0, -max, max, 0, 0);
            setNextMessage(MESSAGE_SCROLL);
            return true;
        }
    };

    public RulerViewScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Decelerating: fast at first, slow at the end.
                t -= 1f;
                return t * t * t + 1f;
            }
        });
    }

    /**
     * Animates a scroll that reports a total of -distance through onScroll.
     *
     * @param time duration in ms; 0 uses the default
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollX = 0;
        scroller.startScroll(0, 0, distance, 0, time != 0 ? time : SCROLLING_DURATION);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    /**
     * Feeds a touch event of the ruler. Down stops any running scroll, moves scroll by the finger's
     * movement, and lifting the finger without a fling snaps to a tick.
     *
     * @return always true, so the view keeps receiving the gesture
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                scroller.forceFinished(true);
                clearMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                int distanceX = (int) (event.getX() - lastTouchedX);
                if (distanceX != 0) {
                    startScrolling();
                    listener.onScroll(distanceX);
                    lastTouchedX = event.getX();
                }
                break;
            default:
                break;
        }
        if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    private void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Lets the ruler start a snap scroll, then ends scrolling once that (if any) has run.
     */
    private void justify() {
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            // Cleared first: a bounce-back scroll started from onFinished is a new scroll.
            isScrollingPerformed = false;
            listener.onFinished();
        }
    }
}
