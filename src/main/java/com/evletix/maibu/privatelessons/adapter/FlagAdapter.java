/*
 * Shows FlagBean titles in which one item, chosen by thisPosition, gets the selected background
 * and white text. The others get the plain background and the primary colour. setThisPosition only
 * stores the value; bindFlag reads it when a row is bound, so the look changes only after the rows
 * are bound again.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.FlagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FlagAdapter extends BaseQuickAdapter<FlagBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted item. It starts at 0, so the first row is highlighted
     * until another value is set.
     */
    private int thisPosition;
    private Context mContext;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void convert(BaseViewHolder baseViewHolder, FlagBean item) {
        bindFlag(baseViewHolder,item);
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public FlagAdapter(List<FlagBean> bean, Context context) {
        super(R.layout.item_flag_goclass,  bean);
        this.mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected  void bindFlag(BaseViewHolder baseViewHolder,  FlagBean bean){
        TextView tvProgress = baseViewHolder.getView(R.id.tv_progress);
        baseViewHolder.setText(R.id.tv_progress, bean.getTitle());
        // Both branches set the background and the text colour because holders are reused. For
        // example, with thisPosition 2 only the row at layout position 2 gets the selected look.
        if (baseViewHolder.getLayoutPosition() == getthisPosition()){
            tvProgress.setBackground(mContext.getResources().getDrawable(
                    R.drawable.shape_bg_record_selected));
            tvProgress.setTextColor(mContext.getResources().getColor(
                    R.color.color_white));
        }else {
            tvProgress.setBackground(mContext.getResources().getDrawable(
                    R.drawable.shape_bg_record));
            tvProgress.setTextColor(mContext.getResources().getColor(
                    R.color.colorPrimary));        }
    }
}
