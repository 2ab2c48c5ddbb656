/* Stand-in for PhotoView (uk.co.senab.photoview): a small working replacement written for this app; only the members the app calls. */
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that reports taps on and beside its picture to a photo tap listener.
 */
public class PhotoView extends ImageView {

    private final e attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attacher = new e(this);
    }

    public void setOnPhotoTapListener(e.d listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = attacher.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
