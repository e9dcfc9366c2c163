/*
 * Binds the seat image, seat number text and seat container of
 * SelectSeatRecyclerViewAdapter.ViewHolder from an inflated seat view and clears them in unbind.
 * That holder is a plain object rather than a RecyclerView holder, so the root view is passed in
 * separately.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class SelectSeatRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectSeatRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public SelectSeatRecyclerViewAdapter$ViewHolder_ViewBinding(SelectSeatRecyclerViewAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.ivSeat = Utils.findRequiredViewAsType(source, R.id.iv_seat, "field 'ivSeat'", ImageView.class);
        target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seatNumber, "field 'tvSeatNumber'", TextView.class);
        target.rlSeat = Utils.findRequiredViewAsType(source, R.id.rl_seat, "field 'rlSeat'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSeatRecyclerViewAdapter.ViewHolder target = this.target;
        // Refuses a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSeat = null;
        target.tvSeatNumber = null;
        target.rlSeat = null;
    }
}
