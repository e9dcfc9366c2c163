/*
 * Looks up the five row views of a coach list item by resource id and stores them in the fields of
 * a CaoachAdapter.ViewHolder. unbind later sets those fields back to null. The constructor fills
 * the holder. unbind works once: it clears the stored target first and throws if called again.
 */
package com.evletix.maibu.privatelessons.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CaoachAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaoachAdapter.ViewHolder target;

  @UiThread
  public CaoachAdapter$ViewHolder_ViewBinding(CaoachAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the found view is not of the
    // given class, so a layout that lacks a view fails when the row is first bound.
    target.ivCoachPic = Utils.findRequiredViewAsType(source, R.id.iv_coachPic, "field 'ivCoachPic'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaoachAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoachPic = null;
    target.tvCoachName = null;
    target.tvDesc = null;
    target.tvSelect = null;
    target.ivCheck = null;
  }
}
