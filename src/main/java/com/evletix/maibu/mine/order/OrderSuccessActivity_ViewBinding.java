/*
 * Binds OrderSuccessActivity's two buttons and its text view from a root view and sends clicks on
 * both buttons to its viewClick method. The buttons are kept in private fields so unbind can strip
 * their listeners after nulling the activity's fields.
 */
package com.evletix.maibu.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  private View viewLookOrder;

  private View viewBackHome;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    // Defaults the search root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view feeds the field, via castView, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_lookOrder, "field 'btnLookOrder' and method 'viewClick'");
    target.btnLookOrder = Utils.castView(view, R.id.btn_lookOrder, "field 'btnLookOrder'", Button.class);
    viewLookOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backHome, "field 'btnBackHome' and method 'viewClick'");
    target.btnBackHome = Utils.castView(view, R.id.btn_backHome, "field 'btnBackHome'", Button.class);
    viewBackHome = view;
    // Both buttons share one handler; viewClick chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Plain field with no click binding.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLookOrder = null;
    target.btnBackHome = null;
    target.textView = null;

    // Dropping the listeners releases the activity that each anonymous listener captured.
    viewLookOrder.setOnClickListener(null);
    viewLookOrder = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
