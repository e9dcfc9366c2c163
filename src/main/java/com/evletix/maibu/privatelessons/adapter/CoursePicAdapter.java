/*
 * Shows a list of image address strings, one per item_img row. Each one is loaded into the row's
 * image view through GlideUtils.loadImageView.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evletix.maibu.R;
import com.evletix.maibu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoursePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set from the constructor and used for image loading. Within this class it hides the mContext
     * field that BaseQuickAdapter provides to the other adapters.
     */
    private Context mContext;

    public CoursePicAdapter(Context mContext, List<String> data) {
        super(R.layout.item_img, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindCoursePic(baseViewHolder,item);
    }


    protected  void bindCoursePic(BaseViewHolder baseViewHolder, String item){
        ImageView iv_course = baseViewHolder.getView(R.id.iv_course_pic);

        GlideUtils.loadImageView(mContext, item, iv_course);
    }
}
