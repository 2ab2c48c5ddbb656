/*
 * Image view that wraps every drawable passed to setImageDrawable in a HighlightDrawable and
 * clears its background resource first. Its setMargins override does nothing.
 */
package com.selbeto.health.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 继承自 ImageView, 设置的图片会被包装为 HighlightDrawable
 *
 */
public class HighlightImageView extends ImageView {

    @SuppressWarnings("UnusedDeclaration")
    public HighlightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightImageView(Context context) {
        super(context);
    }

    // 空实现，不改变边距
    public void setMargins(int left, int top, int right, int bottom) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Drops any background resource each time an image is set, so only the wrapped drawable is
        // shown.
        setBackgroundResource(0);
        super.setImageDrawable(new HighlightDrawable(drawable));
    }
}
