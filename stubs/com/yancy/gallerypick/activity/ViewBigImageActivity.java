/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.widget.GalleryImageView;
import com.yancy.gallerypick.widget.HackysViewPager;
import com.yancy.gallerypick.widget.ImageDetailTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a list of images (paths or URLs), one per page, with the page number in
 * a top bar. A tap on an image or the back button closes it. Needs a manifest entry.
 */
public class ViewBigImageActivity extends Activity {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_TITLES = "titles";

    private ArrayList<String> images;
    private ArrayList<String> titles;
    private ImageDetailTopBar topBar;

    /** Opens the viewer on image {@code position} of {@code images}; {@code titles} describe them. */
    public static void startImageList(Context context, int position, List<String> images, List<String> titles) {
        Intent intent = new Intent(context, ViewBigImageActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images == null ? new ArrayList<String>() : new ArrayList<>(images));
        intent.putStringArrayListExtra(EXTRA_TITLES, titles == null ? new ArrayList<String>() : new ArrayList<>(titles));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        titles = getIntent().getStringArrayListExtra(EXTRA_TITLES);
        if (images == null) {
            images = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        HackysViewPager pager = new HackysViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar = new ImageDetailTopBar(this);
        topBar.setBackgroundColor(0x66000000);
        topBar.setMoreOptionsVisible(View.GONE);
        topBar.setOnMoreOptionsListener(new ImageDetailTopBar.OnMoreOptionsListener() {
            @Override
            public void onClickBack(View view) {
                finish();
            }

            @Override
            public void onClick(View view) {
            }
        });
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNum(position);
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        pager.setCurrentItem(position, false);
        showPageNum(position);
    }

    private void showPageNum(int position) {
        topBar.setPageNum(images.isEmpty() ? "" : (position + 1) + " / " + images.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GalleryImageView view = new GalleryImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (titles != null && position < titles.size()) {
                view.setContentDescription(titles.get(position));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ViewBigImageActivity.this).load(images.get(position)).into(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            Glide.with(ViewBigImageActivity.this).clear(view);
        }
    }
}
