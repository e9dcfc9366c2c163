/*
 * Shows a four-column row (a left label and three right-hand texts) together with a tag view,
 * inflated from layout_tabview. Callers set colors and texts through separate setters, and each
 * setter acts only when given exactly four entries.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;

public class TableView extends LinearLayout {

    /**
     * Kept so setTextColorArray can resolve color resource ids.
     */
    private Context mContext;

    private TextView leftTv;

    private TextView rightTv1;

    private TextView rightTv2;

    private TextView rightTv3;

    private View tagView;

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_tabview, this);
        tagView = findViewById(R.id.tagView);
        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv1 = (TextView) findViewById(R.id.rightTv1);
        rightTv2 = (TextView) findViewById(R.id.rightTv2);
        rightTv3 = (TextView) findViewById(R.id.rightTv3);

    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; if the layout has no tagView id, the call does
     * nothing.
     */
    public void changeTabViewVisibility(int visibility) {
        if(tagView != null) {
            tagView.setVisibility(visibility);
        }
    }
    /**
     * The order is left label, then the three right columns; PhysicalInfoItemView passes name,
     * standard range, value with unit, and assessment. Any length other than four is ignored.
     */
    public void setTextArray(String[] str) {
        if(str.length == 4) {
            leftTv.setText(str[0]);
            rightTv1.setText(str[1]);
            rightTv2.setText(str[2]);
            rightTv3.setText(str[3]);
        }
    }

    /**
     * @param colors ids
     */
    public void setTextColorArray(@ColorInt int[] colors) {
        if(colors.length == 4) {
            leftTv.setTextColor(ContextCompat.getColor(mContext, colors[0]));
            rightTv1.setTextColor(ContextCompat.getColor(mContext, colors[1]));
            rightTv2.setTextColor(ContextCompat.getColor(mContext, colors[2]));
            rightTv3.setTextColor(ContextCompat.getColor(mContext, colors[3]));
        }
    }
}
