package com.selbeto.health.util.subutil.utilcode.util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks.
 */
public final class StringUtils {

    /**
     * Mainland China mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * True for null, "" and whitespace only.
     */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isListBlank(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when the whole string is a mainland mobile number such as "13812345678" (no spaces).
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Removes leading and trailing whitespace; null stays null.
     */
    public static CharSequence trim(CharSequence s) {
        if (s == null) {
            return null;
        }
        int start = 0;
        int end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.subSequence(start, end);
    }

    /**
     * null becomes ""; anything else is returned as is.
     */
    public static String isNullTurnEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * null, blank and "null" become "0"; anything else is returned as is.
     */
    public static String isNullStringTo0(String s) {
        return isTrimEmpty(s) || "null".equals(s) ? "0" : s;
    }
}
