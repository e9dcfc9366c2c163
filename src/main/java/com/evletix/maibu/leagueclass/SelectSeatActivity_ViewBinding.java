/*
 * Connects SelectSeatActivity's annotated view fields and its viewClick handler to the views of
 * its layout, and later releases them. The constructor looks up each view by id under the source
 * view, which defaults to the window's decor view. Every view must exist with the expected type.
 * Clicks on the hint banner and the subscribe button are routed to viewClick through debouncing
 * listeners. unbind nulls every field and listener and may run only once.
 */
package com.evletix.maibu.leagueclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSeatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind uses it to detect a second call.
   */
  private SelectSeatActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View llHintView;

  private View btnSubscribeView;

  @UiThread
  public SelectSeatActivity_ViewBinding(SelectSeatActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSeatActivity_ViewBinding(final SelectSeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venueName, "field 'tvVenueName'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_courseDetail, "field 'tvCourseDetail'", TextView.class);
    target.ivCoach = Utils.findRequiredViewAsType(source, R.id.iv_coachPic, "field 'ivCoach'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    // Looked up once, then both cast into the field and kept for the listener, since this view is
    // bound to a field and to viewClick.
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'viewClick'");
    target.llHint = Utils.castView(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    llHintView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not call viewClick
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribeNow, "field 'btnSubscribeNow' and method 'viewClick'");
    target.btnSubscribeNow = Utils.castView(view, R.id.btn_subscribeNow, "field 'btnSubscribeNow'", Button.class);
    btnSubscribeView = view;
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
    SelectSeatActivity target = this.target;
    // A second unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.refreshLayout = null;
    target.tvVenueName = null;
    target.tvCourseDetail = null;
    target.ivCoach = null;
    target.tvCoachName = null;
    target.gridView = null;
    target.llHint = null;
    target.tvHint = null;
    target.btnSubscribeNow = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    llHintView.setOnClickListener(null);
    llHintView = null;
    btnSubscribeView.setOnClickListener(null);
    btnSubscribeView = null;
  }
}
