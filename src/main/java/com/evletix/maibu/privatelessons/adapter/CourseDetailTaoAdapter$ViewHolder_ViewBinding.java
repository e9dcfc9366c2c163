/*
 * Looks up the four text views and the status view of a course detail row by id and stores them in
 * a CourseDetailTaoAdapter.ViewHolder. unbind nulls them again. It works once and throws
 * IllegalStateException on a second call.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CourseDetailTaoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseDetailTaoAdapter.ViewHolder target;

  @UiThread
  public CourseDetailTaoAdapter$ViewHolder_ViewBinding(CourseDetailTaoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // viewState uses the untyped lookup because its holder field is a plain View, so no class
    // check is made on it.
    target.viewState = Utils.findRequiredView(source, R.id.view_state, "field 'viewState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailTaoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the state check above catches any repeated
    // unbind.
    this.target = null;

    target.tvDesc = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.viewState = null;
  }
}
