/* Stand-in for ClassicsHeader (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.internal.ClassicsView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-down header: a state line and an optional "last update" line. After each successful
 * refresh the last-update line is rewritten with the current time in the time format, unless the
 * format is null.
 */
public class ClassicsHeader extends ClassicsView {

    private final TextView lastUpdate;
    private DateFormat timeFormat = new SimpleDateFormat("'上次更新' M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastUpdate = new TextView(context);
        lastUpdate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastUpdate.setTextColor(0xFF999999);
        addView(lastUpdate, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a("");
    }

    /** Title text size, in sp. */
    public ClassicsHeader c(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Last-update text; an empty text hides the line. */
    public ClassicsHeader a(String text) {
        lastUpdate.setText(text);
        lastUpdate.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Format of the time written after a refresh; null leaves the last-update line as it is. */
    public ClassicsHeader a(DateFormat format) {
        timeFormat = format;
        return this;
    }

    @Override
    public void showState(int state) {
        super.showState(state);
        if (state == STATE_DONE && timeFormat != null && lastUpdate != null) {
            a(timeFormat.format(new Date()));
        }
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即刷新";
            case STATE_BUSY:
                return "正在刷新...";
            case STATE_DONE:
                return "刷新完成";
            case STATE_FAILED:
                return "刷新失败";
            default:
                return "下拉可以刷新";
        }
    }

    @Override
    protected void setTextColor(int color) {
        super.setTextColor(color);
        lastUpdate.setTextColor(color);
    }
}
