/*
 * Pairs a title with a single value text, filled through a chainable setTextArray after the
 * constructor inflates layout_option_item_view2.
 */
package com.evletix.maibu.mine.physicaltest.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;

public class ItemOptionView2 extends LinearLayout {

    private Context mContext;

    private TextView titleTv;

    private TextView valueTv;

    public ItemOptionView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ItemOptionView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemOptionView2(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext=context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_option_item_view2, this);
        titleTv = (TextView) findViewById(R.id.titleTv);
        valueTv = (TextView) findViewById(R.id.valueTv);
    }

    /**
     * Returns this so the result can be used directly, as in addView(new
     * ItemOptionView2(ctx).setTextArray(...)). For any length other than two it sets nothing and
     * returns null, so callers that chain on the result must check for null.
     */
    public ItemOptionView2 setTextArray( String[] str) {
        if(str.length != 2) {

            return null;
        }else {
            titleTv.setText(str[0]);
            valueTv.setText(str[1]);
        }
        return this;
    }


}
