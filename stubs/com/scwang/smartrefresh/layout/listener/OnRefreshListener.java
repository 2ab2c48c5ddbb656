/* Stand-in for OnRefreshListener (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user releases a pull-down far enough to start a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
