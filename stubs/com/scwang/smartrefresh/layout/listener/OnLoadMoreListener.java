/* Stand-in for OnLoadMoreListener (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user releases a pull-up far enough to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
