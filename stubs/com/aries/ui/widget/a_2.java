/* Stand-in for the base dialog of AriesHoo UIWidget (com.aries.ui.widget.a_2, obfuscated): a small working replacement written for this app; only the members the app calls. */
package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/** A title-less dialog on a transparent window; subclasses build their content in code. */
public class a_2 extends Dialog {

    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** How dark the screen behind the dialog gets, from 0 (clear) to 1 (black). */
    protected void setDimAmount(float dimAmount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(Math.max(0f, Math.min(1f, dimAmount)));
        }
    }

    /** Sets the window's width and gravity on the screen. */
    protected void setWindowLayout(int width, int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
        }
    }

    protected static int dpToPx(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()));
    }
}
