/*
 * Builds a title bar entirely in code. The constructor creates a back area with a 24dp icon, a
 * centred single-line title, a right image button, and a text button placed to the image's left.
 * The public setters then fill, show or hide these fixed children. The back area's default
 * listener walks the context chain to the hosting Activity and finishes it. onMeasure gives the
 * bar 48dp plus padding whenever its parent does not set an exact height.
 */
package com.selbeto.health.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar that builds its own children: a back area on the left holding the back icon, a
 * centred title, and on the right a text button and an image button (both hidden until set).
 * Tapping the back area finishes the hosting activity unless the caller replaces its click
 * listener through getBack().
 */
public class AutoLoadToolbarLayout extends RelativeLayout {

    /**
     * Height in dp used when the parent leaves the height open; vertical padding is added on top.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    /**
     * Created once by initViews in the constructor, so the setters below never see these fields
     * null.
     */
    private FrameLayout mBackLayout;
    private ImageView mIvBack;
    private TextView mTvCenterTitle;
    private TextView mTvRightText;
    private ImageView mIvRight;

    public AutoLoadToolbarLayout(Context context) {
        this(context, null);
    }

    public AutoLoadToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so getResources, used by dp2px, is available; every constructor reaches
        // this one.
        initViews(context);
    }

    private void initViews(Context context) {
        int padding = dp2px(12);

        mBackLayout = new FrameLayout(context);
        mBackLayout.setPadding(padding, 0, padding, 0);
        mBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up at tap time; with no Activity in the context chain the
                // tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        mIvBack = new ImageView(context);
        mIvBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon box is fixed at 24dp square; with 12dp padding on each side the back area is
        // 48dp wide, and its MATCH_PARENT height makes it a full-height touch target.
        mBackLayout.addView(mIvBack, new FrameLayout.LayoutParams(dp2px(24), dp2px(24), Gravity.CENTER));
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(mBackLayout, backParams);

        mTvCenterTitle = new TextView(context);
        mTvCenterTitle.setTextColor(Color.BLACK);
        mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvCenterTitle.setSingleLine(true);
        mTvCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvCenterTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than between the buttons, so the title stays centred
        // whichever side buttons are shown.
        titleParams.addRule(CENTER_IN_PARENT);
        // Keeps a long title clear of the side buttons.
        titleParams.leftMargin = dp2px(64);
        titleParams.rightMargin = dp2px(64);
        addView(mTvCenterTitle, titleParams);

        mTvRightText = new TextView(context);
        mTvRightText.setTextColor(Color.parseColor("#333333"));
        mTvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRightText.setSingleLine(true);
        mTvRightText.setGravity(Gravity.CENTER);
        mTvRightText.setPadding(padding, 0, padding, 0);
        mTvRightText.setVisibility(GONE);

        mIvRight = new ImageView(context);
        // The text view's LEFT_OF rule refers to this id, so the image needs one before that rule
        // is added.
        mIvRight.setId(generateViewId());
        mIvRight.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvRight.setPadding(padding, 0, padding, 0);
        mIvRight.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(mIvRight, rightImageParams);

        // Sits left of the right image, or at the right edge while the image is gone.
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(LEFT_OF, mIvRight.getId());
        rightTextParams.alignWithParent = true;
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(mTvRightText, rightTextParams);
    }

    /**
     * Without an exact height from the layout the bar is 48dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height is kept as given. UNSPECIFIED gets 48dp plus padding, and AT_MOST gets
        // that value capped at the limit: at density 3 with no padding this is 144px, or 100px
        // under AT_MOST 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp2px(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Passing an exact height lets MATCH_PARENT children fill the bar.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the title view so callers can style it further.
     */
    public TextView setTvCenterTitle(String title) {
        mTvCenterTitle.setText(title);
        return mTvCenterTitle;
    }

    /**
     * Shows the right-hand text; it is not clickable until a listener is given.
     */
    public TextView setTvRightText(String text) {
        mTvRightText.setText(text);
        mTvRightText.setVisibility(VISIBLE);
        return mTvRightText;
    }

    /**
     * Calling again replaces the listener; a null listener leaves the text clickable but with no
     * action.
     */
    public TextView setTvRightText(String text, final OnRightTextClickListener listener) {
        setTvRightText(text);
        mTvRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRightText(v);
                }
            }
        });
        return mTvRightText;
    }

    public TextView getTvRightText() {
        return mTvRightText;
    }

    /**
     * The clickable back area (not just the icon).
     */
    public View getBack() {
        return mBackLayout;
    }

    public void setIvBackResource(@DrawableRes int resId) {
        mIvBack.setImageResource(resId);
    }

    /**
     * Hides only the icon: the back area keeps its 24dp of padding and still finishes the activity
     * when tapped.
     */
    public void setIvBackVisible(int visibility) {
        mIvBack.setVisibility(visibility);
    }

    /**
     * Hides the whole back area, taking its finish-on-tap behaviour away with it.
     */
    public void setbackLayoutVisible(int visibility) {
        mBackLayout.setVisibility(visibility);
    }

    /**
     * Also shows the image; each call replaces the previous listener, and a null listener is
     * ignored at tap time.
     */
    public void setIvRight(@DrawableRes int resId, final OnRightImagerClickListener listener) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRightImager(v);
                }
            }
        });
    }

    public void setIvRightVisible(int visibility) {
        mIvRight.setVisibility(visibility);
    }

    /**
     * @param colorRes a colour resource id, not a colour value
     */
    public void setTitleBarColors(@ColorRes int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private int dp2px(float dp) {
        // The cast truncates: 12dp at density 1.33 is 15.96, stored as 15px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested inside the loop; the walk
        // returns null at the first base context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Callback for taps on the right text, given the tapped view.
     */
    public interface OnRightTextClickListener {
        void onClickRightText(View v);
    }

    public interface OnRightImagerClickListener {
        void onClickRightImager(View view);
    }
}
