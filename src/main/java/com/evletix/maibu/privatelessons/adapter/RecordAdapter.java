/*
 * Shows a list of record stages as cards that expand one at a time. Each card binds a title and
 * content, a five-column grid of counts through CountAdapter, and a horizontal strip of pictures
 * through CoursePicAdapter. The msgLl section is visible only for the card whose position equals
 * opened. Tapping a card header changes opened and asks the adapter to rebind the affected rows,
 * and bindData then sets the visibility from opened.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.privatelessons.bean.GoClassRecordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    /**
     * Each holds only the adapter of the most recently bound row, since bindData replaces it on
     * every bind.
     */
    private CoursePicAdapter mCoursePicAdapter;
    private CountAdapter mCountAdapter;
    private List<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean> lists;
    private Context context;
    private int opened = -1;         //当前展开的项，-1为无

    public RecordAdapter(Context context) {
        this.context = context;
        lists = new ArrayList<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean>();
    }

    /**
     * Keeps the given list reference rather than copying it and redraws every row; opened keeps
     * its value, so the same position stays expanded after new data arrives.
     */
    public void setLists(List<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(position, lists.get(position));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Adds a left gap of spacing pixels before every item, the first included, and leaves the
     * other sides as the superclass set them.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        int spacing;   //定义个属性，空格距离
        //定义构造函数接收空格大小
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            /**
             outRect,  相对被decoration装饰的View四周的偏移量，包括左上右下
             view,     被decoraiton装饰过的那个ItemView
             parent,   RecyclerVIew
             state,    RecycleView现在的滑动状态
             */
            outRect.left = spacing;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tvCount;
        private TextView tvContent;
        private RecyclerView rvGrid;
        private RecyclerView rvImg;
        private RelativeLayout msgRl;
        private LinearLayout msgLl;
        private TextView msgContentMore;
        private TextView tvDesc;
        private ImageView ivIndicator;

        public ViewHolder(View view) {
            super(view);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            rvGrid = (RecyclerView) view.findViewById(R.id.rv_grid);
            rvImg = (RecyclerView) view.findViewById(R.id.rv_img);
            msgRl = (RelativeLayout) view.findViewById(R.id.msg_rl);
            msgLl = (LinearLayout) view.findViewById(R.id.msg_ll);
            msgContentMore = (TextView) view.findViewById(R.id.tv_desc);
            ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
            msgRl.setOnClickListener(this);
            // Added once per holder in the constructor, not in bindData, so rebinding a recycled
            // holder does not stack extra 20-pixel gaps.
            rvImg.addItemDecoration(new SpaceItemDecoration(20));
        }

        void bindData(int position, GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean item) {
            // Labels are 1-based: position 0 shows 第1项.
            tvCount.setText("第"+(position+1)+"项");
            tvContent.setText(item.getTitle());
            msgContentMore.setText(item.getMcontent());

            //设置次数上区域
            rvGrid.setLayoutManager(new GridLayoutManager(context,5));
            // A new layout manager and adapter are built on every bind, so the inner lists always
            // reflect the current item even when the holder is recycled.
            mCountAdapter = new CountAdapter(lists.get(position).getAction_number());
            rvGrid.setAdapter(mCountAdapter);

            //设置图片区域
            rvImg.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            // Arrays.asList wraps the item's picture array as a fixed-size list backed by that
            // array.
            mCoursePicAdapter =new  CoursePicAdapter(context, Arrays.asList(lists.get(position).getMurl()));
            rvImg.setAdapter(mCoursePicAdapter);
            //当前项如果被点击,打开区域显示，否则隐藏
            if (position == opened) {
                // Both branches set visibility so a recycled holder never keeps the expanded state
                // of the row it last showed.
                msgLl.setVisibility(View.VISIBLE);
            } else {
                msgLl.setVisibility(View.GONE);
            }
        }
        /**
         * The listener sits on msgRl, the card header, so only taps there toggle expansion.
         */
        @Override
        public void onClick(View v) {
            if(RecordAdapter.this.opened == getAdapterPosition()){
//如果是已被打开的项被点击，则关闭它
                opened=-1;
                notifyItemChanged(getAdapterPosition());
            }else{
                // With row 2 open, tapping row 5 sets opened to 5 and rebinds rows 2 and 5,
                // closing the old card and opening the new one.
                int oldOpened = opened;
                opened = getAdapterPosition();
                notifyItemChanged(oldOpened);
                notifyItemChanged(opened);
            }
        }
    }
}
