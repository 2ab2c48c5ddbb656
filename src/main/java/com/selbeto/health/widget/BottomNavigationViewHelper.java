package com.selbeto.health.widget;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

/**
 * Helpers for the support library's BottomNavigationView.
 */
public class BottomNavigationViewHelper {

    /**
     * Turns off shifting mode, in which a bar with more than three items enlarges the selected
     * item and hides the other labels: every item then keeps the same width and shows its label.
     * Uses the label-visibility API of support-design 28.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (child instanceof BottomNavigationItemView) {
                BottomNavigationItemView item = (BottomNavigationItemView) child;
                item.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
                item.setShifting(false);
                // Re-applies the checked state so the item redraws with the new mode.
                if (item.getItemData() != null) {
                    item.setChecked(item.getItemData().isChecked());
                }
            }
        }
    }
}
