/*
 * Binds ten views of the course detail screen (header picture, name, five score images, count,
 * price and list) to fields of a PrivateClassCourseDetailActivity, with no click handling. The
 * constructor fills the fields and unbind clears them once, after which the activity no longer
 * references its views.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class PrivateClassCourseDetailActivity_ViewBinding implements Unbinder {
  private PrivateClassCourseDetailActivity target;

  /**
   * Searches from the window's decor view, so each id must be present in the activity's window.
   */
  @UiThread
  public PrivateClassCourseDetailActivity_ViewBinding(PrivateClassCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the field if its id is missing or the view
   * has a different type, so a layout change breaks binding at once.
   */
  @UiThread
  public PrivateClassCourseDetailActivity_ViewBinding(PrivateClassCourseDetailActivity target,
      View source) {
    this.target = target;

    target.ivPrivateClassPic = Utils.findRequiredViewAsType(source, R.id.iv_privateClassPic, "field 'ivPrivateClassPic'", ImageView.class);
    target.tvPrivateCourseName = Utils.findRequiredViewAsType(source, R.id.tv_privateCourseName, "field 'tvPrivateCourseName'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_classCount, "field 'tvClassCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.lvCourseDetail = Utils.findRequiredViewAsType(source, R.id.lv_courseDetail, "field 'lvCourseDetail'", ListView.class);
  }

  /**
   * A second call throws, because the target was cleared on the first call; overrides must call
   * this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrivateClassCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets a NullPointerException.
    target.ivPrivateClassPic = null;
    target.tvPrivateCourseName = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.tvClassCount = null;
    target.tvTotalPrice = null;
    target.lvCourseDetail = null;
  }
}
