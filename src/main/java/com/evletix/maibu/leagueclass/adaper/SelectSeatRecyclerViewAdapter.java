/*
 * Feeds a GridView of seats, drawing each SeatBean as a cell whose look depends on whether the
 * seat is taken, its seat type and whether the user has checked it. getView builds a cell's full
 * state. updateItem repaints only an on-screen cell's number and colour after a seat's checked
 * flag changes, without refreshing the whole grid. Both apply the same type rules, so they must be
 * changed together.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.leagueclass.bean.SeatBean;

import java.util.List;

public class SelectSeatRecyclerViewAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports no cells.
     */
    private List<SeatBean> seatDetail;

    private final LayoutInflater mLayoutInflater;

    /**
     * The grid this adapter fills; updateItem maps a position to its visible child through it.
     */
    private GridView gridView;

    public SelectSeatRecyclerViewAdapter(Activity activity, List<SeatBean> seatDetail, GridView gridView){
        this.seatDetail = seatDetail;
        mLayoutInflater= LayoutInflater.from(activity);
        this.gridView = gridView;
    }


    @Override
    public int getCount() {
        return seatDetail==null?0:seatDetail.size();
    }

    @Override
    public SeatBean getItem(int position) {
        return seatDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // a new view is inflated for every position
        if (true) {
            convertView = mLayoutInflater.inflate(R.layout.item_seat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SeatBean info = getItem(position);

        // Rules in order: is_anyone "1" means taken, so the cell is disabled and grey whatever its
        // type. Otherwise seat_type "0" is an invisible, disabled gap that still takes its grid
        // slot, "1" is a normal seat and "2" a VIP seat. A checked seat shows its number on green;
        // an unchecked normal seat is blank white, and an unchecked VIP seat shows the VIP icon.
        if (info.getIs_anyone().equals("1")) {
            holder.rlSeat.setEnabled(false);
            holder.ivSeat.setBackgroundResource(R.color.maibu_lightgrey);
        } else {
            if (info.getSeat_type().equals("0")) {
                holder.rlSeat.setVisibility(View.INVISIBLE);
                holder.rlSeat.setEnabled(false);
            } else {
                holder.rlSeat.setVisibility(View.VISIBLE);
                holder.rlSeat.setEnabled(true);
                if (info.getSeat_type().equals("1")) {
                    if (info.isChecked()) {
                        holder.tvSeatNumber.setText(info.getSeat_number());
                        holder.ivSeat.setBackgroundResource(R.color.maibu_green);
                    } else {
                        holder.tvSeatNumber.setText("");
                        holder.ivSeat.setBackgroundResource(R.color.maibu_white);
                    }
                } else if (info.getSeat_type().equals("2")) {
                    if (info.isChecked()) {
                        holder.tvSeatNumber.setText(info.getSeat_number());
                        holder.ivSeat.setBackgroundResource(R.color.maibu_green);
                    } else {
                        holder.tvSeatNumber.setText("");
                        holder.ivSeat.setBackgroundResource(R.mipmap.icon_vip);
                    }
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_seat)
        ImageView ivSeat;
        @BindView(R.id.tv_seatNumber)
        TextView tvSeatNumber;
        @BindView(R.id.rl_seat)
        RelativeLayout rlSeat;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Repaints one seat in place. Only positions from the first to the last visible position have
     * a child, found at the offset from the first: with positions 12 to 35 visible, position 20 is
     * child 8. Off-screen positions are skipped and get their state from getView when scrolled in.
     * Only number and colour change; enabled state and visibility stay as getView set them, and
     * types other than "1" and "2" are not repainted.
     */
    public void updateItem(int position) {
        int firstVisiblePosition = gridView.getFirstVisiblePosition();
        int lastVisiblePosition = gridView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = gridView.getChildAt(position - firstVisiblePosition);
            TextView tvSeatNumber = (TextView) view.findViewById(R.id.tv_seatNumber);
            ImageView ivSeat = (ImageView) view.findViewById(R.id.iv_seat);

            SeatBean info = getItem(position);

            if (info.getSeat_type().equals("1")) {
                if (info.isChecked()) {
                    tvSeatNumber.setText(info.getSeat_number());
                    ivSeat.setBackgroundResource(R.color.maibu_green);
                } else {
                    tvSeatNumber.setText("");
                    ivSeat.setBackgroundResource(R.color.maibu_white);
                }
            } else if (info.getSeat_type().equals("2")) {
                if (info.isChecked()) {
                    tvSeatNumber.setText(info.getSeat_number());
                    ivSeat.setBackgroundResource(R.color.maibu_green);
                } else {
                    tvSeatNumber.setText("");
                    ivSeat.setBackgroundResource(R.mipmap.icon_vip);
                }
            }

        }
    }

}
