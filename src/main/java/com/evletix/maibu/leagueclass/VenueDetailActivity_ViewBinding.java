/*
 * Assigns VenueDetailActivity's view fields from a root view and sends taps on the phone row to
 * viewClick through a debouncing listener. The one-argument constructor searches the activity
 * window's decor view. unbind clears every field and the click listener, and it may run only once.
 */
package com.evletix.maibu.leagueclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.baidu.mapapi.map.MapView;

public class VenueDetailActivity_ViewBinding implements Unbinder {
    private VenueDetailActivity target;

    /**
     * Kept so that unbind can remove the listener set on it.
     */
    private View llPhoneClickView;

    @UiThread
    public VenueDetailActivity_ViewBinding(VenueDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueDetailActivity_ViewBinding(final VenueDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.ivVenueDetail = Utils.findRequiredViewAsType(source, R.id.iv_venueDetail, "field 'ivVenueDetail'", ImageView.class);
        target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venueName, "field 'tvVenueName'", TextView.class);
        target.tvVenueTime = Utils.findRequiredViewAsType(source, R.id.tv_venueTime, "field 'tvVenueTime'", TextView.class);
        target.tvEstablishTime = Utils.findRequiredViewAsType(source, R.id.tv_establishTime, "field 'tvEstablishTime'", TextView.class);
        target.tvVenueArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvVenueArea'", TextView.class);
        View view;
        // The phone row is looked up once and cast separately because the same view also gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'viewClick'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        llPhoneClickView = view;
        // Debouncing stops rapid repeat taps from each reaching viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.tvVenueTitle = Utils.findRequiredViewAsType(source, R.id.tv_venueTitle, "field 'tvVenueTitle'", TextView.class);
        target.tvVenueDesc = Utils.findRequiredViewAsType(source, R.id.tv_venueDesc, "field 'tvVenueDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueDetailActivity target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.ivVenueDetail = null;
        target.tvVenueName = null;
        target.tvVenueTime = null;
        target.tvEstablishTime = null;
        target.tvVenueArea = null;
        target.llPhone = null;
        target.tvVenueTitle = null;
        target.tvVenueDesc = null;

        llPhoneClickView.setOnClickListener(null);
        llPhoneClickView = null;
    }
}
