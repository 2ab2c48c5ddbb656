package com.selbeto.health.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.b.e;
import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.widget.CollapsingTitleBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small helpers shared by the screens: device id, title bars, bitmap and key files, navigation
 * bar height.
 */
public class LLUtils {

    /**
     * Throws so the class is used only through its static methods.
     */
    public LLUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * A stable id of this device: the MD5 (upper-case hex) of ANDROID_ID and the hardware fields
     * of Build. Repeated calls give the same value.
     */
    public static String getUniqueId2(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String source = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * The title bar's left (back) control finishes the activity.
     */
    public static void setBarLeftBack(final Activity activity, TitleBarView titleBar) {
        titleBar.a(Gravity.LEFT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * For a title bar pinned over a collapsing header (the screen draws under the status bar).
     * While the AppBarLayout collapses, the title bar's background fades in from transparent to
     * barColor and its back control blends from white to black, following the header title. From
     * half collapsed on, the status bar has dark icons; before that light ones.
     */
    public static void statusColorAndBackWhiteToBlack(final Activity activity, AppBarLayout appBarLayout,
                                                      final CollapsingTitleBarLayout collapsingLayout,
                                                      final TitleBarView titleBar, @ColorInt final int barColor) {
        applyCollapseFraction(activity, titleBar, barColor, 0f);
        e.b(activity);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private boolean lightStatusBar;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Same range as the header title: full height down to the pinned bar's height.
                int range = collapsingLayout.getHeight() - collapsingLayout.getMinimumHeight();
                float fraction = range > 0 ? Math.max(0f, Math.min(1f, -verticalOffset / (float) range)) : 0f;
                applyCollapseFraction(activity, titleBar, barColor, fraction);
                boolean light = fraction >= 0.5f;
                if (light != lightStatusBar) {
                    lightStatusBar = light;
                    if (light) {
                        e.a(activity);
                    } else {
                        e.b(activity);
                    }
                }
            }
        });
    }

    private static void applyCollapseFraction(Activity activity, TitleBarView titleBar, int barColor, float fraction) {
        int alpha = Math.round(Color.alpha(barColor) * fraction);
        titleBar.setBackgroundColor((barColor & 0x00ffffff) | (alpha << 24));
        tint(titleBar.a(Gravity.LEFT), blend(Color.WHITE, Color.BLACK, fraction));
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(color);
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
            for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        return Color.argb(
                Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                Math.round(Color.red(from) * inverse + Color.red(to) * ratio),
                Math.round(Color.green(from) * inverse + Color.green(to) * ratio),
                Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    /**
     * Writes the bitmap to path, as PNG when the name ends with ".png" and otherwise as JPEG at
     * quality 100, creating the parent folder. Returns the file, or null when writing fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            if (!bitmap.compress(format, 100, os)) {
                return null;
            }
            os.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] readInputStream(InputStream inStream) throws IOException {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } finally {
            inStream.close();
        }
    }

    /**
     * Writes the HLS AES-128 key to dir/app.key and the ffmpeg key info file dir/app.keyinfo
     * (line 1: the key URI written into the playlist, line 2: the key file ffmpeg reads; both the
     * local key path), and returns the key info file's path for the HLS muxer. Returns null when
     * the files cannot be written.
     */
    public static String generateKeyFile(String dir, byte[] key) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File keyFile = new File(folder, "app.key");
        File keyInfoFile = new File(folder, "app.keyinfo");
        try {
            write(keyFile, key);
            String keyPath = keyFile.getAbsolutePath();
            write(keyInfoFile, (keyPath + "\n" + keyPath + "\n").getBytes("UTF-8"));
            return keyInfoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            os.write(data);
        } finally {
            os.close();
        }
    }

    /**
     * Height in px of the on-screen navigation bar: the real display height minus the height
     * available to apps; 0 without one.
     */
    public static int getVirtualBarHeigh(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
