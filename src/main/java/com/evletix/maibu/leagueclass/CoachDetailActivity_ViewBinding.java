/*
 * Connects CoachDetailActivity's three view fields to their views by id and clears them again. The
 * one-argument constructor searches the activity's decor view. Unbind nulls the fields and may run
 * only once: a second call finds target already null and throws IllegalStateException.
 */
package com.evletix.maibu.leagueclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ivCoachPic = Utils.findRequiredViewAsType(source, R.id.iv_coachPic, "field 'ivCoachPic'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvCoachDesc = Utils.findRequiredViewAsType(source, R.id.tv_coachDesc, "field 'tvCoachDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoachPic = null;
    target.tvCoachName = null;
    target.tvCoachDesc = null;
  }
}
