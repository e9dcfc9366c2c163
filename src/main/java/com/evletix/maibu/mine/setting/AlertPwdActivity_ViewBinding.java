/*
 * Connects AlertPwdActivity's annotated fields to their views and routes clicks on btn_getAuthCode
 * and btn_complete to viewClick. It keeps references to those two views so that unbind can detach
 * their listeners. It must be constructed after the activity's content view exists, and unbind may
 * be called only once.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class AlertPwdActivity_ViewBinding implements Unbinder {
  private AlertPwdActivity target;

  private View btnGetAuthCodeView;
  private View btnCompleteView;

  @UiThread
  public AlertPwdActivity_ViewBinding(AlertPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertPwdActivity_ViewBinding(final AlertPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    // btn_getAuthCode both fills a field and receives a listener, so it is looked up once and then
    // cast; btn_complete only needs the listener.
    view = Utils.findRequiredView(source, R.id.btn_getAuthCode, "field 'btnGetAuthCode' and method 'viewClick'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_getAuthCode, "field 'btnGetAuthCode'", Button.class);
    btnGetAuthCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'viewClick'");
    btnCompleteView = view;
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
    AlertPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing again.
    this.target = null;

    target.tvPhone = null;
    target.etAuthCode = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.btnGetAuthCode = null;

    // Clearing the listeners means the views no longer reach the activity through viewClick once
    // it is unbound.
    btnGetAuthCodeView.setOnClickListener(null);
    btnGetAuthCodeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
