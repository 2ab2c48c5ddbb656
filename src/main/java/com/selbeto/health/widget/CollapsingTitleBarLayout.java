package com.selbeto.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Collapsing header for an AppBarLayout with chainable title setters.
 * <p>
 * The design library's CollapsingToolbarLayout declares setTitle, setCollapsedTitleTextColor,
 * setExpandedTitleColor and setTitleEnabled as void, and a subclass cannot re-declare them with
 * another return type, so this layout does the same job itself: children take
 * CollapsingToolbarLayout's layout params ({@code app:layout_collapseMode} pin / parallax and
 * {@code app:layout_collapseParallaxMultiplier}), a pinned child (the title bar) stays on screen
 * and sets the collapsed height, and the title is drawn large at the bottom-left when expanded and
 * moves to the centre of the pinned bar as the AppBarLayout collapses, its colour blending from
 * the expanded colour to the collapsed one.
 */
public class CollapsingTitleBarLayout extends FrameLayout {

    private static final float EXPANDED_TEXT_SIZE_SP = 26;
    private static final float COLLAPSED_TEXT_SIZE_SP = 18;
    private static final float EXPANDED_MARGIN_DP = 24;
    /** Room left for the pinned bar's side buttons when the title is collapsed. */
    private static final float COLLAPSED_MARGIN_DP = 56;

    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mTitle;
    private boolean mTitleEnabled = true;
    private int mCollapsedTitleColor = Color.WHITE;
    private int mExpandedTitleColor = Color.WHITE;
    private float mExpandedTextSize;
    private float mCollapsedTextSize;
    private int mExpandedMargin;
    private int mCollapsedMargin;

    /** The AppBarLayout's current vertical offset: 0 when expanded, negative while collapsing. */
    private int mCurrentOffset;
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    public CollapsingTitleBarLayout(Context context) {
        this(context, null);
    }

    public CollapsingTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The title is drawn by this view itself.
        setWillNotDraw(false);
        mExpandedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, EXPANDED_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        mCollapsedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, COLLAPSED_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        mExpandedMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, EXPANDED_MARGIN_DP, getResources().getDisplayMetrics());
        mCollapsedMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLLAPSED_MARGIN_DP, getResources().getDisplayMetrics());
    }

    public CollapsingTitleBarLayout setTitle(CharSequence title) {
        mTitle = title;
        invalidate();
        return this;
    }

    public CollapsingTitleBarLayout setCollapsedTitleTextColor(@ColorInt int color) {
        mCollapsedTitleColor = color;
        invalidate();
        return this;
    }

    public CollapsingTitleBarLayout setExpandedTitleColor(@ColorInt int color) {
        mExpandedTitleColor = color;
        invalidate();
        return this;
    }

    public CollapsingTitleBarLayout setTitleEnabled(boolean enabled) {
        mTitleEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            if (mOnOffsetChangedListener == null) {
                mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        mCurrentOffset = verticalOffset;
                        updateChildOffsets();
                        invalidate();
                    }
                };
            }
            ((AppBarLayout) parent).addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewParent parent = getParent();
        if (mOnOffsetChangedListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(mOnOffsetChangedListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The AppBarLayout collapses this view down to its minimum height: the pinned bar's.
        View pinned = findPinnedChild();
        if (pinned != null) {
            MarginLayoutParams lp = (MarginLayoutParams) pinned.getLayoutParams();
            int minHeight = pinned.getHeight() + lp.topMargin + lp.bottomMargin;
            if (getMinimumHeight() != minHeight) {
                setMinimumHeight(minHeight);
            }
        }
        updateChildOffsets();
    }

    private View findPinnedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof CollapsingToolbarLayout.LayoutParams
                    && ((CollapsingToolbarLayout.LayoutParams) lp).getCollapseMode() == CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN) {
                return child;
            }
        }
        return null;
    }

    /**
     * Pinned children are moved down by the scrolled distance (but not past this view's bottom),
     * so they stay in place; parallax children move by the distance times their multiplier.
     */
    private void updateChildOffsets() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof CollapsingToolbarLayout.LayoutParams)) {
                continue;
            }
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) params;
            switch (lp.getCollapseMode()) {
                case CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN:
                    int maxOffset = Math.max(0, getHeight() - child.getBottom() - lp.bottomMargin);
                    child.setTranslationY(Math.max(0, Math.min(-mCurrentOffset, maxOffset)));
                    break;
                case CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX:
                    child.setTranslationY(Math.round(-mCurrentOffset * lp.getParallaxMultiplier()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children, so the title stays above the image and the pinned bar.
        if (mTitleEnabled && !TextUtils.isEmpty(mTitle) && getWidth() > 0 && getHeight() > 0) {
            drawTitle(canvas);
        }
    }

    private void drawTitle(Canvas canvas) {
        int collapsedHeight = getMinimumHeight();
        int expandRange = getHeight() - collapsedHeight;
        float fraction = expandRange > 0 ? Math.max(0f, Math.min(1f, -mCurrentOffset / (float) expandRange)) : 0f;

        mTitlePaint.setTextSize(lerp(mExpandedTextSize, mCollapsedTextSize, fraction));
        mTitlePaint.setColor(blendColors(mExpandedTitleColor, mCollapsedTitleColor, fraction));
        float availableWidth = getWidth() - 2 * lerp(mExpandedMargin, mCollapsedMargin, fraction);
        CharSequence text = TextUtils.ellipsize(mTitle, mTitlePaint, Math.max(0f, availableWidth), TextUtils.TruncateAt.END);
        float textWidth = mTitlePaint.measureText(text, 0, text.length());
        Paint.FontMetrics fm = mTitlePaint.getFontMetrics();

        // Expanded: bottom-left. Collapsed: centred in the visible bar below the pinned child's
        // top padding (the status bar area when it has one).
        View pinned = findPinnedChild();
        int insetTop = pinned != null ? pinned.getPaddingTop() : 0;
        float barTop = -mCurrentOffset + insetTop;
        float barBottom = -mCurrentOffset + collapsedHeight;
        float expandedX = mExpandedMargin;
        float expandedBaseline = getHeight() - mExpandedMargin - fm.descent;
        float collapsedX = (getWidth() - textWidth) / 2f;
        float collapsedBaseline = (barTop + barBottom) / 2f - (fm.ascent + fm.descent) / 2f;

        canvas.drawText(text, 0, text.length(),
                lerp(expandedX, collapsedX, fraction),
                lerp(expandedBaseline, collapsedBaseline, fraction),
                mTitlePaint);
    }

    private static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }

    private static int blendColors(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        float a = Color.alpha(from) * inverse + Color.alpha(to) * ratio;
        float r = Color.red(from) * inverse + Color.red(to) * ratio;
        float g = Color.green(from) * inverse + Color.green(to) * ratio;
        float b = Color.blue(from) * inverse + Color.blue(to) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CollapsingToolbarLayout.LayoutParams;
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new CollapsingToolbarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CollapsingToolbarLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps gravity and margins where the given params have them.
        if (p instanceof FrameLayout.LayoutParams) {
            return new CollapsingToolbarLayout.LayoutParams((FrameLayout.LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new CollapsingToolbarLayout.LayoutParams((MarginLayoutParams) p);
        }
        return new CollapsingToolbarLayout.LayoutParams(p);
    }
}
