/*
 * Binds each MyPrivateClass entry to one item_myprivateclass row. BaseQuickAdapter calls convert
 * for each shown position, and convert hands off to bindPrivateClass. That method fills the course
 * name, the total and remaining class counts, and loads the course picture into iv_coursePic
 * through GlideUtils.
 */
package com.evletix.maibu.mine.adapter;

import android.widget.ImageView;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.MyPrivateClassBean;
import com.evletix.maibu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPrivateClassAdapter extends BaseQuickAdapter<MyPrivateClassBean.MyPrivateClass,BaseViewHolder> {

	public MyPrivateClassAdapter(List<MyPrivateClassBean.MyPrivateClass> data) {
		super(R.layout.item_myprivateclass, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyPrivateClassBean.MyPrivateClass item) {
		bindPrivateClass(helper,item); 
	}

	//绑定数据到view
	protected void bindPrivateClass(final BaseViewHolder helper, final MyPrivateClassBean.MyPrivateClass item){
		helper.setText(R.id.tv_privateCourseName,item.getProduct_name());
		helper.setText(R.id.tv_totalNum,item.getClassCount());
		helper.setText(R.id.tv_surplusCount,item.getSurplusCount());
		// The application context from App.get() is passed to the image loader rather than the
		// row's own context.
		GlideUtils.loadImageView(App.get(),item.getPic(),(ImageView) helper.getView(R.id.iv_coursePic));
	}
}
