/*
 * Butter Knife binding for PhysicalTestInfoFragment. It assigns its six view fields from the
 * inflated layout and clears them on unbind(), which works once only.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.views.TableView;
import com.white.progressview.CircleProgressView;

public class PhysicalTestInfoFragment_ViewBinding implements Unbinder {
  private PhysicalTestInfoFragment target;

  /**
   * Every lookup is required, so a layout without one of these ids, or with a view of another
   * type, makes binding throw.
   */
  @UiThread
  public PhysicalTestInfoFragment_ViewBinding(PhysicalTestInfoFragment target, View source) {
    this.target = target;

    target.mTableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'mTableView'", TableView.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    // The two gauges are each a TextView with a CircleProgressView, and the fragment's
    // bindCircleProgressData() fills them.
    target.mVisceralFatGradeTv = Utils.findRequiredViewAsType(source, R.id.visceralFatGradeTv, "field 'mVisceralFatGradeTv'", TextView.class);
    target.mVisceralFatGradeProgressView = Utils.findRequiredViewAsType(source, R.id.visceralFatGradeProgressView, "field 'mVisceralFatGradeProgressView'", CircleProgressView.class);
    target.mHealthyAssessTv = Utils.findRequiredViewAsType(source, R.id.healthyAssessTv, "field 'mHealthyAssessTv'", TextView.class);
    target.mHealthyAssessProgressView = Utils.findRequiredViewAsType(source, R.id.healthyAssessProgressView, "field 'mHealthyAssessProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestInfoFragment target = this.target;
    // A second unbind() call fails here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why syncData() checks getView()
    // before it touches them.
    target.mTableView = null;
    target.mRecylerView = null;
    target.mVisceralFatGradeTv = null;
    target.mVisceralFatGradeProgressView = null;
    target.mHealthyAssessTv = null;
    target.mHealthyAssessProgressView = null;
  }
}
