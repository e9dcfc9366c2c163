/*
 * Connects MainActivity's bound fields and its viewClick handler to views found under a root view,
 * and undoes both in unbind. The one-argument constructor searches the window's decor view, and
 * each required lookup fails if its id is missing.
 */
package com.evletix.maibu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners.
   */
  private View viewTvToolbarMenu;

  private View viewLvBackIcon;

  private View viewRvToolbarMenu;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTvLeagueCourse = Utils.findRequiredViewAsType(source, R.id.tv_leagueCourse, "field 'mTvLeagueCourse'", TextView.class);
    target.mTvPrivateCourse = Utils.findRequiredViewAsType(source, R.id.tv_privateCourse, "field 'mTvPrivateCourse'", TextView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    viewTvToolbarMenu = view;
    // Debouncing listeners ignore a click arriving right after another, then forward the view to
    // viewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_backIcon, "method 'viewClick'");
    viewLvBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_toolbarMenu, "method 'viewClick'");
    viewRvToolbarMenu = view;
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
    MainActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvLeagueCourse = null;
    target.mTvPrivateCourse = null;
    target.mTvMine = null;

    // Listeners are removed so the views no longer reference the activity.
    viewTvToolbarMenu.setOnClickListener(null);
    viewTvToolbarMenu = null;
    viewLvBackIcon.setOnClickListener(null);
    viewLvBackIcon = null;
    viewRvToolbarMenu.setOnClickListener(null);
    viewRvToolbarMenu = null;
  }
}
