// Working replacement of CircleProgressView (com.white.progressview): the members the app calls,
// written from its callers. A ProgressBar drawn as a ring: a grey track, an arc for
// progress / max (max 100) from the top clockwise, and the percentage in the middle.
package com.white.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int shown = -1;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setIndeterminate(false);
        setMax(100);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Animates the ring from 0 up to the current progress over duration ms. */
    public void runProgressAnim(long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, getProgress());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                shown = -1;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int value = shown >= 0 ? shown : getProgress();
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x4C, 0x73, 0xF6));
        canvas.drawArc(oval, -90, 360f * value / Math.max(1, getMax()), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 2);
        canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f + stroke * 0.7f, paint);
    }
}
