package com.selbeto.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Thin horizontal progress bar split into stages. Each stage takes a share of the width in
 * proportion to its weight and is drawn in its own colour (colour 0 leaves it blank), with a
 * small gap between stages. The part up to progress / maxProgress is drawn over the stages in the
 * progress colour, keeping the gaps.
 */
public class MultistageProgress extends View {

    private static final int DEFAULT_TRACK_COLOR = Color.parseColor("#a9a9a9");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxProgress = 100;
    private int mProgress;
    private int mProgressColor = Color.parseColor("#0eb770");
    private int[] mColors;
    private float[] mWeights;
    private final float mGap;

    public MultistageProgress(Context context) {
        this(context, null);
    }

    public MultistageProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultistageProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        mProgressColor = progressColor;
        invalidate();
    }

    /**
     * @param colors  one colour per stage
     * @param weights one relative length per stage, same order as colors
     */
    public void setColors(int[] colors, float[] weights) {
        mColors = colors;
        mWeights = weights;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }

        drawStages(canvas, left, top, right, bottom, 0);

        if (mMaxProgress > 0 && mProgress > 0) {
            float fraction = Math.min(1f, mProgress / (float) mMaxProgress);
            canvas.save();
            canvas.clipRect(left, top, left + (right - left) * fraction, bottom);
            drawStages(canvas, left, top, right, bottom, mProgressColor);
            canvas.restore();
        }
    }

    /**
     * Draws every stage, in its own colour when overrideColor is 0, else in overrideColor. Without
     * stages the whole bar is one stage.
     */
    private void drawStages(Canvas canvas, float left, float top, float right, float bottom, int overrideColor) {
        float totalWeight = 0;
        if (mColors != null && mWeights != null) {
            for (int i = 0; i < Math.min(mColors.length, mWeights.length); i++) {
                totalWeight += Math.max(0f, mWeights[i]);
            }
        }
        if (totalWeight <= 0) {
            mPaint.setColor(overrideColor != 0 ? overrideColor : DEFAULT_TRACK_COLOR);
            canvas.drawRect(left, top, right, bottom, mPaint);
            return;
        }

        float width = right - left;
        float x = left;
        for (int i = 0; i < Math.min(mColors.length, mWeights.length); i++) {
            float stageWidth = width * Math.max(0f, mWeights[i]) / totalWeight;
            if (stageWidth > 0 && mColors[i] != 0) {
                // Stages too short for a gap are drawn whole.
                float gap = stageWidth > mGap * 2 ? mGap : 0;
                mPaint.setColor(overrideColor != 0 ? overrideColor : mColors[i]);
                canvas.drawRect(x, top, x + stageWidth - gap, bottom, mPaint);
            }
            x += stageWidth;
        }
    }
}
