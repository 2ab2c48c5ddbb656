package com.selbeto.health.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for lists and the plan start-day picker. Server times are epoch seconds; methods
 * taking a String parse it as a number, so a non-numeric value throws NumberFormatException.
 */
public class DateUtils {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Throws so the class is used only through its static methods.
     */
    public DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Month and day of today plus dayOffset days, e.g. "6月18日".
     */
    public static String getmoutianMD(int dayOffset) {
        return format(dayFromToday(dayOffset).getTime(), "M月d日");
    }

    /**
     * Weekday of today plus dayOffset days, "周一" to "周日".
     */
    public static String getWeek(int dayOffset) {
        return WEEK_NAMES[dayFromToday(dayOffset).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Epoch seconds of 00:00 on today plus dayOffset days, as the training_time of a new plan.
     */
    public static String getTimeForDay(int dayOffset) {
        Calendar cal = dayFromToday(dayOffset);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return String.valueOf(cal.getTimeInMillis() / 1000);
    }

    /**
     * Whole years from birthday to now: the year difference, less one when the birthday has not
     * come yet in now's year.
     */
    public static int getAge(Date birthday, Date now) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar current = Calendar.getInstance();
        current.setTime(now);
        int age = current.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int monthNow = current.get(Calendar.MONTH);
        int monthBirth = birth.get(Calendar.MONTH);
        if (monthNow < monthBirth
                || monthNow == monthBirth && current.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * Epoch milliseconds to "MM月dd日", for the days of a plan.
     */
    public static String getDayForTime(String millis) {
        return format(new Date(Long.parseLong(millis)), "MM月dd日");
    }

    /**
     * Epoch seconds to "yyyy-MM-dd".
     */
    public static String timet(String secs) {
        return formatSeconds(secs, "yyyy-MM-dd");
    }

    /**
     * Epoch seconds to "yyyy/MM/dd".
     */
    public static String timeslash(String secs) {
        return formatSeconds(secs, "yyyy/MM/dd");
    }

    /**
     * Epoch seconds to "yyyy/MM/dd HH:mm".
     */
    public static String timeslashData(String secs) {
        return formatSeconds(secs, "yyyy/MM/dd HH:mm");
    }

    /**
     * Epoch seconds to "yyyy-MM-dd HH:mm".
     */
    public static String dataTwo(String secs) {
        return formatSeconds(secs, "yyyy-MM-dd HH:mm");
    }

    /**
     * Epoch seconds to "yyyy.MM.dd HH:mm:ss".
     */
    public static String dataThree(String secs) {
        return formatSeconds(secs, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * Epoch seconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String times(long secs) {
        return format(new Date(secs * 1000L), "yyyy-MM-dd HH:mm:ss");
    }

    private static String formatSeconds(String secs, String pattern) {
        return format(new Date(Long.parseLong(secs) * 1000L), pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar dayFromToday(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, dayOffset);
        return cal;
    }
}
