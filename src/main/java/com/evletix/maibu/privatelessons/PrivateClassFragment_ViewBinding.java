/*
 * Binds the fragment's refresh layout, grid and empty-state image from a given root view, and
 * clears them again in unbind, which may run only once. There is no single-argument constructor,
 * so the caller must pass the fragment's inflated view.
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

public class PrivateClassFragment_ViewBinding implements Unbinder {
  private PrivateClassFragment target;

  @UiThread
  public PrivateClassFragment_ViewBinding(PrivateClassFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srLayout = null;
    target.mRecyclerView = null;
    target.ivNoData = null;
  }
}
