/* Stand-in for RCRelativeLayout (com.gcssloop.widget): a small working replacement written for this app; only the members the app calls. */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background and children are clipped to rounded top corners.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final Path clip = new Path();
    private int topLeftRadius;
    private int topRightRadius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // draw() must run even without a background, because it does the clipping.
        setWillNotDraw(false);
    }

    public void setTopLeftRadius(int radius) {
        topLeftRadius = radius;
        updateClip();
    }

    public void setTopRightRadius(int radius) {
        topRightRadius = radius;
        updateClip();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip();
    }

    private void updateClip() {
        clip.reset();
        float l = topLeftRadius;
        float r = topRightRadius;
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{l, l, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (topLeftRadius <= 0 && topRightRadius <= 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
