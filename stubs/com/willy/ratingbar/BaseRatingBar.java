/* Stand-in for BaseRatingBar (com.willy.ratingbar): a small working replacement written for this app; only the members the app calls. */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Touching or dragging over it sets the rating to the star under the finger
 * (whole stars, 0 to 5), fills that many stars and tells the listener when the value changes.
 */
public class BaseRatingBar extends View {

    /** Rating change listener (obfuscated name of OnRatingChangeListener). */
    public interface a_2 {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private a_2 listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs and defStyleAttr go only to View here, so XML settings such as star count, step
     * size or star drawables have no effect in this stub, unlike the library's BaseRatingBar,
     * which reads its own attributes for them.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (30 * getResources().getDisplayMetrics().density);
        int width = NUM_STARS * starSize + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
                if (cell > 0) {
                    // Math.ceil rounds up to a whole star, so a touch 1.2 cells in gives 2; the
                    // library instead rounds by its step size and can give fractional ratings.
                    float touched = (float) Math.ceil((event.getX() - getPaddingLeft()) / cell);
                    changeRating(Math.max(0f, Math.min(touched, NUM_STARS)));
                }
                return true;
            default:
                return true;
        }
    }

    private void changeRating(float newRating) {
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (listener != null) {
            listener.onRatingChange(this, rating);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(cell, height) * 0.9f;
        if (size <= 0) {
            return;
        }
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            buildStar(cx, cy, size / 2f);
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }

    /** A five-pointed star with its first point straight up. */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
