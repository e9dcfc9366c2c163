/*
 * Feeds an expandable list with course groups, each showing a name and count, and child rows each
 * showing one date. groupArray and childArray are parallel: childArray at index g holds the
 * children of group g, so childArray needs a list for every group position. getGroupView records
 * the indicator image drawn for each group position, and setIndicatorState then swaps that image
 * between a down and a right arrow. Because setIndicatorState reads the recorded view,
 * getGroupView must have run for a position before setIndicatorState is called for it.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.CourseExpandBean;

import java.util.List;

public class PrivateCourseAdapter extends BaseExpandableListAdapter{
    private Context mContext;
    private List<CourseExpandBean> groupArray;
    private List<List<CourseExpandBean>> childArray;
    /**
     * Keyed by group position; an entry is overwritten each time that group is drawn, and entries
     * are never removed.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    public PrivateCourseAdapter(Context context, List<CourseExpandBean> groupArray,
                            List<List<CourseExpandBean>> childArray) {
        mContext = context;
        this.groupArray = groupArray;
        this.childArray = childArray;
    }


    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the parallel child list, so this throws if childArray has fewer lists than
        // groupArray has groups.
        return childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups and are unique
        // only inside one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        // A null view means there is nothing to recycle: the layout is inflated once and its three
        // subviews cached in the tag; otherwise the cached holder is reused and only text and
        // indicator change.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_expand_group, viewGroup, false);
            holder = new GroupViewHolder();
            holder.titleLabel =  (TextView) view.findViewById(R.id.label_expand_group);
            holder.indicator =  (ImageView) view.findViewById(R.id.iv_indicator);
            holder.numLabel = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.titleLabel.setText(groupArray.get(groupPosition).getCourseName());
        holder.numLabel.setText(groupArray.get(groupPosition).getCourseNum());
        // Records the indicator of the view now drawing this group. Recycled views mean one ImageView
        // can be stored under several positions, and setIndicatorState changes whichever row
        // currently shows it.
        mIndicators.put(groupPosition, holder.indicator);
        // Applies the arrow for the current state at once, so a recycled view does not keep the
        // arrow of the group it last showed.
        setIndicatorState(groupPosition, isExpanded);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_expand_child, viewGroup, false);
            holder = new ChildViewHolder();
            holder.dateLabel = (TextView) view.findViewById(R.id.tv_class_date);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        // Uses the same parallel lookup as getChild; only the date text is bound.
        holder.dateLabel.setText(childArray.get(groupPosition).get(childPosition).getCourseDate());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView titleLabel;
        TextView numLabel;
        ImageView indicator;
    }

    static class ChildViewHolder {
        TextView dateLabel;
    }

    /**
     * Sets the down arrow for an expanded group and the right arrow for a collapsed one, on
     * whichever indicator was last recorded for that position.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.down_arrow);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.right_arrow);
        }
    }

}
