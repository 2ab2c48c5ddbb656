package com.selbeto.health.widget.imageview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps a drawable and darkens it while its view is pressed or focused, so an image without its
 * own selector still reacts to touch. The wrapped drawable may be null; nothing is drawn then.
 */
public class HighlightDrawable extends Drawable implements Drawable.Callback {

    /** Black at 25%, laid over the image's own pixels only. */
    private static final int HIGHLIGHT_COLOR = 0x40000000;

    private final Drawable mDrawable;
    private final ColorFilter mHighlightFilter = new PorterDuffColorFilter(HIGHLIGHT_COLOR, PorterDuff.Mode.SRC_ATOP);
    /** The filter set from outside (e.g. the ImageView's), restored when the highlight ends. */
    private ColorFilter mColorFilter;
    private boolean mHighlighted;

    public HighlightDrawable(Drawable drawable) {
        // Mutated so the filter does not reach other users of the same resource.
        mDrawable = drawable != null ? drawable.mutate() : null;
        if (mDrawable != null) {
            mDrawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = mDrawable != null && mDrawable.setState(state);
        boolean highlighted = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused) {
                highlighted = true;
                break;
            }
        }
        if (highlighted != mHighlighted) {
            mHighlighted = highlighted;
            if (mDrawable != null) {
                mDrawable.setColorFilter(highlighted ? mHighlightFilter : mColorFilter);
            }
            changed = true;
        }
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    protected boolean onLevelChange(int level) {
        return mDrawable != null && mDrawable.setLevel(level);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (mDrawable != null) {
            changed |= mDrawable.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // While highlighted the highlight filter stays; this one applies once it ends.
        mColorFilter = colorFilter;
        if (mDrawable != null && !mHighlighted) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return mDrawable != null ? mDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
