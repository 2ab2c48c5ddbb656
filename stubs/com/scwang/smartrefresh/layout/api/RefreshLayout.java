/* Stand-in for RefreshLayout (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners see it. The app only receives it as a parameter.
 */
public interface RefreshLayout {
}
