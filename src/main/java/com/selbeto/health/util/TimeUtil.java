/*
 * Turns millisecond or second timestamps into an English year, abbreviated month and day for
 * calendar display, and formats the current time with a given pattern. The String overload parses
 * seconds, scales them to milliseconds and delegates to the long overload, which formats the time
 * and splits the text on colons.
 */
package com.selbeto.health.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 获取当前时间的秒数
     * */
    public static long getCurrentSeconds(){
        return System.currentTimeMillis() / 1000;
    }

    /**
     * getCalendarShowTime（根据发布时间显示对应的样式）
     *
     * @param time
     * @return String[]
     */
    public static String[] getCalendarShowTime (long time) {
        // With Locale.ENGLISH and the pattern yyyy:MMM:d, the fifth of March splits into the year,
        // "Mar" and "5", with no leading zero on the day.
        final String showTime = new SimpleDateFormat(
                "yyyy:MMM:d" , Locale.ENGLISH)
                .format(new Date(time));

        try {
            String[] tempTimes = showTime.split(":");
            if (tempTimes != null && tempTimes.length >= 3) {
                return tempTimes;
            }
            return tempTimes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * getCalendarShowTime（根据发布时间显示对应的样式）
     *
     * @param time Unix时间戳
     * @return String[] 结果数组：<br>
     * result[0] 年份<br>
     * result[1] 月份<br>
     * result[2] 月份中某天 <br>
     */
    public static String[] getCalendarShowTime(String time) {
        try {
            // Long.valueOf throws NumberFormatException for text such as "abc" or a null string,
            // and the method then returns null.
            long timestamp = Long.valueOf(time);

            Calendar cal = Calendar.getInstance();

            // The input is in seconds, so it is scaled to milliseconds; for example "60" becomes
            // 60000.
            cal.setTimeInMillis(timestamp * 1000);

            return getCalendarShowTime(cal.getTimeInMillis());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前日期
     *
     * @param dateFormat "yyyy-m-d"
     */
    public static String getDate(String dateFormat) {
        // The pattern goes to SimpleDateFormat unchanged, so an invalid one throws
        // IllegalArgumentException.
        String date = new SimpleDateFormat(dateFormat, Locale.ENGLISH).format(new Date());
        return date;
    }

}
