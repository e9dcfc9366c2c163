/*
 * Connects CoachListActivity to its layout. It assigns the list, hint layout and hint text fields,
 * and routes clicks on the hint layout and the subscribe button to viewClick. unbind reverses all
 * of this once.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CoachListActivity_ViewBinding implements Unbinder {
  private CoachListActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View llHintClickView;
  private View subscribeClickView;

  @UiThread
  public CoachListActivity_ViewBinding(CoachListActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachListActivity_ViewBinding(final CoachListActivity target, View source) {
    this.target = target;

    View view;
    target.lvCoach = Utils.findRequiredViewAsType(source, R.id.lv_coach, "field 'lvCoach'", ListView.class);
    // Lookup fails if the layout lacks the id, and the text names the field and method being
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'viewClick'");
    target.llHint = Utils.castView(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    llHintClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not send two bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "method 'viewClick'");
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCoach = null;
    target.llHint = null;
    target.tvHint = null;

    // Clearing the listeners means the views no longer reach the activity through them.
    llHintClickView.setOnClickListener(null);
    llHintClickView = null;
    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
  }
}
