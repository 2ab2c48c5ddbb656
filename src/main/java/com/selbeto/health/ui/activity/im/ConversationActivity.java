/*
 * Hosts one chat conversation. initViews styles the title bar, takes its text from the "title"
 * query parameter of the intent data, sets the status bar colors and adds MyConversationFragment
 * to R.id.conversation. The fragment is added only when that container is empty: after a
 * recreation the fragment manager restores the earlier fragment, and a second add would stack two
 * chat views.
 */
package com.selbeto.health.ui.activity.im;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.aries.ui.b.e;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity;
import com.selbeto.health.ui.fragment.im.MyConversationFragment;
import com.selbeto.health.widget.AutoLoadToolbarLayout;
import com.selbeto.health.widget.statusbar.flyn.Eyes;

/**
 * 会话页面：融云打开 rong://包名/conversation/类型?targetId=..&title=.. 时的宿主，
 * 标题为对方昵称，内容为 MyConversationFragment（它从本页的 intent data 读取会话）。
 */
public class ConversationActivity extends BaseActivity {

    @BindView(R.id.mTitleLayout)
    AutoLoadToolbarLayout mTitleLayout;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        mTitleLayout.setTitleBarColors(R.color._f3);
        mTitleLayout.setIvBackVisible(View.VISIBLE);
        mTitleLayout.setIvBackResource(R.drawable.ic_bar_back);
        Uri uri = getIntent().getData();
        // A missing data Uri and a missing parameter both end as an empty title, so
        // setTvCenterTitle never receives null.
        String title = uri == null ? null : uri.getQueryParameter("title");
        mTitleLayout.setTvCenterTitle(title == null ? "" : title);
        Eyes.setStatusBarColor(ConversationActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        Eyes.setStatusBarLightMode(ConversationActivity.this, ContextCompat.getColor(mContext, R.color._f2));
        e.a(ConversationActivity.this);
        if (getSupportFragmentManager().findFragmentById(R.id.conversation) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.conversation, new MyConversationFragment())
                    .commit();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }
}
