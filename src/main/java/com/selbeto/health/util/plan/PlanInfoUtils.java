package com.selbeto.health.util.plan;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeto.health.R;

/**
 * Decorations shared by the day rows of the plan schedule.
 */
public class PlanInfoUtils {

    /**
     * Day status: the session was done.
     */
    private static final int STATUS_FINISHED = 1;
    /**
     * Clock status: the day is today or already past.
     */
    private static final int CLOCK_REACHED = 1;

    private static final int COLOR_GREY = Color.parseColor("#BBBBBB");

    /**
     * Throws so the class is used only through its static methods.
     */
    public PlanInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Tints the clock: theme colour for today and past days (1), grey for days still to come (0).
     */
    public static void showClockImgOfStatus(ImageView ivTime, int status) {
        int color = status == CLOCK_REACHED
                ? ContextCompat.getColor(ivTime.getContext(), R.color.main_theme_color)
                : COLOR_GREY;
        ivTime.setColorFilter(color);
    }

    /**
     * "已完成" in the theme colour when the day's session was done (1), else grey "未完成".
     */
    public static void showTextOfStatus(TextView tvFinish, int status) {
        if (status == STATUS_FINISHED) {
            tvFinish.setText("已完成");
            tvFinish.setTextColor(ContextCompat.getColor(tvFinish.getContext(), R.color.main_theme_color));
        } else {
            tvFinish.setText("未完成");
            tvFinish.setTextColor(COLOR_GREY);
        }
    }

    /**
     * A lock over the cover while the session is locked (isLock != 0), else the play mark.
     */
    public static void showBlockCover(ImageView ivCover, int isLock) {
        if (isLock != 0) {
            ivCover.setImageResource(android.R.drawable.ic_lock_lock);
        } else {
            ivCover.setImageResource(android.R.drawable.ic_media_play);
        }
    }
}
