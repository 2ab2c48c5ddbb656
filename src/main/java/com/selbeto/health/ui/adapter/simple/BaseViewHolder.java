/*
 * Row holder that caches child view lookups by id and passes taps and long presses on the row to
 * an optional item listener, along with the row's layout position.
 */
package com.selbeto.health.ui.adapter.simple;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Lookup cache keyed by view id. A missing id stores null, and get reads that back as absent,
     * so that id is searched again on every call.
     */
    private SparseArray<View> views;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;


    public BaseViewHolder(View itemView,BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        this.mOnItemClickListener=onItemClickListener;
        views = new SparseArray<>();
    }

    public TextView getTextView(int viewId) {
        return retrieveView(viewId);
    }

    public <T extends CheckBox> T getCheckBox(int viewId) {
        return retrieveView(viewId);
    }

    public Button getButton(int viewId) {
        return retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return retrieveView(viewId);
    }

    public <T extends View> T getView(int viewId) {
        return retrieveView(viewId);
    }


    /**
     * The first call for an id runs findViewById and caches the result, so later calls skip the
     * search. Because the cast is unchecked, a wrong type only fails with ClassCastException at
     * the caller.
     */
    protected <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }



    @Override
    public void onClick(View v) {
        // The listener may be null, and then the gesture is ignored.
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v,getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemLongClick(v,getLayoutPosition());
        }
        // Returning true consumes the long press even when there is no listener, so no normal
        // click follows it.
        return true;
    }
}
