/*
 * Connects BuyCardListActivity's refresh layout and recycler view fields and its toolbar-menu
 * click to views found under a source view, and undoes that on unbind.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyCardListActivity_ViewBinding implements Unbinder {
  private BuyCardListActivity target;

  private View viewTvToolbarMenu;

  @UiThread
  public BuyCardListActivity_ViewBinding(BuyCardListActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCardListActivity_ViewBinding(final BuyCardListActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes these lookups throw, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    viewTvToolbarMenu = view;
    // Debouncing drops clicks that arrive too soon after one already handled.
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
    BuyCardListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Removes the click listener so the view no longer calls into the activity.
    viewTvToolbarMenu.setOnClickListener(null);
    viewTvToolbarMenu = null;
  }
}
