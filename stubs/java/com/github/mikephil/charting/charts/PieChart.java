// Plain stand-in for the MPAndroidChart 3.0.x chart library (com.github.mikephil.charting): a small
// PieChart view that draws its slices (share of the total, in the data set's colours), the hole,
// and each slice's value (and label, if asked) at its middle; animateY sweeps the slices in.
// Setters for touch, rotation by touch and the translucent circle are ignored.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.EasingFunction;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 13f;
    private float phase = 1f;

    /**
     * Only this constructor is given; the library also offers PieChart(Context) and a
     * three-argument one.
     */
    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * The offsets are dropped: the pie radius is always 90% of half the view's smaller side,
     * whereas the library shrinks its content area by them.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Nothing is ever highlighted here. */
    public void highlightValues(Object[] highs) {
    }

    public void animateY(int durationMillis, EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float total = 0;
        for (int i = 0; i < data.getEntryCount(); i++) {
            total += data.getValue(i);
        }
        if (total <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float inner = drawHole ? r * holeRadius / 100f : 0;
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getEntryCount(); i++) {
            float sweep = data.getValue(i) / total * 360f * phase;
            paint.setColor(data.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float tr = (r + inner) / 2;
            float tx = cx + (float) (tr * Math.cos(mid)), ty = cy + (float) (tr * Math.sin(mid));
            if (data.isDrawValues()) {
                float v = usePercentValues ? data.getValue(i) / total * 100f : data.getValue(i);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(data.format(v), tx, ty, paint);
            }
            String label = data.getLabel(i);
            if (drawEntryLabels && label != null && !label.isEmpty()) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(entryLabelTextSize * density);
                canvas.drawText(label, tx, ty + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
    }
}
