/*
 * Binds five TextViews and the upgrade Button by id into the activity's fields, and routes button
 * taps to viewClick through a debouncing listener. Any missing view, or one with the wrong type,
 * makes the constructor throw, so every id must exist in the layout. unbind reverses all of this
 * once, setting every field to null and detaching the button listener; a repeated unbind throws.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class UpgradeCardDetailActivity_ViewBinding implements Unbinder {
  private UpgradeCardDetailActivity target;

  private View viewBtnUpgrade;

  @UiThread
  public UpgradeCardDetailActivity_ViewBinding(UpgradeCardDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeCardDetailActivity_ViewBinding(final UpgradeCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_timeLimit, "field 'tvTimeLimit'", TextView.class);
    target.tvLeaveRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_leaveRecordDay, "field 'tvLeaveRecordDay'", TextView.class);
    target.tvServiceSeat = Utils.findRequiredViewAsType(source, R.id.tv_serviceSeat, "field 'tvServiceSeat'", TextView.class);
    target.tvCourseSeat = Utils.findRequiredViewAsType(source, R.id.tv_courseSeat, "field 'tvCourseSeat'", TextView.class);
    // The button is found as a plain View first so the same reference can take the click listener;
    // it is then cast to Button for the field.
    target.btnUpgrade = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'viewClick'"), R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    // The reference is kept so unbind can detach the listener after the activity's fields have
    // been cleared.
    viewBtnUpgrade = view;
    // The debouncing listener drops a tap that arrives too soon after the previous one, which
    // reduces duplicate starts of the payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails at the check above.
    this.target = null;

    target.tvCardName = null;
    target.tvTimeLimit = null;
    target.tvLeaveRecordDay = null;
    target.tvServiceSeat = null;
    target.tvCourseSeat = null;
    target.btnUpgrade = null;

    // Detaching the listener drops its reference to the activity held through the final target
    // parameter.
    viewBtnUpgrade.setOnClickListener(null);
    viewBtnUpgrade = null;
  }
}
