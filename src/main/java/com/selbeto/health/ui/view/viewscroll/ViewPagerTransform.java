package com.selbeto.health.ui.view.viewscroll;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 步骤页 ViewPager：页面只通过 setCurrentItem 切换（不拦截滑动手势，触摸交给页面内容），
 * 切换时当前页淡出、下一页淡入。
 */
public class ViewPagerTransform extends ViewPager {

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new FadePageTransformer());
    }

    /**
     * Never starts a drag, so a swipe cannot move the pager half way; the pages get every touch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Touches that no page consumes are not used to drag the pager either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Position 0 is the page in place; -1 and 1 are one page out on either side.
     */
    private static class FadePageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position <= -1f || position >= 1f) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f - Math.abs(position));
            }
        }
    }
}
