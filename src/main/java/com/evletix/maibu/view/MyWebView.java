/*
 * WebView that installs its own WebViewClient at construction and calls the registered PlayFinish
 * each time a page finishes loading.
 */
package com.evletix.maibu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成时回调 PlayFinish.After()
 */
public class MyWebView extends WebView {
    private PlayFinish playFinish;

    public interface PlayFinish {
        void After();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setWebViewClient again later replaces this client, and the callback stops.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback is optional; with none set through setDf, pages load without
                // notice.
                if (playFinish != null) {
                    playFinish.After();
                }
            }
        });
    }

    public void setDf(PlayFinish playFinish) {
        this.playFinish = playFinish;
    }
}
