/*
 * Displays class attendance records, one item_record row per RecordBean. onBindViewHolder fills
 * the course, card, date and time fields from each record. It then picks the type label and the
 * detail line from the course type, and shows a reason text for absence statuses. The context
 * given to the constructor is stored, but inflation uses the parent's context.
 */
package com.evletix.maibu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.RecordListBean;
import com.evletix.maibu.utils.DateUtil;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder>{

	Context context;
	List<RecordListBean.RecordBean> records;
	public RecordAdapter(Context context,List<RecordListBean.RecordBean> records){
		this.context=context;
		this.records=records;
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record,parent,false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		RecordListBean.RecordBean record=records.get(position);
		holder.tvClassName.setText(record.getCourseName());
		holder.tvCardName.setText(record.getMemberCardName());
		// The start time arrives as a string and is parsed to a long, so a non-numeric value makes
		// parseLong throw NumberFormatException. The same parsed value feeds both the date line
		// and the time line.
		holder.tvDate.setText(DateUtil.getVenueTime(Long.parseLong(record.getCourseStartTime())));
		holder.tvTime.setText(DateUtil.getTime(Long.parseLong(record.getCourseStartTime())));
		// TextUtils.equals compares without throwing when the record's type is null. Type "2"
		// (group class) shows coach and classroom, so coach "Li" and room "A" give "Li教练/A"; type
		// "1" (private) shows only "Li教练".
		if (TextUtils.equals(record.getCourseType(),"2")){
			holder.tvCourseType.setText("团课");
			holder.tvDetail.setText(record.getCoachName()+"教练/"+record.getClassroomName());
		}else if (TextUtils.equals(record.getCourseType(),"1")){
			holder.tvCourseType.setText("私课");
			holder.tvDetail.setText(record.getCoachName()+"教练");
		}
		// Status "6" means booked but absent, and "7" means absent because the card was frozen.
		// Other statuses show no reason.
		if (TextUtils.equals(record.getClassStatus(),"6")){
			holder.tvReason.setText("约课未到场");
		}else if (TextUtils.equals(record.getClassStatus(),"7")){
			holder.tvReason.setText("会员卡已冻结，未到场");
		}else {
			holder.tvReason.setText("");
		}
	}

	@Override
	public int getItemCount() {
		// The row count follows the list passed to the constructor, so changes to that list appear
		// after a notify call.
		return records.size();
	}
	class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.tv_className)
		TextView tvClassName;
		@BindView(R.id.tv_detail)
		TextView tvDetail;
		@BindView(R.id.tv_date)
		TextView tvDate;
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_courseType)
		TextView tvCourseType;
		@BindView(R.id.tv_cardName)
		TextView tvCardName;
		@BindView(R.id.tv_reason)
		TextView tvReason;
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this,itemView);
		}
	}
}
