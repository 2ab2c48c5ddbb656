/*
 * Static helpers that hide a view, freeing its layout space, or show it again.
 */
package com.selbeto.health.widget;

import android.view.View;

/**
 * Visibility shortcuts.
 */
public class ViewUtils {

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
