/*
 * Binds each purchased-product item to an item_mypro_list row: convert delegates to bindProItem,
 * which sets the product name, the payment date and the order number.
 */
package com.evletix.maibu.mine.adapter;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.MyProListBean;
import com.evletix.maibu.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyProListAdapter extends BaseQuickAdapter<MyProListBean.DataBean.ItemsBean,BaseViewHolder>{

	public MyProListAdapter( List<MyProListBean.DataBean.ItemsBean> data) {
		super(R.layout.item_mypro_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyProListBean.DataBean.ItemsBean item) {
		bindProItem(helper,item); 
	}

	//绑定数据到view
	protected void bindProItem(final BaseViewHolder helper, final MyProListBean.DataBean.ItemsBean item){
		helper.setText(R.id.tv_productName,item.getProduct_name());
		// The payment timestamp is shown as month/day only, so a payment on the fifth of March
		// shows "03/05" with no year or time.
		helper.setText(R.id.tv_date,DateUtil.timeStamp2Date(item.getPay_money_time(),"MM/dd"));
		helper.setText(R.id.tv_agreementNumber,item.getOrder_number());
	}
}
