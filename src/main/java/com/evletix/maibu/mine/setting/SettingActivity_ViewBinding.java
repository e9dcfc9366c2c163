/*
 * Connects SettingActivity to its layout. The constructor finds each of the five clickable views
 * by id under the source view, stores btnLogOut into the activity, and gives each view a
 * DebouncingOnClickListener that forwards to viewClick. It keeps its own references to the views
 * so that unbind can remove the listeners and drop every reference, and unbind may run only once.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLogOutView;

  private View llAlertPwdView;

  private View llComAdviceView;

  private View llClearDataView;

  private View llAboutOurView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_logOut, "field 'btnLogOut' and method 'viewClick'");
    target.btnLogOut = Utils.castView(view, R.id.btn_logOut, "field 'btnLogOut'", Button.class);
    btnLogOutView = view;
    // A debouncing listener ignores further clicks until the main thread has handled its re-enable
    // post, so two rapid taps start only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alertPwd, "method 'viewClick'");
    llAlertPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comAdvice, "method 'viewClick'");
    llComAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearData, "method 'viewClick'");
    llClearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutOur, "method 'viewClick'");
    llAboutOurView = view;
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
    SettingActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogOut = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    btnLogOutView.setOnClickListener(null);
    btnLogOutView = null;
    llAlertPwdView.setOnClickListener(null);
    llAlertPwdView = null;
    llComAdviceView.setOnClickListener(null);
    llComAdviceView = null;
    llClearDataView.setOnClickListener(null);
    llClearDataView = null;
    llAboutOurView.setOnClickListener(null);
    llAboutOurView = null;
  }
}
