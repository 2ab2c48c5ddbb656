/* Stand-in for TagFlowLayout (com.zhy.view.flowlayout): a small working replacement written for this app; only the members the app calls. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A FlowLayout filled from a TagAdapter. Tapping a tag selects or unselects it (the tag view gets
 * the selected state); with a limit of one a tap moves the selection, with a larger limit taps past
 * it are ignored. Each change reports the whole selection, in position order.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /** The select listener under its obfuscated name. */
    public interface a_2 extends OnSelectListener {
    }

    private final TreeSet<Integer> selected = new TreeSet<Integer>();
    private int maxSelectCount = -1;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
    }

    /** Largest number of selected tags; a value below 1 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        if (count > 0 && selected.size() > count) {
            for (Integer position : selected) {
                getChildAt(position).setSelected(false);
            }
            selected.clear();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    private void toggle(int position) {
        if (selected.remove(position)) {
            getChildAt(position).setSelected(false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            getChildAt(selected.pollFirst()).setSelected(false);
            select(position);
        } else if (maxSelectCount < 1 || selected.size() < maxSelectCount) {
            select(position);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new TreeSet<Integer>(selected));
        }
    }

    private void select(int position) {
        selected.add(position);
        getChildAt(position).setSelected(true);
    }
}
