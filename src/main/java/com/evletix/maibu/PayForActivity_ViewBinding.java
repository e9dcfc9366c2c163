/*
 * Wires PayForActivity's two check icons and pay button to their layout views and sends clicks on
 * the pay button and both provider rows to viewClick through DebouncingOnClickListener. The three
 * clicked views are also held here so unbind can detach their listeners. unbind clears the
 * activity's view fields, the listeners and its own target, so a second call throws
 * IllegalStateException.
 */
package com.evletix.maibu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayForActivity_ViewBinding implements Unbinder {
  private PayForActivity target;

  private View btnPayView;
  private View idLlAlipayView;
  private View llWeChatPayView;

  @UiThread
  public PayForActivity_ViewBinding(PayForActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForActivity_ViewBinding(final PayForActivity target, View source) {
    this.target = target;

    View view;
    target.ivWeChatPayCheck = Utils.findRequiredViewAsType(source, R.id.iv_weChatPayCheck, "field 'ivWeChatPayCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipayCheck, "field 'ivAlipayCheck'", ImageView.class);
    // One lookup serves both the btnPay field and the click listener, and btnPayView keeps the
    // view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'viewClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // The provider rows have no field on the activity; only this binding keeps a reference, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_llAlipay, "method 'viewClick'");
    idLlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weChatPay, "method 'viewClick'");
    llWeChatPayView = view;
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
    PayForActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeChatPayCheck = null;
    target.ivAlipayCheck = null;
    target.btnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
    idLlAlipayView.setOnClickListener(null);
    idLlAlipayView = null;
    llWeChatPayView.setOnClickListener(null);
    llWeChatPayView = null;
  }
}
