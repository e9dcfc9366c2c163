/*
 * Connects MyProListActivity to its layout by finding refreshLayout, recyclerView and ivNoData
 * under the given root, which is the window's decor view by default. Each lookup throws if the id
 * is missing or has the wrong type. No click listeners are set here, because the activity attaches
 * its row click itself. unbind clears the three fields.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProListActivity_ViewBinding implements Unbinder {
  private MyProListActivity target;

  @UiThread
  public MyProListActivity_ViewBinding(MyProListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProListActivity_ViewBinding(MyProListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivNoData = null;
  }
}
