/*
 * Connects ComAdviceActivity to its layout by filling the activity's view fields and sending
 * clicks on four views to its viewClick method. The constructor looks up each view by id under a
 * root view, stores it in the matching field and attaches a click listener where needed. unbind
 * undoes this by clearing those fields and removing the listeners, and it may run only once per
 * binding.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComAdviceActivity_ViewBinding implements Unbinder {
    private ComAdviceActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners; ll_hardware and
     * tv_toolbarMenu have no field on the activity, so these are their only references.
     */
    private View viewLlServe;
    private View viewLlMemberShip;
    private View viewTvToolbarMenu;
    private View viewLlHardware;

    @UiThread
    public ComAdviceActivity_ViewBinding(ComAdviceActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComAdviceActivity_ViewBinding(final ComAdviceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewVenue = Utils.findRequiredViewAsType(source, R.id.recyclerView_venue, "field 'recyclerViewVenue'", RecyclerView.class);
        target.recyclerViewDep = Utils.findRequiredViewAsType(source, R.id.recyclerView_dep, "field 'recyclerViewDep'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_serve, "field 'llServe' and method 'viewClick'");
        target.llServe = Utils.castView(view, R.id.ll_serve, "field 'llServe'", LinearLayout.class);
        viewLlServe = view;
        // The debouncing listener guards against rapid repeated clicks, so one quick double tap on
        // a row or the submit menu does not call viewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_memberShip, "field 'llMemberShip' and method 'viewClick'");
        target.llMemberShip = Utils.castView(view, R.id.ll_memberShip, "field 'llMemberShip'", LinearLayout.class);
        viewLlMemberShip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.ivMemberShip = Utils.findRequiredViewAsType(source, R.id.iv_memberShip, "field 'ivMemberShip'", ImageView.class);
        target.ivHardware = Utils.findRequiredViewAsType(source, R.id.iv_hardware, "field 'ivHardware'", ImageView.class);
        target.ivServe = Utils.findRequiredViewAsType(source, R.id.iv_serve, "field 'ivServe'", ImageView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
        viewTvToolbarMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The hardware row is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ll_hardware, "method 'viewClick'");
        viewLlHardware = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ComAdviceActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its views; endRefresh in the activity checks
        // refreshLayout for null because of this.
        target.refreshLayout = null;
        target.recyclerViewVenue = null;
        target.recyclerViewDep = null;
        target.llServe = null;
        target.llMemberShip = null;
        target.ivMemberShip = null;
        target.ivHardware = null;
        target.ivServe = null;
        target.etMsg = null;

        // Listeners are removed so the views no longer call back into the activity.
        viewLlServe.setOnClickListener(null);
        viewLlServe = null;
        viewLlMemberShip.setOnClickListener(null);
        viewLlMemberShip = null;
        viewTvToolbarMenu.setOnClickListener(null);
        viewTvToolbarMenu = null;
        viewLlHardware.setOnClickListener(null);
        viewLlHardware = null;
    }
}
