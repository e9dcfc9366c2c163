/*
 * Fills a ListView with a private class's order detail entries, one row each with name, length,
 * lesson count, unit price and a computed total. Both prices come from the original price string,
 * and the total multiplies it by the lesson count. Rows are recycled through a ButterKnife
 * ViewHolder stored as the view tag.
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
import com.evletix.maibu.privatelessons.bean.PrivateClassDetailBackBean;
import com.evletix.maibu.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CourseTaoAdapter extends BaseAdapter {
    private List<PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean> data;
    private Activity mActivity;

    public CourseTaoAdapter(Activity activity, List<PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean> data) {
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated and bound only when no view was recycled; otherwise the tag set on
        // an earlier call supplies the holder.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_tao, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getItem indexes the stored list directly, so i must be below getCount.
        PrivateClassDetailBackBean.DataBean.MemberCourseOrderDetailsBean bean = getItem(i);

        holder.tvCourseName.setText(bean.getName());
        // Length and count are shown whatever the price state. For example, course_length 60 and
        // course_num 10 give the 60-minute label and 10 with the lesson suffix.
        holder.tvCourseLength.setText("时长" + bean.getCourse_length() + "分钟");
        holder.tvCourseNum.setText(bean.getCourse_num() + "节");
        // Prices are shown only when the original price is non-empty and not the "暂无数据"
        // placeholder text; otherwise a reused row's prices are cleared.
        if (!StringUtil.isNullOrEmpty(bean.getOriginal_price()) && !bean.getOriginal_price().equals("暂无数据")) {
            // The unit price is shown as the raw string after its label. The total below also
            // parses it with Double.parseDouble, so a non-numeric value makes getView throw.
            holder.tvOriginPrice.setText("单节￥" + bean.getOriginal_price());
            // The total is lessons times the unit price, with two decimals. For example, "10" and
            // "150" give "共￥1500.00". Integer.parseInt throws if course_num is not a whole number.
            holder.tvCourseTotalMoney.setText("共￥" + new DecimalFormat("0.00").format(Integer.parseInt(bean.getCourse_num()) * Double.parseDouble(bean.getOriginal_price())));
        } else {
            holder.tvOriginPrice.setText("");
            holder.tvCourseTotalMoney.setText("");
        }

        return view;
    }

    /**
     * Caches the row's five text views. It is created once per inflated row and reused through the
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_courseName)
        TextView tvCourseName;
        @BindView(R.id.tv_courseLength)
        TextView tvCourseLength;
        @BindView(R.id.tv_originPrice)
        TextView tvOriginPrice;
        @BindView(R.id.tv_courseNum)
        TextView tvCourseNum;
        @BindView(R.id.tv_courseTotalMoney)
        TextView tvCourseTotalMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
