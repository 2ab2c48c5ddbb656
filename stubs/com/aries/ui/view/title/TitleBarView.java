/* Stand-in for TitleBarView of AriesHoo UIWidget (com.aries.ui.view.title, obfuscated methods): a small working replacement written for this app; only the members the app calls. */
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: a status-bar spacer on top (used when the screen draws under the status bar),
 * then a bar with a left text (back icon), a centred title and a right text (or icon).
 */
public class TitleBarView extends LinearLayout {

    private static final int TEXT_DARK = 0xFF333333;

    private View statusView;
    private LinearLayout leftLayout;
    private LinearLayout centerLayout;
    private LinearLayout rightLayout;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;

    public TitleBarView(Context context) {
        super(context);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        statusView = new View(context);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        leftText = newSideText(context);
        leftText.setCompoundDrawablePadding(dp(4));
        leftLayout = newSide(context, leftText);
        bar.addView(leftLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextColor(TEXT_DARK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        centerLayout = newSide(context, titleText);
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        centerParams.leftMargin = dp(64);
        centerParams.rightMargin = dp(64);
        bar.addView(centerLayout, centerParams);

        rightText = newSideText(context);
        rightText.setCompoundDrawablePadding(dp(4));
        rightLayout = newSide(context, rightText);
        bar.addView(rightLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private TextView newSideText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(TEXT_DARK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        text.setPadding(dp(12), 0, dp(12), 0);
        return text;
    }

    private LinearLayout newSide(Context context, TextView text) {
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(HORIZONTAL);
        side.setGravity(Gravity.CENTER_VERTICAL);
        side.addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return side;
    }

    /** Title text. */
    public TitleBarView b(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    /** Title text colour. */
    public TitleBarView A(int color) {
        titleText.setTextColor(color);
        return this;
    }

    /** Right text. */
    public TitleBarView d(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    /** Right text colour. */
    public TitleBarView I(int color) {
        rightText.setTextColor(color);
        return this;
    }

    /** Right text size in sp. */
    public TitleBarView e(float sizeSp) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /** Left icon (a drawable resource, e.g. the back arrow), left of the left text. */
    public TitleBarView v(int drawableRes) {
        leftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(drawableRes), null, null, null);
        return this;
    }

    /** Right icon (a drawable resource), right of the right text. */
    public TitleBarView L(int drawableRes) {
        rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable(drawableRes), null);
        return this;
    }

    /** Click listener of the right text and icon. */
    public TitleBarView c(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    /** Padding in px of the right text and icon. */
    public TitleBarView c(int left, int top, int right, int bottom) {
        rightText.setPadding(left, top, right, bottom);
        return this;
    }

    /** The text view (with its icon) at a gravity: left, right, or else the title. */
    public View a(int gravity) {
        return textAt(gravity);
    }

    /** The layout holding the views at a gravity: left, right, or else the centre. */
    public View b(int gravity) {
        int side = sideOf(gravity);
        return side == Gravity.LEFT ? leftLayout : side == Gravity.RIGHT ? rightLayout : centerLayout;
    }

    /** The clickable view at a gravity: the same text view as a(int). */
    public View c(int gravity) {
        return textAt(gravity);
    }

    private TextView textAt(int gravity) {
        int side = sideOf(gravity);
        return side == Gravity.LEFT ? leftText : side == Gravity.RIGHT ? rightText : titleText;
    }

    private int sideOf(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        return absolute & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** Whether the screen draws under the status bar, with a transparent status bar. */
    public TitleBarView b(Activity activity, boolean immersible) {
        return a(activity, immersible, true, true);
    }

    /**
     * Whether the screen draws under the status bar. transparent: a fully transparent status bar
     * (else a dark translucent one); fitStatusBar: the bar adds the status-bar height on top.
     */
    public TitleBarView a(Activity activity, boolean immersible, boolean transparent, boolean fitStatusBar) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (immersible) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(transparent ? Color.TRANSPARENT : 0x66000000);
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | layoutFlags);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~layoutFlags);
            }
        }
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = immersible && fitStatusBar ? statusBarHeight() : 0;
        statusView.setLayoutParams(params);
        return this;
    }

    /** Colour of the status-bar spacer. */
    public TitleBarView k(int color) {
        statusView.setBackgroundColor(color);
        return this;
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : dp(24);
    }

    private Drawable drawable(int drawableRes) {
        return drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
