/*
 * Formats a millisecond duration as minutes:seconds, adding hours only when nonzero. For example
 * 65000 gives "01:05", and 3725000 gives " 1:02:05", with the hour padded by a space.
 */
package com.selbeto.health.util;

import android.annotation.SuppressLint;

public class TimeUtils {

    @SuppressLint("DefaultLocale")
    public static String formatDuration( int duration) {
        int seconds = duration / 1000;

        int secondsDisplay = seconds % 60;

        seconds = seconds / 60;

        int minutes = seconds % 60;

        int hours = seconds / 60;

        if( hours != 0 ) {
            return String.format("%2d:%02d:%02d", hours, minutes, secondsDisplay);
        } else {
            return String.format("%02d:%02d", minutes, secondsDisplay);
        }
    }
}
