/*
 * Looks up fourteen views of LeagueClassDetailActivity by id and assigns them to its fields. It
 * also routes clicks on the hint row, the subscribe button and the coach row to the activity's
 * single viewClick method. The clickable views are also kept in private fields so that unbind can
 * remove their listeners. Unbind may be called only once, and it clears both the fields and the
 * listeners so the views stop calling into the activity.
 */
package com.evletix.maibu.leagueclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeagueClassDetailActivity_ViewBinding implements Unbinder {
  private LeagueClassDetailActivity target;

  /**
   * These three references exist so unbind can detach the click listeners; for ll_coach it is the
   * only reference, since the activity has no field for it.
   */
  private View viewBtnSubscribe;

  private View viewLlHint;

  private View viewLlCoach;

  @UiThread
  public LeagueClassDetailActivity_ViewBinding(LeagueClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueClassDetailActivity_ViewBinding(final LeagueClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvCourseLength = Utils.findRequiredViewAsType(source, R.id.tv_courseLength, "field 'tvCourseLength'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    target.ivCoachPic = Utils.findRequiredViewAsType(source, R.id.iv_coachPic, "field 'ivCoachPic'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvCourseDesrc = Utils.findRequiredViewAsType(source, R.id.tv_courseDesrc, "field 'tvCourseDesrc'", TextView.class);
    // The view is fetched untyped and then cast, because the same object is needed both as the
    // typed field and as the plain View that gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'llHint' and method 'viewClick'");
    target.llHint = Utils.castView(view, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    viewLlHint = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same viewClick with the clicked view, so the activity must
        // tell the sources apart by the view's id.
        target.viewClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivRightView = Utils.findRequiredViewAsType(source, R.id.iv_rightView, "field 'ivRightView'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'viewClick'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    viewBtnSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Only a click listener is bound for ll_coach, so the activity must not expect a field for
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_coach, "method 'viewClick'");
    viewLlCoach = view;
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
    LeagueClassDetailActivity target = this.target;
    // target is nulled right below, so a second unbind always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvCourseName = null;
    target.tvDate = null;
    target.tvStartTime = null;
    target.tvCourseLength = null;
    target.tvLocal = null;
    target.ivCoachPic = null;
    target.tvCoachName = null;
    target.tvCourseDesrc = null;
    target.llHint = null;
    target.tvHint = null;
    target.ivRightView = null;
    target.mTvLevel = null;
    target.btnSubscribe = null;

    // The views can outlive the binding, and each listener's closure holds the activity, so
    // without these calls the activity would still be reachable through its old views.
    viewLlHint.setOnClickListener(null);
    viewLlHint = null;
    viewBtnSubscribe.setOnClickListener(null);
    viewBtnSubscribe = null;
    viewLlCoach.setOnClickListener(null);
    viewLlCoach = null;
  }
}
