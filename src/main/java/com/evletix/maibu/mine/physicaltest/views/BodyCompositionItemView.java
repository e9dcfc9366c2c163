/*
 * Shows one body-composition line: a colored dot followed by up to three texts. The constructor
 * inflates layout_body_item_view, and a single setTextArray call then fills all of it.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;

public class BodyCompositionItemView extends LinearLayout {

    private Context mContext;

    private TextView pointView;

    private TextView leftTv;

    private TextView middleTv;

    private TextView rightTv;

    public BodyCompositionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BodyCompositionItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyCompositionItemView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_body_item_view, this);
        pointView = (TextView) findViewById(R.id.pointView);
        leftTv = (TextView) findViewById(R.id.leftTv);
        middleTv = (TextView) findViewById(R.id.middleTv);
        rightTv = (TextView) findViewById(R.id.rightTv);

    }

    /**
     * Takes a packed ARGB color int and exactly three strings; any other array length leaves the
     * view unchanged.
     */
    public void setTextArray(@ColorInt int color, String[] str) {
        if(str.length == 3) {
            ((GradientDrawable) pointView.getBackground()).setColor(color);
            leftTv.setText(str[0]);
            middleTv.setText(str[1]);
            // An empty or null third string sets rightTv to GONE, removing its space, instead of
            // showing a blank label.
            if(!TextUtils.isEmpty(str[2])) {
                rightTv.setText(str[2]);
            }else {
                rightTv.setVisibility(GONE);
            }

        }
    }
}
