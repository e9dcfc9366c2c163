/*
 * Binds AllOrderActivity's recycler and refresh fields to layout views by id and later releases
 * them. Binding happens once in the constructor. unbind clears both fields and the activity
 * reference, so repeating it throws.
 */
package com.evletix.maibu.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    // Uses the activity's decor view as the search root, which needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field is named srLayout, but it is filled from the view whose id is refreshLayout, and
    // the error text names srLayout.
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderActivity target = this.target;
    // Guards against clearing twice, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srLayout = null;
  }
}
