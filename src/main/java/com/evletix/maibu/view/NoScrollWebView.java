package com.evletix.maibu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内容多高就显示多高、不自己滚动的 WebView；页面加载完成时回调 PlayFinish.After()
 */
public class NoScrollWebView extends WebView {
    private PlayFinish df;

    public interface PlayFinish {
        void After();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (df != null) {
                    df.After();
                }
            }
        });
    }

    public void setDf(PlayFinish playFinish) {
        this.df = playFinish;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
