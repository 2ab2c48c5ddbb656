package com.selbeto.health.ui.adapter.pinne;

import android.graphics.Rect;

/**
 * Exposes the pinned header's adapter position and its bounds within the RecyclerView.
 */
public interface IPinnedHeaderDecoration {

    /**
     * Return the current pinned item position
     *
     * @return int
     */
    int getPinnedHeaderPosition();

    /**
     * Returns the position and size of the header, the top, right, bottom represents just the monitor relative to this android.support.v7.widget.RecyclerView coordinates
     *
     * @return Rect
     */
    Rect getPinnedHeaderRect();
}
