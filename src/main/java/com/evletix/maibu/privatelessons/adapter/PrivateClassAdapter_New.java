/*
 * Binds one private-class list row per bean: the library's convert callback hands each row to
 * fillItem, which writes the name, a price prefixed with ￥ plus a buy label, and then loads the
 * cover picture with rounded corners.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.PrivateClassBackBean;
import com.evletix.maibu.utils.GlideRoundTransform;
import com.evletix.maibu.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrivateClassAdapter_New extends BaseQuickAdapter<PrivateClassBackBean.PrivateClassBean, BaseViewHolder> {
    public PrivateClassAdapter_New(List<PrivateClassBackBean.PrivateClassBean> data) {
        super(R.layout.item_privateclass_new,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivateClassBackBean.PrivateClassBean item) {
              fillItem(helper,item);

    }

    protected void fillItem(BaseViewHolder holder, PrivateClassBackBean.PrivateClassBean bean){
        holder.setText(R.id.tv_class_name,bean.getName());
        try {
            // An empty or null total price blanks both the price and the buy label, so a recycled
            // row never keeps the previous bean's price; a price of 5800 shows as ￥5800.
            if(!TextUtils.isEmpty(bean.getTotalPrice())){
            holder.setText(R.id.tv_class_price,"￥"+bean.getTotalPrice());
            holder.setText(R.id.tv_class_buy,"购买");
            }else{
            holder.setText(R.id.tv_class_price,"");
            holder.setText(R.id. tv_class_buy,"");
        }
            ImageView view = holder.getView(R.id.iv_view);
            // Glide is tied to App.get() rather than the row's view, and the corner radius is 5 dp
            // converted to pixels; any exception here or above is only printed, which leaves the
            // row partly filled.
            Glide.with(App.get()).load(bean.getPic()).placeholder(R.mipmap.icon_zhanwutupian).transform(new GlideRoundTransform(App.get(), UIUtils.dip2px(App.get(),5.0F))).into(view);
        }catch (Exception e ){
            e.printStackTrace();
        }

    }


}
