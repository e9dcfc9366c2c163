/*
 * Finds BoundActivity's two buttons in the inflated layout and sends their clicks to its viewClick
 * method, then removes those listeners again when unbind is called.
 */
package com.evletix.maibu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class BoundActivity_ViewBinding implements Unbinder {
  private BoundActivity target;

  /**
   * Each button is kept here only so unbind can detach its listener and drop the reference.
   */
  private View viewBtnHasRegist;

  private View viewBtnPhoneRegist;

  @UiThread
  public BoundActivity_ViewBinding(BoundActivity target) {
    // With no explicit root, the activity window's decor view is searched, so both buttons must be
    // in the content layout by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundActivity_ViewBinding(final BoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // what needed the view in that error message.
    view = Utils.findRequiredView(source, R.id.btn_hasRegist, "method 'viewClick'");
    viewBtnHasRegist = view;
    // The debouncing listener drops a second click that comes too quickly after the first, so a
    // double tap starts only one child activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phoneRegist, "method 'viewClick'");
    viewBtnPhoneRegist = view;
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
    BoundActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnHasRegist.setOnClickListener(null);
    viewBtnHasRegist = null;
    viewBtnPhoneRegist.setOnClickListener(null);
    viewBtnPhoneRegist = null;
  }
}
