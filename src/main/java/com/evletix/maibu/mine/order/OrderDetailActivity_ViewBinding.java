/*
 * Finds the order-detail views under a root view, stores them in the fields of an
 * OrderDetailActivity, and routes three clickable views to its viewClick method. The constructor
 * looks each view up by id and casts it to the field's type; the description strings are what
 * ButterKnife puts in its error when a required view is missing or has the wrong type. The three
 * click sources are also kept in private fields so unbind can detach their listeners. unbind nulls
 * every field it set and may run only once per binding.
 */
package com.evletix.maibu.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.MyListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: unbind nulls it, and a second unbind sees null and
   * throws.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the same is true of the next two
   * fields.
   */
  private View viewCancelOrder;

  private View viewVenueAddress;

  private View viewShowCode;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, the whole window's decor view is searched, so any id in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivCourseState = Utils.findRequiredViewAsType(source, R.id.iv_courseState, "field 'ivCourseState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tvOrderState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_courseDesc, "field 'tvCourseDesc'", TextView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_mealName, "field 'tvMealName'", TextView.class);
    // This view is both a field and a click source, so it is found untyped first, then cast for
    // the field, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancleOrder, "field 'tvCancelOrder' and method 'viewClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancleOrder, "field 'tvCancelOrder'", TextView.class);
    viewCancelOrder = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so viewClick runs once per burst;
    // the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venueName, "field 'tvVenueName'", TextView.class);
    target.tvVenueAddress = Utils.findRequiredViewAsType(source, R.id.tv_venueAddress, "field 'tvVenueAddress'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassName'", TextView.class);
    target.ivCourseOne = Utils.findRequiredViewAsType(source, R.id.iv_courseOne, "field 'ivCourseOne'", ImageView.class);
    target.ivCourseTwo = Utils.findRequiredViewAsType(source, R.id.iv_courseTwo, "field 'ivCourseTwo'", ImageView.class);
    target.ivCourseThree = Utils.findRequiredViewAsType(source, R.id.iv_courseThree, "field 'ivCourseThree'", ImageView.class);
    target.ivCourseFour = Utils.findRequiredViewAsType(source, R.id.iv_courseFour, "field 'ivCourseFour'", ImageView.class);
    target.ivCourseFive = Utils.findRequiredViewAsType(source, R.id.iv_courseFive, "field 'ivCourseFive'", ImageView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_classCount, "field 'tvClassCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", MyListview.class);
    // This view and the next have no field in the activity; they are bound only to send clicks to
    // viewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_venueAddress, "method 'viewClick'");
    viewVenueAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_showCode, "method 'viewClick'");
    viewShowCode = view;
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
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity even though the
    // local copy is used below.
    this.target = null;

    target.srLayout = null;
    target.scrollView = null;
    target.ivCourseState = null;
    target.tvOrderState = null;
    target.tvTime = null;
    target.tvOrderTime = null;
    target.tvCourseDesc = null;
    target.tvCoachName = null;
    target.tvMealName = null;
    target.tvCancelOrder = null;
    target.tvVenueName = null;
    target.tvVenueAddress = null;
    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvClassName = null;
    target.ivCourseOne = null;
    target.ivCourseTwo = null;
    target.ivCourseThree = null;
    target.ivCourseFour = null;
    target.ivCourseFive = null;
    target.tvClassCount = null;
    target.tvTotalPrice = null;
    target.lvCourse = null;

    // Each listener captured the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewVenueAddress.setOnClickListener(null);
    viewVenueAddress = null;
    viewShowCode.setOnClickListener(null);
    viewShowCode = null;
  }
}
