/*
 * Wires a PrivateClassDetailActivity to its layout. The constructor looks up each view by id,
 * casts it and stores it in the activity's fields. It also attaches debounced click listeners to
 * the buy button, the hint row and the venue address row, and all three forward to the activity's
 * viewClick. unbind undoes this once, clearing the activity's fields and the three listeners.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.MyListview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private PrivateClassDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View btnBuyView;

  private View llHintView;

  /**
   * The venue address row has no field on the activity, so this is the only reference unbind has
   * to it.
   */
  private View rlVenueAddressView;

  @UiThread
  public PrivateClassDetailActivity_ViewBinding(PrivateClassDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateClassDetailActivity_ViewBinding(final PrivateClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivCourseDetail = Utils.findRequiredViewAsType(source, R.id.iv_courseDetail, "field 'ivCourseDetail'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvCourseLength = Utils.findRequiredViewAsType(source, R.id.tv_courseLength, "field 'tvCourseLength'", TextView.class);
    target.tvVenue = Utils.findRequiredViewAsType(source, R.id.tv_venue, "field 'tvVenue'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.lvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", MyListview.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_courseType, "field 'tvCourseType'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_classCount, "field 'tvClassCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseDesrc = Utils.findRequiredViewAsType(source, R.id.tv_courseDesrc, "field 'tvCourseDesrc'", TextView.class);
    // findRequiredView followed by castView keeps the plain View, so it can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'viewClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap reaches viewClick once. The clicked view p0 lets viewClick tell the
    // three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'viewClick'");
    target.llHint = Utils.castView(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Only a listener is bound here, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_venueAddress, "method 'viewClick'");
    rlVenueAddressView = view;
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
    PrivateClassDetailActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivCourseDetail = null;
    target.tvCourseName = null;
    target.tvCourseLength = null;
    target.tvVenue = null;
    target.tvLocal = null;
    target.lvCourse = null;
    target.tvCourseType = null;
    target.tvClassCount = null;
    target.tvTotalPrice = null;
    target.tvName = null;
    target.tvCourseDesrc = null;
    target.btnBuy = null;
    target.llHint = null;
    target.tvHint = null;

    // Removing the listeners drops the anonymous objects that still hold a reference to the
    // activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    llHintView.setOnClickListener(null);
    llHintView = null;
    rlVenueAddressView.setOnClickListener(null);
    rlVenueAddressView = null;
  }
}
