/*
 * ButterKnife binding that fills the activity's monthPager, rv_history and tvMonth fields from
 * view ids and clears them on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches any given root.
 */
package com.evletix.a.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.ldf.calendar.view.MonthPager;

public class EquipmentDataDetailActivity_ViewBinding implements Unbinder {
  private EquipmentDataDetailActivity target;

  @UiThread
  public EquipmentDataDetailActivity_ViewBinding(EquipmentDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDataDetailActivity_ViewBinding(EquipmentDataDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type; the quoted
    // field name goes into that message.
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_history'", RecyclerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDataDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthPager = null;
    target.rv_history = null;
    target.tvMonth = null;
  }
}
