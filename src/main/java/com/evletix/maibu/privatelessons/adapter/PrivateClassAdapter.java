/*
 * Binds PrivateClassBean items into private class list rows that show the name, an optional price
 * block and a course picture. The price block appears only when the total price is present and is
 * not the "暂无数据" placeholder. Its suffix is chosen by the bean's type.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.PrivateClassBackBean;
import com.evletix.maibu.utils.CenterInsideTransformation;
import com.evletix.maibu.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrivateClassAdapter extends BaseQuickAdapter<PrivateClassBackBean.PrivateClassBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PrivateClassBackBean.PrivateClassBean item) {
        bindPrivateClass(baseViewHolder,item);
    }

    public PrivateClassAdapter(List<PrivateClassBackBean.PrivateClassBean> data) {
        super(R.layout.item_pricateclass_list, data);
    }

    protected void bindPrivateClass(BaseViewHolder baseViewHolder, PrivateClassBackBean.PrivateClassBean bean ){
        baseViewHolder.setText(R.id.tv_privateCourseName, bean.getName());

        if (!StringUtil.isNullOrEmpty(bean.getTotalPrice())
                && !TextUtils.equals(bean.getTotalPrice(), "暂无数据")) {
            baseViewHolder.getView(R.id.ll_money).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_totalPrice, "￥" + bean.getTotalPrice());
            // Type 1 sets the suffix "/套" and type 2 sets "/节"; any other type leaves
            // tv_classCount unset here.
            if (bean.getType() == 1) {
                baseViewHolder.setText(R.id.tv_classCount, "/套");
            } else if (bean.getType() == 2) {
                baseViewHolder.setText(R.id.tv_classCount, "/节");
            }
        } else {
            baseViewHolder.getView(R.id.ll_money).setVisibility(View.GONE);
        }
        // The picture is center-inside transformed. The same normal error image is shown while the
        // picture loads and when the load fails.
        Glide
                .with(mContext)
                .load(bean.getPic())
                .bitmapTransform(
                        new CenterInsideTransformation(mContext))
                .placeholder(R.mipmap.iv_error_normal)
                .error(R.mipmap.iv_error_normal)
                .into((ImageView) baseViewHolder.getView(R.id.iv_coursePic));
    }
}
