/*
 * Wires AlertNameActivity's nickname field and toolbar menu view to the activity. The first
 * constructor searches the window's decor view; the second searches any root it is given. Clicks
 * on the menu view go through a debouncing listener to viewClick. unbind nulls the field, detaches
 * the listener and drops the held references, and it throws if it is called a second time.
 */
package com.evletix.maibu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class AlertNameActivity_ViewBinding implements Unbinder {
  private AlertNameActivity target;

  private View toolbarMenuView;

  @UiThread
  public AlertNameActivity_ViewBinding(AlertNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertNameActivity_ViewBinding(final AlertNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    toolbarMenuView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // viewClick twice.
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
    AlertNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // Detaching the listener stops a late click from reaching an activity whose field has just
    // been nulled.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
