/*
 * Connects a ClassPackageAdapter row holder to its two text views and later detaches them. The
 * constructor looks up tv_name and tv_number in the row view and stores them on the holder. unbind
 * clears those fields and the stored holder.
 */
package com.evletix.maibu.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class ClassPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassPackageAdapter.ViewHolder target;

  @UiThread
  public ClassPackageAdapter$ViewHolder_ViewBinding(ClassPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassPackageAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
  }
}
