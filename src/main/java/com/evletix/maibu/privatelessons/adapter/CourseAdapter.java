/*
 * Feeds an AdapterView with price tiers, one row per tier. Each row shows the lesson range and a
 * per-lesson price. The newMember flag chooses which of the two price fields appears, and changing
 * it asks every row to redraw. The list given to the constructor is stored as is, so later edits
 * to it show only after a refresh.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.PrivateClassDetailBackBean;

import java.util.List;

/**
 * Price tiers of a charged private course: the lesson range and the price of one lesson in it.
 * A new member pays posPrice, any other member unitPrice.
 */
public class CourseAdapter extends BaseAdapter {
    private List<PrivateClassDetailBackBean.DataBean.IntervalArrBean> data;
    private Activity mActivity;
    /**
     * False by default, so rows show unitPrice until setNewMember(true) is called.
     */
    private boolean newMember;

    public CourseAdapter(Activity activity, List<PrivateClassDetailBackBean.DataBean.IntervalArrBean> data) {
        this.mActivity = activity;
        this.data = data;
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
        // Without this call, rows already on screen would keep showing the old price.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public PrivateClassDetailBackBean.DataBean.IntervalArrBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with a null parent, so the row root's layout params are not applied.
            // Recycled views skip this step and are simply rebound below.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_interval, null);
        }
        // For a tier from 1 to 10 with posPrice 300 and unitPrice 350, the row reads 1-10节 and
        // ￥300/节 for a new member, or ￥350/节 otherwise. A null field prints as null.
        PrivateClassDetailBackBean.DataBean.IntervalArrBean bean = getItem(i);
        ((TextView) view.findViewById(R.id.tv_interval)).setText(bean.getIntervalStart() + "-" + bean.getIntervalEnd() + "节");
        ((TextView) view.findViewById(R.id.tv_unitPrice)).setText("￥" + (newMember ? bean.getPosPrice() : bean.getUnitPrice()) + "/节");
        return view;
    }
}
