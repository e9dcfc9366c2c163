/*
 * Shows a three-column row (a left label and two right-hand texts) plus a tag view and a middle
 * tag view, inflated from layout_tabview2. Texts and colors are set through separate setters, and
 * each needs exactly three entries.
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

public class TableView2 extends LinearLayout {

    /**
     * Used to look up color resources in setTextColorArray.
     */
    private Context mContext;

    private TextView leftTv;

    private TextView rightTv1;

    private TextView rightTv2;

    private View tagView;

    private View middleTagView;

    public TableView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TableView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView2(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_tabview2, this);
        tagView = findViewById(R.id.tagView);
        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv1 = (TextView) findViewById(R.id.rightTv1);
        rightTv2 = (TextView) findViewById(R.id.rightTv2);
        middleTagView = findViewById(R.id.middleTagView);
    }

    /**
     * Sets the visibility of middleTagView with View.VISIBLE, INVISIBLE or GONE; if the layout
     * lacks that id, the call does nothing.
     */
    public void changeMiddleTagViewVisibility(int visibility) {
        if(middleTagView != null) {
            middleTagView.setVisibility(visibility);
        }
    }
    /**
     * The order is left label, then two right columns; AssessItemView passes name, value with
     * unit, and target with unit. Any other array length is ignored.
     */
    public void setTextArray(String[] str) {
        if(str.length == 3) {
            leftTv.setText(str[0]);
            rightTv1.setText(str[1]);
            rightTv2.setText(str[2]);
        }
    }

    /**
     * Each entry is a color resource id resolved with ContextCompat.getColor against mContext, so
     * passing raw ARGB values here would fail the resource lookup.
     */
    public void setTextColorArray(@ColorInt int[] colors) {
        if(colors.length == 3) {
            leftTv.setTextColor(ContextCompat.getColor(mContext, colors[0]));
            rightTv1.setTextColor(ContextCompat.getColor(mContext, colors[1]));
            rightTv2.setTextColor(ContextCompat.getColor(mContext, colors[2]));
        }
    }
}
