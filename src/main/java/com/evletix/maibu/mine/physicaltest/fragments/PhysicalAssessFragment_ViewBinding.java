/*
 * Binds the fragment's table and list fields to views found by id in the given root view; unbind
 * nulls those fields and the target reference.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.views.TableView2;

public class PhysicalAssessFragment_ViewBinding implements Unbinder {
  private PhysicalAssessFragment target;

  @UiThread
  public PhysicalAssessFragment_ViewBinding(PhysicalAssessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mTableView2 = Utils.findRequiredViewAsType(source, R.id.tableView2, "field 'mTableView2'", TableView2.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalAssessFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableView2 = null;
    target.mRecylerView = null;
  }
}
