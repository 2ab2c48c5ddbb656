package com.selbeto.health.ui.view.blurbehind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Blurred copy of the current screen used as the background of the next activity: execute()
 * takes a screenshot of the activity's decor view and blurs it off the main thread, then the
 * started activity calls setBackground() in its onCreate. withAlpha and withFilterColor style
 * that background.
 */
public class BlurBehind {

    /**
     * The screenshot is shrunk by this factor before blurring: faster, and the blur looks wider.
     */
    private static final int SCALE_DOWN = 4;
    private static final int BLUR_RADIUS = 6;
    private static final int BLUR_PASSES = 3;
    private static final int DEFAULT_ALPHA = 100;
    private static final int NO_FILTER = -1;

    private static BlurBehind instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap blurred;
    private int alpha = DEFAULT_ALPHA;
    private int filterColor = NO_FILTER;

    private BlurBehind() {
    }

    public static synchronized BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    /**
     * Screenshots and blurs the activity, then calls the listener on the main thread. Must be
     * called on the main thread. If the window has no size yet, no background is kept and the
     * listener is still called.
     */
    public void execute(Activity activity, final OnBlurCompleteListener listener) {
        View decorView = activity.getWindow().getDecorView();
        final int width = decorView.getWidth();
        final int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            blurred = null;
            listener.onBlurComplete();
            return;
        }
        final Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(screenshot));
        new Thread(new Runnable() {
            @Override
            public void run() {
                int w = Math.max(1, width / SCALE_DOWN);
                int h = Math.max(1, height / SCALE_DOWN);
                Bitmap small = Bitmap.createScaledBitmap(screenshot, w, h, true);
                if (small != screenshot) {
                    screenshot.recycle();
                }
                final Bitmap result = blur(small, BLUR_RADIUS);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        blurred = result;
                        listener.onBlurComplete();
                    }
                });
            }
        }, "blur-behind").start();
    }

    /**
     * Alpha (0-255) of the blurred background.
     */
    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Colour laid over the blurred background where it is transparent (DST_ATOP).
     */
    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    /**
     * Makes the last blurred screenshot the activity's window background; does nothing when there
     * is none.
     */
    public void setBackground(Activity activity) {
        if (blurred == null || blurred.isRecycled()) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), blurred);
        drawable.setAlpha(alpha);
        if (filterColor != NO_FILTER) {
            drawable.setColorFilter(filterColor, PorterDuff.Mode.DST_ATOP);
        }
        activity.getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * Three passes of a horizontal and a vertical box blur, which together come close to a
     * Gaussian blur. Colours are blurred and each pixel keeps its alpha.
     */
    private static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box blur pass from src into dst, along rows (horizontal) or along columns. Each output
     * pixel is the mean of the 2 * radius + 1 pixels around it; pixels past the edge repeat the
     * edge pixel. Running sums keep it linear in the image size.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int last = length - 1;
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            for (int k = -radius; k <= radius; k++) {
                int c = src[start + clamp(k, last) * step];
                sumR += (c >> 16) & 0xff;
                sumG += (c >> 8) & 0xff;
                sumB += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                int index = start + i * step;
                dst[index] = (src[index] & 0xff000000)
                        | ((sumR / window) << 16) | ((sumG / window) << 8) | (sumB / window);
                int out = src[start + clamp(i - radius, last) * step];
                int in = src[start + clamp(i + radius + 1, last) * step];
                sumR += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sumG += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sumB += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int last) {
        return i < 0 ? 0 : (i > last ? last : i);
    }
}
