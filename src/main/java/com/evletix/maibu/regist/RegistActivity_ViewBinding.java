/*
 * Connects RegistActivity to its layout: the constructor finds each required view by id, casts it
 * into the activity's fields, and gives the four clickable views a debouncing listener that
 * forwards to viewClick. It keeps those views so unbind can detach the listeners, clear the
 * activity's fields and refuse a second call.
 */
package com.evletix.maibu.regist;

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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Kept only so unbind can remove each view's click listener.
   */
  private View viewSelectCom;
  private View viewRegistConfirm;
  private View viewShowPwd;
  private View viewGetAuthCode;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the layout; the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    target.etSettingPwd = Utils.findRequiredViewAsType(source, R.id.et_settingPwd, "field 'etSettingPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getAuthCode, "field 'btnGetAuthCode' and method 'viewClick'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_getAuthCode, "field 'btnGetAuthCode'", Button.class);
    viewGetAuthCode = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so rapid taps reach viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_showPwd, "field 'btnShowPwd' and method 'viewClick'");
    target.btnShowPwd = Utils.castView(view, R.id.btn_showPwd, "field 'btnShowPwd'", Button.class);
    viewShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registConfirm, "field 'btnRegist' and method 'viewClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_registConfirm, "field 'btnRegist'", Button.class);
    viewRegistConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // This id gets a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_selectCom, "method 'viewClick'");
    viewSelectCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etAuthCode = null;
    target.etSettingPwd = null;
    target.btnGetAuthCode = null;
    target.btnShowPwd = null;
    target.btnRegist = null;
    target.etName = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;
    viewRegistConfirm.setOnClickListener(null);
    viewRegistConfirm = null;
    viewSelectCom.setOnClickListener(null);
    viewSelectCom = null;
  }
}
