/*
 * Venue picker list for a RecyclerView. Each row shows a venue name and shows a check icon only
 * for venues whose check flag is true. This adapter is the shared click listener for all rows. It
 * passes the caller the row view and the position saved in the row's tag. Selection changes only
 * when the caller edits the beans and refreshes the list.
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
import com.evletix.maibu.regist.bean.NewVenueBean;

import java.util.List;

/**
 * 场馆列表：名称和选中标记
 */
public class NewVenueAdapter extends RecyclerView.Adapter<NewVenueAdapter.VenueHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Package-visible and stored as given, so any other holder of the same list sees the same
     * changes.
     */
    List<NewVenueBean> venues;

    public NewVenueAdapter(Context context, List<NewVenueBean> venues) {
        this.venues = venues;
    }

    @Override
    public VenueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row keeps its layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newvenue, parent, false);
        view.setOnClickListener(this);
        return new VenueHolder(view);
    }

    @Override
    public void onBindViewHolder(VenueHolder holder, int position) {
        NewVenueBean venue = venues.get(position);
        holder.tvVenueName.setText(venue.getName());
        holder.ivCheck.setVisibility(venue.isCheck() ? View.VISIBLE : View.GONE);
        // The position saved here is what onClick reports later. It is refreshed on every bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null venue list fails here.
        return venues.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // With no listener set, the click does nothing.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class VenueHolder extends RecyclerView.ViewHolder {
        TextView tvVenueName;
        ImageView ivCheck;

        VenueHolder(View view) {
            super(view);
            tvVenueName = (TextView) view.findViewById(R.id.tv_venueName);
            ivCheck = (ImageView) view.findViewById(R.id.iv_venueCheck);
        }
    }
}
