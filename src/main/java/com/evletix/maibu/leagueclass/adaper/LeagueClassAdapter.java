/*
 * Lists courses in a RecyclerView under sticky section headers. Each row shows a course's start
 * time, name and coach. Rows whose courses share a header id sit under one header, whose text is
 * that course's top label. Each row view carries its position as a tag, and the adapter is itself
 * the click listener: it reads the tag and passes the position to an optional OnItemClickListener.
 * Rows are greyed and lose the arrow when isIsTimeEndClass is false.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.leagueclass.bean.CourseContent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class LeagueClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Optional; clicks are ignored while it is null.
     */
    private LeagueClassAdapter.OnItemClickListener mOnItemClickListener = null;

    Context context;
    /**
     * The caller's own list, so rows and headers read whatever it holds at bind time.
     */
    List<CourseContent> courses;

    public LeagueClassAdapter(Context context, List<CourseContent> courseList) {
        this.context = context;
        this.courses = courseList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_leagueclasscontent, parent, false);
        RecyclerView.ViewHolder viewHolder = new ContentHolder(view);
        // All rows share this adapter as listener; onClick tells them apart by the position tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseContent course = courses.get(position);

        ((ContentHolder)holder).tvStartTime.setText(course.getStart());
        ((ContentHolder)holder).tvCourseName.setText(course.getCourseName());
        ((ContentHolder)holder).tvCoachName.setText(course.getCoach());
        // A false flag picks the grey style: grey background and text, arrow hidden. Both branches
        // set every styled property, so a recycled holder never keeps the other state. Coach text
        // colour is not changed by either branch.
        if (!course.isIsTimeEndClass()) {
            ((ContentHolder)holder).rlItemContent.setBackgroundResource(R.color.color_endContent);
            ((ContentHolder)holder).tvStartTime.setTextColor(context.getResources().getColor(R.color.maibu_gray));
            ((ContentHolder)holder).tvCourseName.setTextColor(context.getResources().getColor(R.color.maibu_gray));
            ((ContentHolder)holder).ivRight.setVisibility(View.GONE);
        } else {
            ((ContentHolder)holder).rlItemContent.setBackgroundResource(R.drawable.white_gray_selector);
            ((ContentHolder)holder).tvStartTime.setTextColor(context.getResources().getColor(R.color.maibu_black));
            ((ContentHolder)holder).tvCourseName.setTextColor(context.getResources().getColor(R.color.maibu_black));
            ((ContentHolder)holder).ivRight.setVisibility(View.VISIBLE);
        }

        ((ContentHolder)holder).itemView.setTag(position);
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.imageview)
        ImageView ivRight;
        @BindView(R.id.tv_courseName)
        TextView tvCourseName;
        @BindView(R.id.tv_coachName)
        TextView tvCoachName;
        @BindView(R.id.rl_itemContent)
        RelativeLayout rlItemContent;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Neighbouring courses with the same topId share one sticky header. For example, topIds 1,
        // 1, 2 give headers above positions 0 and 2.
        return courses.get(position).getTopId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_top, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text comes from the course at the given position, so only that course's top
        // label is shown for the whole group.
        String top = courses.get(position).getTop();
        ((TopViewHolder) holder).tvPrefix.setText(top);
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_prefix)
        TextView tvPrefix;
        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(LeagueClassAdapter.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position stored at bind time, unboxed back to an int.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
