/*
 * Pages a fixed list of caller-supplied ImageViews in a ViewPager. instantiateItem attaches the
 * view at a position and returns that same view as the page key, so isViewFromObject can compare
 * by identity and destroyItem can remove the view by position.
 */
package com.selbeto.health.ui.adapter.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuideVpAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViews;

    public GuideVpAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
}
