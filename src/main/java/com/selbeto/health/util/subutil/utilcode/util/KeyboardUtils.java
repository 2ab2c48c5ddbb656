/*
 * Shows and hides the soft keyboard through the activity's InputMethodManager, and uses the
 * window's decor view when no view has focus.
 */
package com.selbeto.health.util.subutil.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shows the keyboard for the activity's focused view, or its decor view when nothing has
     * focus.
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service both methods return and do nothing.
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
            // The decor view is made focusable and focused first, because the input method shows
            // only for a focused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, not only until focus
        // moves.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard of the activity's window.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        // Hiding needs only the window token, which every view of the window shares, so the decor
        // view is not given focus here.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
