/*
 * Pages a ViewPager over PhaseWater records, one page each with a title and four limb readings.
 * setData replaces the list and refreshes the pager. Pages are built in instantiateItem and
 * dropped in destroyItem, with the inflated view serving as the page key.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalTongfangBean;

import java.util.ArrayList;
import java.util.List;

public class WaterAnalysisAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private List<PhysicalTongfangBean.PhaseWater> datas = new ArrayList<PhysicalTongfangBean.PhaseWater>();

    public void setData(List<PhysicalTongfangBean.PhaseWater> data){
        // Keeps the caller's list itself, so later changes to it show up after the next refresh.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tongfang_water_analysis_layout, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView leftTopTv = view.findViewById(R.id.leftTopTv);
        TextView leftBottomTv = view.findViewById(R.id.leftBottomTv);
        TextView rightTopTv = view.findViewById(R.id.rightTopTv);
        TextView rightBottomTv = view.findViewById(R.id.rightBottomTv);
        titleTv.setText(datas.get(position).getName());
        // Each label names a limb (left upper, left lower, right upper, right lower), followed by
        // its value.
        leftTopTv.setText("左上肢：" + datas.get(position).getLeft_top_data());
        leftBottomTv.setText("左下肢：" + datas.get(position).getLeft_bottom_data());
        rightTopTv.setText("右上肢：" + datas.get(position).getRight_top_data());
        rightBottomTv.setText("右下肢：" + datas.get(position).getRight_bottom_data());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View)object);
    }
}
