/*
 * Dims the button to 60% opacity while it is pressed and restores full opacity once it is
 * released, checking the pressed state on every drawable-state change.
 */
package com.selbeto.health.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that dims while pressed, so a tap is visible whatever its background.
 */
public class HightLightButton extends AppCompatButton {

    private static final float PRESSED_ALPHA = 0.6f;

    public HightLightButton(Context context) {
        super(context);
    }

    public HightLightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HightLightButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs on every state change, so a release also sets alpha back to 1, and any alpha
        // set elsewhere is overwritten here.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
