/* Stand-in for ClassicsFooter (com.scwang.smartrefresh): a small working replacement written for this app; only the members the app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.ClassicsView;

/**
 * Pull-up footer: one line telling the load-more state.
 */
public class ClassicsFooter extends ClassicsView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "释放立即加载";
            case STATE_BUSY:
                return "正在加载...";
            case STATE_DONE:
                return "加载完成";
            case STATE_FAILED:
                return "加载失败";
            case STATE_NO_MORE:
                return "没有更多数据了";
            default:
                return "上拉加载更多";
        }
    }
}
