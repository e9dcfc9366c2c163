/*
 * Binds the eleven detail views of MemberCardDetailActivity, including the upgrade button, and
 * sends clicks on the upgrade button and the two package rows to viewClick through debouncing
 * listeners. The constructor needs the activity's layout in place, because each lookup throws for
 * a missing id or wrong type. unbind nulls every field, detaches the three listeners and may run
 * only once. Subclasses overriding it must call it, as @CallSuper requires.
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

public class MemberCardDetailActivity_ViewBinding implements Unbinder {
  private MemberCardDetailActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners, including
   * the two rows that have no field in the activity.
   */
  private View viewBtnUpgrade;

  private View viewLlCourseSetMeal;

  private View viewLlServiceSetMeal;

  @UiThread
  public MemberCardDetailActivity_ViewBinding(MemberCardDetailActivity target) {
    // The decor view is the search root, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardDetailActivity_ViewBinding(final MemberCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the exception message, so a layout mismatch points to the
    // field that failed.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvCardCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_cardCreateAt, "field 'tvCardCreateAt'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_timeLimit, "field 'tvTimeLimit'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvLeaveRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_leaveRecordDay, "field 'tvLeaveRecordDay'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_activeTime, "field 'tvActiveTime'", TextView.class);
    target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venueName, "field 'tvVenueName'", TextView.class);
    // The upgrade button is both a field and a click target. It is looked up once, cast to Button
    // for the field, and then the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'viewClick'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    viewBtnUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // The package rows receive only a listener, because the activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.ll_courseSetMeal, "method 'viewClick'");
    viewLlCourseSetMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serviceSetMeal, "method 'viewClick'");
    viewLlServiceSetMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.tvCardName = null;
    target.tvCardNumber = null;
    target.tvCardCreateAt = null;
    target.tvTimeLimit = null;
    target.tvLastTime = null;
    target.tvBalance = null;
    target.tvSurplus = null;
    target.tvLeaveRecordDay = null;
    target.tvActiveTime = null;
    target.tvVenueName = null;
    target.btnUpgrade = null;

    // Detaching the listeners stops later taps from calling viewClick on the unbound activity.
    viewBtnUpgrade.setOnClickListener(null);
    viewBtnUpgrade = null;
    viewLlCourseSetMeal.setOnClickListener(null);
    viewLlCourseSetMeal = null;
    viewLlServiceSetMeal.setOnClickListener(null);
    viewLlServiceSetMeal = null;
  }
}
