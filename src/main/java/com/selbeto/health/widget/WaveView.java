package com.selbeto.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple drawn behind a round button: after start(), a new circle leaves the centre every
 * CREATE_INTERVAL ms, grows to the view's edge over DURATION ms and fades out as it grows. The
 * ripples pause while the view is out of the window and resume when it is attached again.
 */
public class WaveView extends View {

    private static final long DURATION = 2400;
    private static final long CREATE_INTERVAL = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Interpolator mInterpolator = new DecelerateInterpolator();
    private final List<Long> mCircleStartTimes = new ArrayList<>();
    private final int mColor = Color.parseColor("#0eb770");
    private boolean mStarted;

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            mCircleStartTimes.add(System.currentTimeMillis());
            invalidate();
            postDelayed(this, CREATE_INTERVAL);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts the ripples; does nothing if they are already running.
     */
    public void start() {
        if (!mStarted) {
            mStarted = true;
            // Before attachment, onAttachedToWindow starts them.
            if (isAttachedToWindow()) {
                post(mCreateCircle);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            post(mCreateCircle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCreateCircle);
        mCircleStartTimes.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mCircleStartTimes.iterator();
        while (iterator.hasNext()) {
            long startTime = iterator.next();
            float fraction = (now - startTime) / (float) DURATION;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float radius = maxRadius * mInterpolator.getInterpolation(fraction);
            mPaint.setColor(mColor);
            mPaint.setAlpha((int) (Color.alpha(mColor) * (1f - fraction)));
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        if (!mCircleStartTimes.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
