/*
 * Binds each OrderBean booking to an item_subscribe row through convert and bindOrder. It loads
 * the course picture, sets the course and coach names, turns the type code and the status number
 * into labels, and formats the start time. Each label chain ends in an else that writes an empty
 * string, so both labels are set on every bind.
 */
package com.evletix.maibu.mine.adapter;

import android.widget.ImageView;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.OrderBean;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder> {

	public OrderAdapter( List<OrderBean> data) {
		super(R.layout.item_subscribe, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderBean item) {
		bindOrder(helper,item); 
	}

	//绑定数据到view
	protected void bindOrder(final BaseViewHolder helper, final OrderBean item){
        GlideUtils.loadImageViewLoding(App.get(),item.getPic(),(ImageView) helper.getView(R.id.iv_coursePic),0,R.mipmap.iv_error_normal);
        helper.setText(R.id.tv_courseName,item.getName());
        // The coach name is prefixed with "教练：" (coach:).
        helper.setText(R.id.tv_coachName,"教练："+item.getCoach());
        // A type other than "1", "2" or "3" clears the type label, so a recycled row does not
        // keep the previous item's text.
        if (item.getType().equals("1")){
            helper.setText(R.id.tv_courseType,"私教课");
        }else if (item.getType().equals("2")){
            helper.setText(R.id.tv_courseType,"团课");
        }else if (item.getType().equals("3")){
            helper.setText(R.id.tv_courseType,"团体课");
        }else{
            helper.setText(R.id.tv_courseType,"");
        }
        // Status 1 shows booked, 2 cancelled and 3 in class; 4 and 5 both show finished, and 6 and
        // 7 both show "已爽约" (no-show). For example, status 5 shows "已下课".
        if (item.getStatus()==1){
            helper.setText(R.id.tv_courseState,"已预约");
        }else if (item.getStatus()==2){
            helper.setText(R.id.tv_courseState,"已取消");
        }else if (item.getStatus()==3){
            helper.setText(R.id.tv_courseState,"上课中");
        }else if (item.getStatus()==4||item.getStatus()==5){
            helper.setText(R.id.tv_courseState,"已下课");
        }else if (item.getStatus()==6){
            helper.setText(R.id.tv_courseState,"已爽约");
        }else if (item.getStatus()==7){
            helper.setText(R.id.tv_courseState,"已爽约");
        }else{
            helper.setText(R.id.tv_courseState,"");
        }
        // The numeric start time is turned into a string for DateUtil and shown with year, month,
        // day, hour and minute after the "开课时间：" (start time) prefix.
        helper.setText(R.id.tv_courseStartTime,"开课时间："+ DateUtil.timeStamp2Date(String.valueOf(item.getStartTime()),"yyyy-MM-dd HH:mm"));
	}
}
