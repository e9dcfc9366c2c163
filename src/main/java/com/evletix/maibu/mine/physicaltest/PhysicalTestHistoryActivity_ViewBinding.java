/*
 * Butter Knife binding that fills the list and refresh-layout fields from the view tree and nulls
 * them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if an id is absent or has the wrong type.
 */
package com.evletix.maibu.mine.physicaltest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhysicalTestHistoryActivity_ViewBinding implements Unbinder {
  private PhysicalTestHistoryActivity target;

  @UiThread
  public PhysicalTestHistoryActivity_ViewBinding(PhysicalTestHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalTestHistoryActivity_ViewBinding(PhysicalTestHistoryActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestHistoryActivity target = this.target;
    // unbind works only once: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.srLayout = null;
  }
}
