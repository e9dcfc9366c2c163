/*
 * Lists lockers by model, number and status, with one click listener shared by all rows. Each bind
 * stores the row's position in the row's tag, and onClick reads it back for a listener typed as
 * LeagueClassAdapter's OnItemClickListener.
 */
package com.evletix.maibu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.leagueclass.adaper.LeagueClassAdapter;
import com.evletix.maibu.mine.bean.WardrobeBean;

import java.util.List;

/**
 * 我的柜子列表：柜子型号、柜号、状态
 */
public class WardrobeAdapter extends RecyclerView.Adapter<WardrobeAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<WardrobeBean> wardrobes;
    private LeagueClassAdapter.OnItemClickListener mOnItemClickListener;

    public WardrobeAdapter(Context context, List<WardrobeBean> wardrobes) {
        this.context = context;
        this.wardrobes = wardrobes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wardrobe, parent, false);
        // The adapter itself is set as the click listener, once when the row is created rather
        // than on each bind.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WardrobeBean wardrobe = wardrobes.get(position);
        holder.tvCabinetModel.setText(wardrobe.getCabinetModel());
        holder.tvCabinetNum.setText(wardrobe.getCabinetNum());
        holder.tvStatus.setText(wardrobe.getStatus());
        // The tag must be refreshed on each bind, since a recycled row would otherwise report the
        // position it was last bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because it is sized directly.
        return wardrobes.size();
    }

    public void setOnItemClickListener(LeagueClassAdapter.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer that onBindViewHolder stored in the tag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCabinetModel;
        TextView tvCabinetNum;
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            tvCabinetModel = (TextView) view.findViewById(R.id.tv_cabinetModel);
            tvCabinetNum = (TextView) view.findViewById(R.id.tv_cabinetNum);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
