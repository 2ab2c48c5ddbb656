/*
 * Shows one web page in a WebView under a title bar with a back arrow. initViews reads the
 * "web_url" and "web_title" extras, turns on JavaScript and DOM storage, and loads the page only
 * when a URL was given. Whether a title was passed is settled once and decides whether later page
 * titles may replace it. The back key walks the WebView history before leaving, and onDestroy
 * takes the WebView out of the layout and destroys it.
 */
package com.selbeto.health.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aries.ui.view.title.TitleBarView;
import com.selbeto.health.R;
import com.selbeto.health.ui.base.BaseActivity;

/**
 * Web page screen (e.g. the user agreement). Shows the "web_url" extra; the title is the
 * "web_title" extra when given, otherwise the page's own title.
 */
public class OperaWebActivity extends BaseActivity {

    /**
     * Looked up by hand in initViews rather than through annotations; webView is nulled in
     * onDestroy, and onBackPressed checks for that.
     */
    TitleBarView titleBar;
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_opera_web;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        webView = (WebView) findViewById(R.id.web_view);

        String url = null;
        String title = null;
        Bundle extras = getIntent().getExtras();
        // Without extras both stay null, so the title starts empty and no page loads.
        if (extras != null) {
            url = extras.getString("web_url");
            title = extras.getString("web_title");
        }
        // Fixed here and captured by the chrome client, so later page titles never overwrite a
        // passed title; an empty string counts as no title.
        final boolean fixedTitle = !TextUtils.isEmpty(title);

        titleBar.b(fixedTitle ? title : "");
        titleBar.v(R.drawable.ic_bar_back);
        titleBar.a(Gravity.LEFT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays a page out at its own viewport width
        // and then zooms out until that width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The null check keeps a missing page title from reaching the title bar.
                if (!fixedTitle && pageTitle != null) {
                    titleBar.b(pageTitle);
                }
            }
        });
        // An empty or missing URL loads nothing, so the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void loadMore() {

    }

    /**
     * Goes back in the page history first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy expects the WebView to be out of the view tree, hence removeView first; the
        // field is nulled so a late onBackPressed skips it.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
