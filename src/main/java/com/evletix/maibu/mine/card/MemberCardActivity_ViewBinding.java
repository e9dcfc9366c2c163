/*
 * Binds MemberCardActivity's refresh layout and card list to its layout and sends clicks on the
 * toolbar menu text to viewClick. unbind clears both fields and the listener, and throws if it is
 * called a second time.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberCardActivity_ViewBinding implements Unbinder {
  private MemberCardActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View viewTvToolbarMenu;

  @UiThread
  public MemberCardActivity_ViewBinding(MemberCardActivity target) {
    // Searching from the decor view reaches the toolbar menu as well as the content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardActivity_ViewBinding(final MemberCardActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    viewTvToolbarMenu = view;
    // The debouncing listener ignores a second click that follows the first too closely, so a
    // double tap opens the purchase list only once.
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
    MemberCardActivity target = this.target;
    // Throws on repeat calls, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lvCard = null;

    // Removing the listener stops later taps from calling into the unbound activity.
    viewTvToolbarMenu.setOnClickListener(null);
    viewTvToolbarMenu = null;
  }
}
