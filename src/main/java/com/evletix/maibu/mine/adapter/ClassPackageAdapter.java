/*
 * Shows a list of ClassPackage entries as item_textview rows, each with a name line and a per-day
 * count line. The tag field, set through setTag, picks the wording: 0 labels rows as course
 * packages counted in lessons per day, and any other value labels them as plans counted in times
 * per day. The adapter keeps the caller's list reference rather than a copy, so rows follow that
 * list.
 */
package com.evletix.maibu.mine.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.bean.ClassPackage;
import com.evletix.maibu.utils.StringUtil;

import java.util.List;

public class ClassPackageAdapter extends RecyclerView.Adapter<ClassPackageAdapter.ViewHolder> {

    private Activity mActivity;
    private List<ClassPackage> classPackageList;
    /**
     * Defaults to 0, so rows use the course-package wording until setTag is called.
     */
    private int tag;//0-课程包 1-套餐
    public ClassPackageAdapter(Activity activity,List<ClassPackage> list){
        this.mActivity=activity;
        this.classPackageList=list;
    }
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mActivity).inflate(R.layout.item_textview,parent,false);
        return new ClassPackageAdapter.ViewHolder(view);
	}
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        ClassPackage classPackage=classPackageList.get(position);
         if (tag==0){
             if(!StringUtil.isNullOrEmpty(classPackage.getName())){
                 holder.tvName.setText("课程名称："+classPackage.getName());
             }else{
                 holder.tvName.setText("课程名称：");
             }
            // A number of "-1" stands for no limit and shows "不限次数" (unlimited); otherwise a
            // number of 3 shows "每日3节", three lessons per day.
            if (classPackage.getNumber().equals("-1")){
                holder.tvNumber.setText("不限次数");
            }else{
                holder.tvNumber.setText("每日"+classPackage.getNumber()+"节");
            }
        }else{
             holder.tvName.setText("套餐名称："+classPackage.getName());
             if (classPackage.getNumber().equals("-1")){
                 holder.tvNumber.setText("不限次数");
             }else{
                 // Same rule as the course branch, but a number of 2 shows "每日2次", two times per
                 // day.
                 holder.tvNumber.setText("每日"+classPackage.getNumber()+"次");
             }
        }
	}


	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of failing.
		return classPackageList == null ? 0 : classPackageList.size();
	}
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Takes effect on the next bind; rows already on screen keep their old wording until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setTag(int tag){
        this.tag=tag;
    }
}
