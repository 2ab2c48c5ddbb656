package com.selbeto.health.ui.adapter.simple;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter: keeps the item list, inflates layoutResId for every row and
 * hands each row and its item to convert. Row clicks go to the OnItemClickListener through
 * BaseViewHolder.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * The given list is kept, not copied, so later appends through loadMoreData also show in the
     * caller's list. A null list starts the adapter empty.
     */
    public BaseAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one item onto its row.
     */
    protected abstract void convert(VH holder, T item);

    /**
     * The listener is handed to the holders as they are created, so set it before the list is
     * first laid out.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return (VH) new BaseViewHolder(itemView, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Uses the given list itself as the adapter's data and redraws all rows.
     */
    public void setDatas(List<T> list) {
        this.datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of the given list and redraws all rows; null empties the list.
     */
    public void refreshData(List<T> list) {
        List<T> fresh = new ArrayList<>();
        if (list != null) {
            fresh.addAll(list);
        }
        this.datas = fresh;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of items after the current ones; null or empty adds nothing.
     */
    public void loadMoreData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Removes all items and redraws.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }
}
