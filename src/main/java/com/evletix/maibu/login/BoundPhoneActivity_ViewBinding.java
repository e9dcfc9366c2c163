/*
 * Finds BoundPhoneActivity's phone field, password field and two buttons in the inflated layout,
 * stores the fields into the activity, and sends both button clicks to its viewClick method.
 * unbind reverses all of this so the activity no longer holds the views.
 */
package com.evletix.maibu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.ClearEditText;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
  private BoundPhoneActivity target;

  private View viewBtnShowPwd;

  private View viewBtnBound;

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
    // The single-argument form searches the window's decor view, so every id below must exist in
    // the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundPhoneActivity_ViewBinding(final BoundPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class,
    // so a layout change that swaps the view type fails here instead of at first use.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The show-password button is looked up once and used twice: cast into btnShowPwd for the
    // label toggle, and given the click listener. The bind button only gets a listener, because no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.btn_showPwd, "field 'btnShowPwd' and method 'viewClick'");
    target.btnShowPwd = Utils.castView(view, R.id.btn_showPwd, "field 'btnShowPwd'", Button.class);
    viewBtnShowPwd = view;
    // The debouncing listener drops a rapid second click, which also keeps a double tap on the
    // bind button from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bound, "method 'viewClick'");
    viewBtnBound = view;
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
    BoundPhoneActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are set to null before the listeners are removed, so code that
    // runs after unbind and uses etPhone, etPwd or btnShowPwd gets a NullPointerException.
    target.etPhone = null;
    target.etPwd = null;
    target.btnShowPwd = null;

    viewBtnShowPwd.setOnClickListener(null);
    viewBtnShowPwd = null;
    viewBtnBound.setOnClickListener(null);
    viewBtnBound = null;
  }
}
