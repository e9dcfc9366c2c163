/*
 * ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest value the
 * MeasureSpec size bits can carry, so every row is laid out.
 */
package com.evletix.maibu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部条目、不自己滚动的 ListView（放在 ScrollView 中）
 */
public class MyListview extends ListView {

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
