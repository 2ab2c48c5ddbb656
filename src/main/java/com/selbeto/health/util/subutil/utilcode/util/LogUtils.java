/*
 * Logs at error level and uses as the tag the simple name of the class that called e, read from
 * the current stack trace.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import android.util.Log;

/**
 * Logging with the calling class as the tag.
 */
public final class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void e(Object contents) {
        // String.valueOf turns null into "null", so a null message is logged rather than throwing.
        Log.e(callerTag(), String.valueOf(contents));
    }

    private static String callerTag() {
        // [0] is callerTag, [1] is e, [2] is the caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // A fixed tag is used when the stack is too short to reach the caller.
        if (stack.length < 3) {
            return "LogUtils";
        }
        String className = stack[2].getClassName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        // For a name such as Outer$1 only "Outer" is kept; inner > 0 leaves a name that starts
        // with $ whole.
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
