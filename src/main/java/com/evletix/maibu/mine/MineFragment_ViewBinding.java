/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id
 * and stores the header views in the fragment's fields. It also gives each of the ten entries a
 * click listener that forwards to viewClick. Each clickable view is kept in a field here so unbind
 * can detach its listener and null both sets of references. Construction must come before any use
 * of the fragment's bound fields, and unbind may run only once.
 */
package com.evletix.maibu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null marks the binding as released and is what unbind checks.
   */
  private MineFragment target;

  /**
   * These references exist only so unbind can remove the listeners. ll_login and ll_myMsg are also
   * stored in fragment fields.
   */
  private View llLoginView;
  private View llMsgView;
  private View llSubscribeView;
  private View llMemberCardView;
  private View llBuyPrivateClassView;
  private View llRecordView;
  private View llPhysicalView;
  private View llQRCodeView;
  private View llSettingView;
  private View llSynoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // ll_login is both a field and a click target, so it is found once with findRequiredView and
    // then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'viewClick'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myMsg, "field 'llMsg' and method 'viewClick'");
    target.llMsg = Utils.castView(view, R.id.ll_myMsg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Entries with no fragment field only need a listener, so their views are not cast.
    view = Utils.findRequiredView(source, R.id.ll_subscribe, "method 'viewClick'");
    llSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memberCard, "method 'viewClick'");
    llMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buyPrivateClass, "method 'viewClick'");
    llBuyPrivateClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'viewClick'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_physical, "method 'viewClick'");
    llPhysicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_QRCode, "method 'viewClick'");
    llQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'viewClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_syno, "method 'viewClick'");
    llSynoView = view;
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
    MineFragment target = this.target;
    // A second call fails here instead of working on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a repeated unbind is caught by the
    // check above.
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvNumber = null;
    target.llLogin = null;
    target.llMsg = null;

    // Each listener is removed before the reference is dropped, so the views no longer reach the
    // fragment through the forwarding listeners.
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llSubscribeView.setOnClickListener(null);
    llSubscribeView = null;
    llMemberCardView.setOnClickListener(null);
    llMemberCardView = null;
    llBuyPrivateClassView.setOnClickListener(null);
    llBuyPrivateClassView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llPhysicalView.setOnClickListener(null);
    llPhysicalView = null;
    llQRCodeView.setOnClickListener(null);
    llQRCodeView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llSynoView.setOnClickListener(null);
    llSynoView = null;
  }
}
