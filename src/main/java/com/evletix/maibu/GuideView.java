/*
 * The Builder writes settings straight into one GuideView. show() reads the target's window
 * position, places the custom guide view beside it and attaches the overlay to the activity's
 * decor view. onDraw then paints the tinted layer with a round hole at the saved centre, and
 * hide() detaches the overlay. A tap anywhere goes to the callback, and the click listener makes
 * the view clickable, so touches stop here.
 */
package com.evletix.maibu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：盖在整个窗口上的半透明层，在目标 View 处留出圆形空洞，旁边显示自定义引导图；
 * 点击任意处回调 OnClickCallback。
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT_TOP, RIGHT_TOP
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.RIGHT_TOP;
    private int bgColor;
    private int radius;
    private int offsetX;
    private int offsetY;
    private OnClickCallback onClickCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;

    private GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this call the tinted layer and the hole would
        // never be painted.
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null) {
                    onClickCallback.onClickedGuideView();
                }
            }
        });
    }

    /**
     * Call this only after layout, because before it the sizes and location read here are zeros.
     * The context must be an Activity, and the overlay must be hidden before it is shown again,
     * since addView rejects a view that already has a parent.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        centerX = location[0] + targetView.getWidth() / 2f;
        centerY = location[1] + targetView.getHeight() / 2f;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts the guide's bottom edge at centerY - radius + offsetY, so a positive offsetY moves
        // it down. Example: decor height 1920, centerY 800, radius 60 and offsetY 20 give a margin
        // of 1160 and a bottom edge at 760.
        params.bottomMargin = (int) (decor.getHeight() - centerY + radius) - offsetY;
        // RIGHT_TOP pins the guide's left edge at centerX + offsetX, so it extends to the right.
        // LEFT_TOP pins its right edge there, so it extends to the left.
        if (direction == Direction.RIGHT_TOP) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.leftMargin = (int) centerX + offsetX;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.rightMargin = (int) (decor.getWidth() - centerX) - offsetX;
        }
        removeAllViews();
        addView(customGuideView, params);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // EVEN_ODD leaves the circle, which lies inside the rectangle, unfilled, so it forms a
        // hole; a radius of 0 leaves no hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
