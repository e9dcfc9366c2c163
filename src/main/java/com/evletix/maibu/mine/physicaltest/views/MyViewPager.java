package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that keeps mostly horizontal drags for itself and lets the parent take mostly vertical
 * ones.
 */
public class MyViewPager extends ViewPager {
    int lastX = -1;
    int lastY = -1;
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://事件回调的时候需要调用requestDisallowInterceptTouchEvent方法;
                getParent().requestDisallowInterceptTouchEvent(true); //使用了该方法后,该view的父viewGroup及其以上父级view都不能进onInterceptTouchEvent方法;
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = 0;
                int moveY = 0;
                // Movement is measured in raw screen pixels from the previous DOWN or MOVE. Moving
                // 12 px sideways and 5 px down keeps the events in the pager. A tie also counts as
                // horizontal.
                moveX += Math.abs(currentX - lastX);
                moveY += Math.abs(currentY - lastY);
                if (moveX >= moveY) {
                    getParent().requestDisallowInterceptTouchEvent(true);//不让父viewGroup拦截事件;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false); //允许父viewGroup拦截当前view,即本viewPager的事件;
                }
                lastX = currentX;
                lastY = currentY;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
