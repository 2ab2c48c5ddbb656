/*
 * Shows a list of picture URLs as square, center-cropped thumbnails and opens the full-screen
 * viewer on a tap. onCreateViewHolder builds each cell in code as a SquareImageView with a margin.
 * onBindViewHolder loads the URL through GlideUtils and wires the click. The viewer receives a
 * copy of the whole list plus the tapped position. A cell's size comes from the width the list
 * gives it, or else from the screen width divided by the span count.
 */
package com.selbeto.health.ui.adapter.picture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbeto.health.ui.activity.camera.ViewBigPhotoActivity;
import com.selbeto.health.util.image.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表（病例、体态照片），每格一张正方形缩略图，点击查看大图
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    /**
     * Gap around each picture, in dp.
     */
    private static final int ITEM_MARGIN_DP = 4;

    private final Context mContext;
    /**
     * Kept as given, not copied; a null list becomes an empty one, so getItemCount returns 0.
     */
    private final List<String> mDatas;
    /**
     * Columns of the grid; sizes a picture when the list does not give it a width.
     */
    private final int spanCount;

    public PictureAdapter(Context context, List<String> datas) {
        // Defaults to three columns.
        this(context, datas, 3);
    }

    public PictureAdapter(Context context, List<String> datas, int spanCount) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<String>() : datas;
        this.spanCount = spanCount;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(parent.getContext(), spanCount);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The margin applies on all four sides, so two neighbouring thumbnails sit 8 dp apart.
        int margin = GlideUtils.dip2px(parent.getContext(), ITEM_MARGIN_DP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        return new PictureViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, int position) {
        GlideUtils.loadImage(mContext, mDatas.get(position), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer needs ArrayList instances.
                ArrayList<String> urls = new ArrayList<>(mDatas);
                // getAdapterPosition is read at tap time, so it follows any moves made since the
                // row was bound; the same copied list goes as both list arguments.
                ViewBigPhotoActivity.startImageList(mContext, holder.getAdapterPosition(), urls, urls);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        PictureViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }

    /**
     * As tall as it is wide. Without a width from the list it takes a share of the screen width.
     */
    static class SquareImageView extends ImageView {

        private final int spanCount;

        SquareImageView(Context context, int spanCount) {
            super(context);
            this.spanCount = spanCount;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                // With no width constraint, a 1080 px screen and spanCount 3 give 360 px squares;
                // Math.max stops a span count of 0 from dividing by zero.
                width = getResources().getDisplayMetrics().widthPixels / Math.max(1, spanCount);
            } else {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            // Height is always set to the width, so heightMeasureSpec is ignored.
            setMeasuredDimension(width, width);
        }
    }
}
