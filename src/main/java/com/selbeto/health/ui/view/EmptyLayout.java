package com.selbeto.health.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder laid over a screen's content: a loading spinner (status 1), a network error with a
 * tap-to-retry message (status 2) or an empty-data message (status 3). It starts in the loading
 * state (unless the layout sets it invisible); hide() removes it. While shown it takes all touches, so the content below is not
 * reachable.
 */
public class EmptyLayout extends FrameLayout {

    private static final int STATUS_HIDE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NO_NET = 2;
    private static final int STATUS_NO_DATA = 3;

    private int mEmptyStatus;
    private OnRetryListener mOnRetryListener;

    private LinearLayout mLoadingView;
    private TextView mErrorView;
    private TextView mEmptyView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Covers the content; a background given in the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);

        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        mLoadingView = new LinearLayout(context);
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER_HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        mLoadingView.addView(progressBar, new LinearLayout.LayoutParams(dp2px(36), dp2px(36)));
        TextView loadingText = createMessage(context, "加载中...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp2px(10);
        mLoadingView.addView(loadingText, textParams);
        addView(mLoadingView, centerParams);

        mErrorView = createMessage(context, "网络异常，点击重试");
        mErrorView.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            }
        });
        addView(mErrorView, new LayoutParams(centerParams));

        mEmptyView = createMessage(context, "暂无数据");
        addView(mEmptyView, new LayoutParams(centerParams));

        // Starts loading, unless the layout already hides it.
        mEmptyStatus = getVisibility() == VISIBLE ? STATUS_LOADING : STATUS_HIDE;
        switchView();
    }

    private TextView createMessage(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Shows the placeholder for the given status: 1 loading, 2 network error, 3 no data.
     */
    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        switchView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * Removes the placeholder so the content shows.
     */
    public void hide() {
        mEmptyStatus = STATUS_HIDE;
        switchView();
    }

    /**
     * Called when the error message is tapped.
     */
    public void setRetryListener(OnRetryListener retryListener) {
        mOnRetryListener = retryListener;
    }

    private void switchView() {
        mLoadingView.setVisibility(mEmptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(mEmptyStatus == STATUS_NO_NET ? VISIBLE : GONE);
        mEmptyView.setVisibility(mEmptyStatus == STATUS_NO_DATA ? VISIBLE : GONE);
        boolean shown = mEmptyStatus == STATUS_LOADING || mEmptyStatus == STATUS_NO_NET || mEmptyStatus == STATUS_NO_DATA;
        setVisibility(shown ? VISIBLE : GONE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
