/*
 * Single-choice list for a RecyclerView. Each row shows an entry's name and shows the check icon
 * only when that entry's check flag is true. The adapter never changes the flags itself. A click
 * hands the stored RecyclerView, the row view and the row's position to the listener. Selection
 * therefore changes on screen only after the caller updates the beans and notifies the adapter.
 */
package com.evletix.maibu.regist.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.regist.bean.ComBeans;

import java.util.List;

/**
 * 单选列表：名称，选中的一行显示对勾
 */
public class ComListAdapter extends RecyclerView.Adapter<ComListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept only so it can be passed back to the listener as the parent argument.
     */
    private RecyclerView parent;
    private List<ComBeans.ComBean> comBeans;
    private OnItemClickListener mOnItemClickListener;

    public ComListAdapter(Context context, RecyclerView parent, List<ComBeans.ComBean> comBeans) {
        this.context = context;
        this.parent = parent;
        this.comBeans = comBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_com_list, viewGroup, false);
        // This adapter is the one click listener for every row. The clicked row is identified
        // through its tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ComBeans.ComBean comBean = comBeans.get(position);
        holder.tvName.setText(comBean.getName());
        holder.ivCheck.setVisibility(comBean.isCheck() ? View.VISIBLE : View.GONE);
        // The tag is reset on every bind, so a recycled view reports the position it currently
        // shows, not the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, because nothing here guards against null.
        return comBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Clicks before a listener is set are ignored. The tag was stored as an Integer and is
            // unboxed back to the position here.
            mOnItemClickListener.onItemClick(parent, v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheck;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        }
    }
}
