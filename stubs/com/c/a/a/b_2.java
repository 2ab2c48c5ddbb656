/* Stand-in for CustomPopWindow (com.example.zhouwei.library, obfuscated as com.c.a.a): a small working replacement written for this app; only the members the app calls. */
package com.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by {@link a_2}. While it shows, the screen behind can be darkened.
 */
public class b_2 {

    private final PopupWindow popupWindow;
    private final Activity activity;
    private final boolean darken;
    private final float darkAlpha;
    private ColorDrawable dim;

    private b_2(a_2 builder) {
        View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        popupWindow = new PopupWindow(content, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        activity = findActivity(builder.context);
        darken = builder.darken;
        darkAlpha = builder.darkAlpha;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                undim();
            }
        });
    }

    /** Shows the window below {@code anchor}, moved by the given offsets. */
    public b_2 a(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        if (darken && activity != null && dim == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, decor.getWidth(), decor.getHeight());
            dim.setAlpha((int) (255 * (1f - Math.max(0f, Math.min(1f, darkAlpha)))));
            decor.getOverlay().add(dim);
        }
        return this;
    }

    /** The underlying PopupWindow. */
    public PopupWindow d() {
        return popupWindow;
    }

    /** Closes the window. */
    public void c() {
        popupWindow.dismiss();
    }

    private void undim() {
        if (dim != null && activity != null) {
            activity.getWindow().getDecorView().getOverlay().remove(dim);
            dim = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Builder of {@link b_2}. */
    public static class a_2 {
        private final Context context;
        private int layoutRes;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean darken;
        private float darkAlpha = 0.7f;

        public a_2(Context context) {
            this.context = context;
        }

        /** Layout of the window's content. */
        public a_2 a(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Width and height in pixels, or a ViewGroup.LayoutParams constant. */
        public a_2 a(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Whether the screen behind is darkened while the window shows. */
        public a_2 f(boolean darken) {
            this.darken = darken;
            return this;
        }

        /** Brightness left behind the window, from 0 (black) to 1 (unchanged). */
        public a_2 a(float darkAlpha) {
            this.darkAlpha = darkAlpha;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
