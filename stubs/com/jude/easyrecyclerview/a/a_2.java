/* Stand-in for BaseViewHolder (com.jude.easyrecyclerview, obfuscated a.a_2): a small working replacement written for this app; only the members the app calls. */
package com.jude.easyrecyclerview.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holder whose row is inflated from a layout into the parent's context; the adapter binds it
 * through setData.
 */
public abstract class a_2<T> extends RecyclerView.ViewHolder {

    public a_2(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void setData(T data);

    public Context getContext() {
        return itemView.getContext();
    }
}
