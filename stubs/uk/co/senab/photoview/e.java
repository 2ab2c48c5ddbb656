/* Stand-in for PhotoViewAttacher (uk.co.senab.photoview, obfuscated e): a small working replacement written for this app; only the members the app calls. */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches taps on an ImageView and tells whether they hit the shown picture, giving the tap
 * point as fractions (0 to 1) of the picture's width and height.
 */
public class e {

    /** Photo tap listener (obfuscated name of OnPhotoTapListener). */
    public interface d {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView imageView;
    private final GestureDetector detector;
    private d photoTapListener;

    e(ImageView view) {
        imageView = view;
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return tap(event.getX(), event.getY());
            }
        });
    }

    void setOnPhotoTapListener(d listener) {
        photoTapListener = listener;
    }

    boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private boolean tap(float x, float y) {
        if (photoTapListener == null) {
            return false;
        }
        RectF shown = shownRect();
        if (shown != null && shown.width() > 0 && shown.height() > 0 && shown.contains(x, y)) {
            photoTapListener.onPhotoTap(imageView, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
        return true;
    }

    /** Where the drawable is drawn, in view coordinates, or null without a drawable. */
    private RectF shownRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(drawable.getBounds());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }
}
