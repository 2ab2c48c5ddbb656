package com.selbeto.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height follows its width at 4:3 (height:width), the shape of a portrait
 * camera picture, so the preview frame and the photo shown in it keep the camera's proportions on
 * any screen width.
 */
public class AutoHWRelativeLayout extends RelativeLayout {

    private static final float HEIGHT_TO_WIDTH = 4f / 3f;

    public AutoHWRelativeLayout(Context context) {
        super(context);
    }

    public AutoHWRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHWRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * HEIGHT_TO_WIDTH);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
