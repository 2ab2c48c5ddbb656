/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. Every child other than the header and footer is content and fills
 * the layout; the header sits above it and the footer below it, and all of them move together by
 * the pull offset. Pulling down at the top of the content past the header height starts a refresh,
 * pulling up at the bottom past the footer height starts a load-more (unless there is no more
 * data). The finish calls end those states and slide the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private ClassicsView header;
    private ClassicsView footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean noMoreData;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Sets the refresh header. */
    public SmartRefreshLayout a(ClassicsHeader newHeader) {
        header = replace(header, newHeader);
        return this;
    }

    /** Sets the load-more footer. */
    public SmartRefreshLayout a(ClassicsFooter newFooter) {
        footer = replace(footer, newFooter);
        if (noMoreData) {
            footer.showState(ClassicsView.STATE_NO_MORE);
        }
        return this;
    }

    /** Primary colours of header and footer: background, then text. */
    public SmartRefreshLayout a(int... colors) {
        primaryColors = colors;
        if (header != null) {
            header.setColors(colors);
        }
        if (footer != null) {
            footer.setColors(colors);
        }
        return this;
    }

    /** Ends the refresh now, as a success. */
    public SmartRefreshLayout g() {
        endRefresh(true);
        return this;
    }

    /** Ends the refresh after delay ms, showing success or failure. */
    public SmartRefreshLayout a(int delay, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endRefresh(success);
            }
        }, Math.max(0, delay));
        return this;
    }

    /** Ends the load-more now. */
    public SmartRefreshLayout h() {
        endLoadMore(false);
        return this;
    }

    /** Ends the load-more after delay ms. */
    public SmartRefreshLayout d(int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endLoadMore(false);
            }
        }, Math.max(0, delay));
        return this;
    }

    /** Ends the load-more and marks that there is no more data; a new refresh clears the mark. */
    public SmartRefreshLayout i() {
        endLoadMore(true);
        return this;
    }

    private ClassicsView replace(ClassicsView old, ClassicsView view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getParent() != this) {
            addView(view);
        }
        if (primaryColors != null) {
            view.setColors(primaryColors);
        }
        return view;
    }

    private void endRefresh(boolean success) {
        if (state != REFRESHING) {
            return;
        }
        state = IDLE;
        header.showState(success ? ClassicsView.STATE_DONE : ClassicsView.STATE_FAILED);
        // Slides back as soon as the finished text is set. The library's layout keeps the header's
        // finished text on screen for a short while before sliding back.
        animateTo(0);
    }

    private void endLoadMore(boolean noMore) {
        if (noMore) {
            noMoreData = true;
            if (footer != null) {
                footer.showState(ClassicsView.STATE_NO_MORE);
            }
        }
        if (state != LOADING) {
            return;
        }
        state = IDLE;
        if (!noMore) {
            footer.showState(ClassicsView.STATE_DONE);
        }
        animateTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof ClassicsHeader) {
                header = (ClassicsView) child;
            } else if (footer == null && child instanceof ClassicsFooter) {
                footer = (ClassicsView) child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null) {
            a(new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            a(new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child != header && child != footer) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(maxWidth + padX, widthMeasureSpec),
                resolveSize(maxHeight + padY, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - padX, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - padY, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(width, child == header || child == footer ? free : height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                child.layout(left, top - child.getMeasuredHeight(), right, top);
            } else if (child == footer) {
                child.layout(left, bottom, right, bottom + child.getMeasuredHeight());
            } else {
                child.layout(left, top, right, bottom);
            }
        }
        applyOffset();
    }

    /**
     * Pulls start only from touch events that this layout intercepts. Unlike the library's layout,
     * this stub implements no nested-scrolling parent callbacks.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                if (dragging) {
                    float pulled = (ev.getY() - dragStartY) / 2f;
                    // The pull is halved with no upper limit. The library's layout applies a
                    // damping curve that caps how far the content can be dragged.
                    offset = (int) (dragDirection > 0 ? Math.max(0f, pulled) : Math.min(0f, pulled));
                    applyOffset();
                    showPullState();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (state != IDLE) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && header != null && !contentCanScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && footer != null && !contentCanScroll(1)) {
            dragDirection = -1;
        } else {
            return;
        }
        dragging = true;
        dragStartY = y;
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void showPullState() {
        if (offset > 0) {
            header.showState(offset >= header.getHeight() ? ClassicsView.STATE_RELEASE : ClassicsView.STATE_PULL);
        } else if (offset < 0) {
            footer.showState(noMoreData ? ClassicsView.STATE_NO_MORE
                    : -offset >= footer.getHeight() ? ClassicsView.STATE_RELEASE : ClassicsView.STATE_PULL);
        }
    }

    private void release() {
        if (offset > 0 && offset >= header.getHeight()) {
            state = REFRESHING;
            noMoreData = false;
            if (footer != null) {
                footer.showState(ClassicsView.STATE_PULL);
            }
            header.showState(ClassicsView.STATE_BUSY);
            animateTo(header.getHeight());
            refreshListener.onRefresh(this);
        } else if (offset < 0 && -offset >= footer.getHeight() && !noMoreData) {
            state = LOADING;
            footer.showState(ClassicsView.STATE_BUSY);
            animateTo(-footer.getHeight());
            loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
