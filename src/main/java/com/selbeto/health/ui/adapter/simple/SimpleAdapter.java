/*
 * Fixes the base adapter's holder type to BaseViewHolder, so subclasses only supply the item type,
 * a layout id and optional data.
 */
package com.selbeto.health.ui.adapter.simple;

import android.content.Context;

import java.util.List;

public abstract class SimpleAdapter<T> extends BaseAdapter<T,BaseViewHolder> {

    public SimpleAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SimpleAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

}
