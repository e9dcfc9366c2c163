/*
 * Butter Knife binding for the two tab labels. It stores each in its activity field and routes
 * clicks on both to onTabClick, which tells them apart by view id. DebouncingOnClickListener
 * filters rapid repeat clicks before they reach onTabClick. The views are also kept in this
 * binding's own fields so that unbind can detach their listeners. findRequiredView and castView
 * fail if an id is missing or is not a TextView.
 */
package com.evletix.maibu.mine.physicaltest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class PhysicalTestInfo_NewActivity_ViewBinding implements Unbinder {
  private PhysicalTestInfo_NewActivity target;

  private View physicalInfoTvView;
  private View physicalAssessTvView;

  @UiThread
  public PhysicalTestInfo_NewActivity_ViewBinding(PhysicalTestInfo_NewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalTestInfo_NewActivity_ViewBinding(final PhysicalTestInfo_NewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.physicalInfoTv, "field 'mPhysicalInfoTv' and method 'onTabClick'");
    target.mPhysicalInfoTv = Utils.castView(view, R.id.physicalInfoTv, "field 'mPhysicalInfoTv'", TextView.class);
    physicalInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.physicalAssessTv, "field 'mphysicalAssessTv' and method 'onTabClick'");
    target.mphysicalAssessTv = Utils.castView(view, R.id.physicalAssessTv, "field 'mphysicalAssessTv'", TextView.class);
    physicalAssessTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestInfo_NewActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhysicalInfoTv = null;
    target.mphysicalAssessTv = null;

    // Removing the listeners drops the click path from the views back to the activity, and the
    // view fields are then cleared.
    physicalInfoTvView.setOnClickListener(null);
    physicalInfoTvView = null;
    physicalAssessTvView.setOnClickListener(null);
    physicalAssessTvView = null;
  }
}
