/*
 * Binds the list activity's refresh layout, recycler view and empty-state image, and clears them
 * in unbind, which throws if called twice. The one-argument constructor searches the window's
 * decor view, so the content view must be set first.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateClassListActivity_ViewBinding implements Unbinder {
  private PrivateClassListActivity target;

  @UiThread
  public PrivateClassListActivity_ViewBinding(PrivateClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateClassListActivity_ViewBinding(PrivateClassListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The quoted text names
    // the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateClassListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
  }
}
