package com.selbeto.health.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given size between consecutive cards of a vertical list (above every item
 * but the first).
 */
public class CardItemSapce extends RecyclerView.ItemDecoration {

    private final int space;

    public CardItemSapce(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
