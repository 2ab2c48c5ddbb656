/*
 * Shows the photos picked for an order as square cells, plus an add cell at the end while fewer
 * than maxSize are picked. Positions below mDatas.size() are photos and the next one is the add
 * cell, so getItemCount, getItemViewType and onBindViewHolder all follow the list size. This class
 * never changes the data because of a click: taps go to OnItemClickListener, and its owner removes
 * photos through removeItemPosition or swaps the list through refreshData.
 */
package com.selbeto.health.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbeto.health.util.image.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单时添加图片（病例、检查报告）：已选图片带删除按钮，未满 maxSize 张时末尾显示“+”添加格
 */
public class OrderAddPhotoAdapter extends RecyclerView.Adapter<OrderAddPhotoAdapter.PhotoViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;
    private static final int ITEM_MARGIN_DP = 4;
    private static final int DELETE_SIZE_DP = 20;

    private final Context mContext;
    /**
     * The caller's list itself, not a copy: removals show in it, and getDatas hands it back.
     */
    private List<String> mDatas;
    /**
     * With maxSize 0 or less, getItemCount never adds the add cell.
     */
    private final int maxSize;
    private OnItemClickListener onItemClickListener;

    public OrderAddPhotoAdapter(List<String> datas, Context context, int maxSize) {
        // A null list becomes a new empty list, so the other methods never have to null-check
        // mDatas.
        this.mDatas = datas == null ? new ArrayList<String>() : datas;
        this.mContext = context;
        this.maxSize = maxSize;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getDatas() {
        return mDatas;
    }

    /**
     * Shows the given list, which from now on is the adapter's data.
     */
    public void refreshData(List<String> datas) {
        this.mDatas = datas == null ? new ArrayList<String>() : datas;
        notifyDataSetChanged();
    }

    /**
     * The item is also removed from the caller's list, and all cells are redrawn. With maxSize 9,
     * removing one of 9 photos leaves 8 photos plus the add cell, still 9 cells.
     */
    public void removeItemPosition(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Worked case: maxSize 9 with 3 photos gives 4 cells, positions 0 to 2 as photos and
        // position 3 as the add cell; with 9 photos there are 9 cells and no add cell.
        return mDatas.size() < maxSize ? mDatas.size() + 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int margin = GlideUtils.dip2px(context, ITEM_MARGIN_DP);
        // SquareFrameLayout takes its height from its width, so each cell comes out square at
        // whatever width the grid gives it.
        SquareFrameLayout item = new SquareFrameLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);

        ImageView image = null;
        TextView delete = null;
        // Only photo holders get image and delete views; in an add holder both stay null, and
        // binding relies on the view type to keep them apart.
        if (viewType == TYPE_PHOTO) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            int deleteSize = GlideUtils.dip2px(context, DELETE_SIZE_DP);
            delete = new TextView(context);
            delete.setText("×");
            delete.setTextSize(14);
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            // Half-transparent black (alpha 0x80) so the photo shows through behind the ×.
            delete.setBackgroundColor(0x80000000);
            item.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.RIGHT));
        } else {
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(0xFFB3B3B3);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFF2F2F2);
            item.addView(add, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return new PhotoViewHolder(item, image, delete);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        // The add cell only needs its click listener; returning here keeps the null image and
        // delete fields of its holder from being used.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddClick();
                    }
                }
            });
            return;
        }
        GlideUtils.loadImage(mContext, mDatas.get(position), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so after removals it still
                // names the tapped photo; NO_POSITION means the cell is no longer in the adapter's
                // data, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The adapter's own list is passed, not a copy.
                    onItemClickListener.onItemOnClick(position, mDatas);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.ondeleteClick(position);
                }
            }
        });
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView delete;

        PhotoViewHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    /**
     * As tall as it is wide.
     */
    static class SquareFrameLayout extends FrameLayout {

        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for both dimensions, so the frame and its match-parent
            // children are measured as a square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {

        /**
         * 点击“+”添加图片
         */
        void onAddClick();

        /**
         * 点击图片上的删除按钮
         */
        void ondeleteClick(int position);

        /**
         * 点击图片查看大图
         */
        void onItemOnClick(int position, List<String> list);
    }
}
