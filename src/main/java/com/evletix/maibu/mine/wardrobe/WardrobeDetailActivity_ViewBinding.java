/*
 * Finds the five TextViews of WardrobeDetailActivity by id under the source view and assigns them
 * to its fields. Each lookup throws if the id is missing or the view is not a TextView. unbind
 * sets those fields to null and may run only once.
 */
package com.evletix.maibu.mine.wardrobe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class WardrobeDetailActivity_ViewBinding implements Unbinder {
  private WardrobeDetailActivity target;

  @UiThread
  public WardrobeDetailActivity_ViewBinding(WardrobeDetailActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WardrobeDetailActivity_ViewBinding(WardrobeDetailActivity target, View source) {
    this.target = target;

    target.tvWardrobeType = Utils.findRequiredViewAsType(source, R.id.tv_wardrobeType, "field 'tvWardrobeType'", TextView.class);
    target.tvWardrobeNumber = Utils.findRequiredViewAsType(source, R.id.tv_wardrobeNumber, "field 'tvWardrobeNumber'", TextView.class);
    target.tvRentDay = Utils.findRequiredViewAsType(source, R.id.tv_rentDay, "field 'tvRentDay'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_timeLimit, "field 'tvTimeLimit'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardrobeDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's text fields are null, so any later access to them would need a
    // new binding.
    target.tvWardrobeType = null;
    target.tvWardrobeNumber = null;
    target.tvRentDay = null;
    target.tvTimeLimit = null;
    target.tvCash = null;
  }
}
