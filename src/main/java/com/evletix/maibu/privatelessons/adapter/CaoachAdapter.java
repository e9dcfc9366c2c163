/*
 * Fills a ListView with one row per CoachBean. Each row shows the picture, the name, an age line,
 * and either a select label or a check mark depending on the bean's check flag. A tap on the
 * select label is handed out by position through SelectClickListener. updateItem repaints the
 * check state of one visible row from its bean without rebinding the whole list. The list
 * reference passed to the constructor is stored as is, so later changes to it show on the next
 * getView.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.CoachBean;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;

import java.util.List;

public class CaoachAdapter extends BaseAdapter {
    private List<CoachBean> coachBeanList;
    private Activity mActivity;
    /**
     * Used only by updateItem, to turn a data position into an on-screen child view.
     */
    private ListView listView;
    private SelectClickListener selectClickListener;

    public CaoachAdapter(Activity activity, ListView listView, List<CoachBean> coachBeanList) {
        this.mActivity = activity;
        this.listView = listView;
        this.coachBeanList = coachBeanList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of an exception.
        return coachBeanList == null ? 0 : coachBeanList.size();
    }

    @Override
    public CoachBean getItem(int i) {
        return coachBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated and bound once, then tagged with its holder. Recycled rows take
        // the holder from the tag and skip the view lookups.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_coach, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CoachBean bean = getItem(position);

        holder.tvCoachName.setText(bean.getName());
        // Without a work time only the labelled age is shown; otherwise the work-time label and
        // its years are appended after two spaces.
        if (StringUtil.isNullOrEmpty(bean.getWorkTime())) {
            holder.tvDesc.setText("年龄:" + bean.getAge());
        } else {
            holder.tvDesc.setText("年龄:" + bean.getAge() + "  从事时间" + bean.getWorkTime() + "年");
        }
        GlideUtils.GuideCircleImageView(mActivity, bean.getPic(), holder.ivCoachPic);

        // Both views are set on every bind because a recycled row keeps the visibility of its
        // previous item. The check mark and the select label are never visible together.
        if (bean.isCheck()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.tvSelect.setVisibility(View.GONE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so the captured position matches the item now in
        // this row. If no listener has been set, taps do nothing.
        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectClickListener != null) {
                    selectClickListener.selectClick(position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_coachPic)
        ImageView ivCoachPic;
        @BindView(R.id.tv_coachName)
        TextView tvCoachName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Positions outside the visible range are ignored because they have no child view; getView
     * draws them when they scroll in. The child index is relative to the first visible row, e.g.
     * position 7 with first visible 5 is child 2.
     */
    public void updateItem(int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        if (position < firstPosition || position > lastPosition) {
            return;
        }

        View view = listView.getChildAt(position - firstPosition);
        TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
        ImageView ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        if (coachBeanList.get(position).isCheck()) {
            ivCheck.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the adapter position of the row whose select label was tapped.
     */
    public interface SelectClickListener {
        void selectClick(int position);
    }

    public void setSelectClickListener(SelectClickListener listener) {
        selectClickListener = listener;
    }
}
