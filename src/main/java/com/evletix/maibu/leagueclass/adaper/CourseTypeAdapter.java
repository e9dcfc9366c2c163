/*
 * Adapter for the course-type popup: one row per CourseType showing only its name, with each row
 * view inflated once and then reused through convertView.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.leagueclass.bean.CourseTypeBackData;

import java.util.List;

/**
 * 课种弹窗列表
 */
public class CourseTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CourseTypeBackData.CourseType> courseTypes;

    public CourseTypeAdapter(Context context, List<CourseTypeBackData.CourseType> courseTypes) {
        this.context = context;
        // Stored by reference; changes to the caller's list appear after notifyDataSetChanged.
        this.courseTypes = courseTypes;
    }

    @Override
    public int getCount() {
        return courseTypes.size();
    }

    /**
     * Returns the whole CourseType, so a click handler can read its id even though the row shows
     * only the name.
     */
    @Override
    public CourseTypeBackData.CourseType getItem(int position) {
        return courseTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not CourseType's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_courseType)).setText(getItem(position).getName());
        return convertView;
    }
}
