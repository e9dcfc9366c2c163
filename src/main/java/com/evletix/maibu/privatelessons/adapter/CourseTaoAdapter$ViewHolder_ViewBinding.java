/*
 * Binds the five text views of a course package row into a CourseTaoAdapter.ViewHolder by id:
 * name, length, original price, lesson count and total. unbind clears them again. The constructor
 * must run before the holder's fields are read. unbind works once and throws IllegalStateException
 * if called again.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CourseTaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseTaoAdapter.ViewHolder target;

  @UiThread
  public CourseTaoAdapter$ViewHolder_ViewBinding(CourseTaoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not a TextView,
    // so a layout change shows up when the row is first bound.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvCourseLength = Utils.findRequiredViewAsType(source, R.id.tv_courseLength, "field 'tvCourseLength'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_originPrice, "field 'tvOriginPrice'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
    target.tvCourseTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_courseTotalMoney, "field 'tvCourseTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCourseLength = null;
    target.tvOriginPrice = null;
    target.tvCourseNum = null;
    target.tvCourseTotalMoney = null;
  }
}
