/*
 * Shows the bundled user agreement in a WebView, with a progress bar that tracks page loading.
 */
package com.evletix.maibu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evletix.maibu.base.BaseActivity;

/**
 * 用户协议：随应用发布的页面 assets/user_protocol.html
 */
public class UserProtocolActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.index_progressBar)
    ProgressBar progressBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_userprotocol;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("用户协议");
        // Progress runs from 0 to 100: at 40 the bar shows 40, and at 100 it hides. webView and
        // progressBar must already be bound when initAllMembersView runs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl("file:///android_asset/user_protocol.html");
    }
}
