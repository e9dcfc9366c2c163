/*
 * Connects LookVenueActivity to its inflated layout. The one-argument constructor searches the
 * window's decor view, so it can only run after the content view is set. The required-view lookups
 * throw when an id is missing or has the wrong type. The menu click goes through ButterKnife's
 * debouncing listener, which ignores a repeat click that comes before the current one has been
 * released.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the refreshLayout and recyclerView fields from the layout and sends toolbar menu clicks to
 * viewClick. unbind undoes both.
 */
public class LookVenueActivity_ViewBinding implements Unbinder {
  private LookVenueActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewToolbarMenu;

  @UiThread
  public LookVenueActivity_ViewBinding(LookVenueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookVenueActivity_ViewBinding(final LookVenueActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    viewToolbarMenu = view;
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
    LookVenueActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    viewToolbarMenu.setOnClickListener(null);
    viewToolbarMenu = null;
  }
}
