/*
 * Binds CoachBeanlessons items into item_coachfirst rows. BaseQuickAdapter calls convert once per
 * row, and convert delegates to bindCoachLesson. Each row gets the coach name and a picture loaded
 * with Glide.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.widget.ImageView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.CoachBeanlessons;
import com.evletix.maibu.utils.CenterInsideTransformation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CoachLessonsAdapter extends BaseQuickAdapter<CoachBeanlessons, BaseViewHolder> {
    public CoachLessonsAdapter(List<CoachBeanlessons> data) {
        super(R.layout.item_coachfirst, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoachBeanlessons item) {
        bindCoachLesson(baseViewHolder,item);
    }

    protected  void bindCoachLesson(BaseViewHolder baseViewHolder, CoachBeanlessons item){
        baseViewHolder.setText(R.id.tv_coachName,item.getName());
        // The image is first center-inside transformed, then given rounded corners with radius 40
        // and margin 0 on the top edge only. A failed load shows the coach error image instead.
        Glide.with(mContext)
                .load(item.getPic())
                .bitmapTransform(
                        new CenterInsideTransformation(mContext),
                        new RoundedCornersTransformation(mContext, 40, 0, RoundedCornersTransformation.CornerType.TOP))
                .error(R.mipmap.iv_coach_error)
                .into((ImageView) baseViewHolder.getView(R.id.iv_coachPic));
    }
}
