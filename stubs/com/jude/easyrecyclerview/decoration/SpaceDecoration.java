/* Stand-in for SpaceDecoration (com.jude.easyrecyclerview): a small working replacement written for this app; only the members the app calls. */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even empty space between rows and between columns of a linear or grid list. The edge flag adds
 * the space on the two outer sides across the scroll direction, the start flag adds it before the
 * first row and after the last one.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    /** Kept for the caller; the adapters here have no header or footer rows, so it changes nothing. */
    private boolean paddingHeaderFooter;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    /** Space on the outer sides across the scroll direction. */
    public void a(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    /** Space before the first row and after the last row. */
    public void b(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    /** Space around header and footer rows. */
    public void c(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
            return;
        }
        int last = parent.getAdapter().getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean vertical = true;
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = position;
        int lastRow = last;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(last, spanCount);
        }
        if (manager instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        int sideStart;
        int sideEnd;
        if (paddingEdgeSide) {
            sideStart = space - spanIndex * space / spanCount;
            sideEnd = (spanIndex + spanSize) * space / spanCount;
        } else {
            sideStart = spanIndex * space / spanCount;
            sideEnd = space - (spanIndex + spanSize) * space / spanCount;
        }
        int before = row == 0 && paddingStart ? space : 0;
        int after = row < lastRow || paddingStart ? space : 0;
        if (vertical) {
            outRect.set(sideStart, before, sideEnd, after);
        } else {
            outRect.set(before, sideStart, after, sideEnd);
        }
    }
}
