/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Top bar of an image viewer: a back button, the page number and a "more options" button. */
public class ImageDetailTopBar extends LinearLayout {

    /** Told when the back button or the "more options" button is pressed. */
    public interface OnMoreOptionsListener {
        void onClickBack(View view);

        void onClick(View view);
    }

    private TextView back;
    private TextView pageNum;
    private TextView more;
    private OnMoreOptionsListener listener;

    public ImageDetailTopBar(Context context) {
        super(context);
        init(context);
    }

    public ImageDetailTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageDetailTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        back = text(context, "\u2039", 28, pad);
        pageNum = text(context, "", 16, pad);
        pageNum.setGravity(Gravity.CENTER);
        more = text(context, "\u22EE", 22, pad);
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(pageNum, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBack(v);
                }
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private TextView text(Context context, String value, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    /** Text shown in the middle, such as "2 / 5". */
    public void setPageNum(String text) {
        pageNum.setText(text);
    }

    /** Visibility of the "more options" button: View.VISIBLE, INVISIBLE or GONE. */
    public void setMoreOptionsVisible(int visibility) {
        more.setVisibility(visibility);
    }

    public void setOnMoreOptionsListener(OnMoreOptionsListener listener) {
        this.listener = listener;
    }
}
