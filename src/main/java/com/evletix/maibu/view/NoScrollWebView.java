/*
 * Inherits the page-finished callback from MyWebView and measures with an AT_MOST height of
 * Integer.MAX_VALUE >> 2, so the view sizes itself to its content.
 */
package com.evletix.maibu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 内容多高就显示多高、不自己滚动的 WebView；页面加载完成时回调 PlayFinish.After()
 */
public class NoScrollWebView extends MyWebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
