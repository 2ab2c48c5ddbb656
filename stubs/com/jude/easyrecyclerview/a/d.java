/* Stand-in for RecyclerArrayAdapter (com.jude.easyrecyclerview, obfuscated a.d): a small working replacement written for this app; only the members the app calls. */
package com.jude.easyrecyclerview.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of a list. Subclasses create the holders; binding hands
 * each holder its item through setData.
 */
public abstract class d<T> extends RecyclerView.Adapter<a_2> {

    /** Item click listener (obfuscated name of OnItemClickListener). */
    public interface d_2 {
        void onItemClick(int position);
    }

    private final List<T> objects;
    private d_2 itemClickListener;

    public d(Context context, List<T> objects) {
        this.objects = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
    }

    public abstract a_2 OnCreateViewHolder(ViewGroup parent, int viewType);

    public void OnBindViewHolder(a_2 holder, int position) {
        holder.setData(getItem(position));
    }

    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return objects;
    }

    public int getCount() {
        return objects.size();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = objects.size();
        objects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    /** Clicks on rows created after this call report their adapter position. */
    public void setOnItemClickListener(d_2 listener) {
        itemClickListener = listener;
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        final a_2 holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(a_2 holder, int position) {
        OnBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
