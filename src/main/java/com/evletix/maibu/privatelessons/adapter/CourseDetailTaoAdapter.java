/*
 * Fills a ListView with one row per CourseDetailBean, showing its lesson number, name, length in
 * minutes and sale price. Rows whose status is "1" are drawn in the green colour. All other rows
 * are drawn in gray, and the small status view follows the same colour. Rows are recycled through
 * a ButterKnife-bound ViewHolder kept in each view's tag.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.CourseDetailBean;

import java.util.List;

public class CourseDetailTaoAdapter extends BaseAdapter {
    private List<CourseDetailBean> data;
    private Activity mActivity;

    public CourseDetailTaoAdapter(Activity activity, List<CourseDetailBean> data) {
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CourseDetailBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is created and bound only when a fresh row is inflated. A recycled row
        // already carries its holder in the tag.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_coursedetail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CourseDetailBean bean = getItem(i);

        // Each value is concatenated into a fixed label. For example, times 3, class length 45 and
        // sale price 99 give the lesson-3 text, the 45-minute text and ￥99.
        holder.tvDesc.setText("第" + bean.getTimes() + "节");
        holder.tvName.setText(bean.getName());
        holder.tvTime.setText("时长" + bean.getClass_length() + "分钟");
        holder.tvMoney.setText("￥" + bean.getSale_price());

        // Both branches set every colour, so a recycled row never keeps the colour of its previous
        // item. getStatus must not return null, since equals is called on its result.
        if (bean.getStatus().equals("1")) {
            holder.tvDesc.setTextColor(mActivity.getResources().getColor(R.color.maibu_green));
            holder.tvName.setTextColor(mActivity.getResources().getColor(R.color.maibu_green));
            holder.tvTime.setTextColor(mActivity.getResources().getColor(R.color.maibu_green));
            holder.tvMoney.setTextColor(mActivity.getResources().getColor(R.color.maibu_green));
            holder.viewState.setBackgroundColor(mActivity.getResources().getColor(R.color.maibu_green));
        } else {
            holder.tvDesc.setTextColor(mActivity.getResources().getColor(R.color.maibu_gray));
            holder.tvName.setTextColor(mActivity.getResources().getColor(R.color.maibu_gray));
            holder.tvTime.setTextColor(mActivity.getResources().getColor(R.color.maibu_gray));
            holder.tvMoney.setTextColor(mActivity.getResources().getColor(R.color.maibu_gray));
            holder.viewState.setBackgroundColor(mActivity.getResources().getColor(R.color.maibu_gray));
        }
        return view;
    }

    /**
     * Holds the row's views so that getView skips the id lookups when a row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.view_state)
        View viewState;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
