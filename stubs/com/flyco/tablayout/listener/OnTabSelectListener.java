/* Stand-in for OnTabSelectListener (com.flyco.tablayout): a small working replacement written for this app; only the members the app calls. */
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: a new one (select) or the current one (reselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
