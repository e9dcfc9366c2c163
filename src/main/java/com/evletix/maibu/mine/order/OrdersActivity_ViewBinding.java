/*
 * Binds OrdersActivity's refresh layout and RecyclerView into its fields and wires three tab
 * views, which have no fields, to its viewClick method. Those tab views are kept privately so
 * unbind can detach their listeners after nulling the two fields.
 */
package com.evletix.maibu.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  private View viewAllOrder;

  private View viewCancel;

  private View viewNoUse;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    // The default root is the window's decor view, so ids anywhere in the activity's layout
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Bound only for clicks; viewClick tells the three tabs apart by id, so binding order does not
    // matter.
    view = Utils.findRequiredView(source, R.id.ll_allOrder, "method 'viewClick'");
    viewAllOrder = view;
    // ButterKnife's debouncing listener drops rapid repeat taps so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noUse, "method 'viewClick'");
    viewNoUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    // Guards against a double unbind, which throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes srLayout null for endRefresh's check in the activity.
    target.srLayout = null;
    target.recyclerView = null;

    // Each listener captured the activity, so removing them lets the views stop referring to it.
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNoUse.setOnClickListener(null);
    viewNoUse = null;
  }
}
