/*
 * Connects NewVenueActivity's annotated fields and click handler to views: the constructor finds
 * refreshLayout, recyclerView and the toolbar menu view under the source view and sets the click
 * listener, and unbind clears them again. unbind can run only once, because a second call finds
 * target already null and throws.
 */
package com.evletix.maibu.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewVenueActivity_ViewBinding implements Unbinder {
  private NewVenueActivity target;

  private View viewTvToolbarMenu;

  @UiThread
  public NewVenueActivity_ViewBinding(NewVenueActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVenueActivity_ViewBinding(final NewVenueActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    viewTvToolbarMenu = view;
    // The debouncing listener forwards a click to viewClick and drops rapid repeat clicks.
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
    NewVenueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the cleared activity.
    viewTvToolbarMenu.setOnClickListener(null);
    viewTvToolbarMenu = null;
  }
}
