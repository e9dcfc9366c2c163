/*
 * Displays a title with three option labels and marks one of them as selected. The constructor
 * inflates layout_option_item_view, and all content then arrives through setTextArray.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;

public class ItemOptionView extends LinearLayout {

    private Context mContext;

    private TextView titleTv;

    private TextView optionsTv1;

    private TextView optionsTv2;

    private TextView optionsTv3;

    public ItemOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemOptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemOptionView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_option_item_view, this);
        titleTv = (TextView) findViewById(R.id.titleTv);
        optionsTv1 = (TextView) findViewById(R.id.optionsTv1);
        optionsTv2 = (TextView) findViewById(R.id.optionsTv2);
        optionsTv3 = (TextView) findViewById(R.id.optionsTv3);
    }

    /**
     * str holds the title followed by three option texts; an array of any length other than four
     * is ignored completely.
     */
    public void setTextArray(int index, String[] str) {
        if(str.length == 4) {
            titleTv.setText(str[0]);
            optionsTv1.setText(str[1]);
            optionsTv2.setText(str[2]);
            optionsTv3.setText(str[3]);
            // Index 0 and 1 select the first and second option; any other value, including
            // negatives or 3, falls through to the third. Selection is only ever set to true here,
            // so options selected by an earlier call stay selected.
            if(index == 0) {
                optionsTv1.setSelected(true);
            }else if(index == 1) {
                optionsTv2.setSelected(true);
            }else {
                optionsTv3.setSelected(true);
            }
        }
    }
}
