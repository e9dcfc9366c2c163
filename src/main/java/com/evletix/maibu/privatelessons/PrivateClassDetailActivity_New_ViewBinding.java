/*
 * Binds the course detail views of a PrivateClassDetailActivity_New to its fields and sends clicks
 * on the buy button to its viewClick method. The constructor looks up each view and attaches a
 * listener to the button, keeping the button in btnBuyClick so that unbind can detach the listener
 * after it nulls the target's fields. unbind must come after construction and may run only once.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class PrivateClassDetailActivity_New_ViewBinding implements Unbinder {
  private PrivateClassDetailActivity_New target;

  /**
   * Kept apart from target.btnBuy so the listener can still be removed once that field is nulled.
   */
  private View btnBuyClick;

  /**
   * Uses the decor view as the root, so the ids must exist in the activity's window.
   */
  @UiThread
  public PrivateClassDetailActivity_New_ViewBinding(PrivateClassDetailActivity_New target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateClassDetailActivity_New_ViewBinding(final PrivateClassDetailActivity_New target,
      View source) {
    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.mTvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'mTvCoach'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tv_courseprogress, "field 'mTvCourseProgress'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'mExpandableListView'", ExpandableListView.class);
    // The button is looked up once and used both for the field and as the listener holder, so both
    // point to the same view.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'viewClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyClick = view;
    // The debouncing listener ignores quick repeat taps, so a double tap calls viewClick, and so
    // buys, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * The target is cleared first, so a second call throws instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrivateClassDetailActivity_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.ivCoursePic = null;
    target.mTvCoach = null;
    target.mTvAddress = null;
    target.mTvCourseProgress = null;
    target.mExpandableListView = null;
    target.btnBuy = null;

    // Detaching the listener drops the captured reference from the button back to the activity.
    btnBuyClick.setOnClickListener(null);
    btnBuyClick = null;
  }
}
