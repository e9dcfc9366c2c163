/*
 * Binds the coach detail screen's views to the fields of a PriCoachDetailActivity and routes
 * clicks on three of them to its viewClick method. The constructor fills every field and attaches
 * a listener to each clickable view, keeping that view in a field of its own. unbind later clears
 * the same fields and detaches those listeners, so it must follow construction and may run only
 * once.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class PriCoachDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind call finds null and
   * throws.
   */
  private PriCoachDetailActivity target;

  /**
   * Kept so unbind can remove the click listener even after target.rlPrivate1 has been set to
   * null.
   */
  private View rlPrivate1Click;

  private View rlPrivate2Click;

  private View tvPriMoreClick;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public PriCoachDetailActivity_ViewBinding(PriCoachDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an IllegalStateException if its id is missing or the view has the wrong
   * type, and the quoted string names the field in that error.
   */
  @UiThread
  public PriCoachDetailActivity_ViewBinding(final PriCoachDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCoachPic = Utils.findRequiredViewAsType(source, R.id.iv_coachPic, "field 'ivCoachPic'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvCoachDesc = Utils.findRequiredViewAsType(source, R.id.tv_coachDesc, "field 'tvCoachDesc'", TextView.class);
    // For clickable views the view is fetched once, then cast into the field and kept as the
    // listener holder, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_private1, "field 'rlPrivate1' and method 'viewClick'");
    target.rlPrivate1 = Utils.castView(view, R.id.rl_private1, "field 'rlPrivate1'", RelativeLayout.class);
    rlPrivate1Click = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap calls viewClick once. It
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ivCoursePic1 = Utils.findRequiredViewAsType(source, R.id.iv_coursePic1, "field 'ivCoursePic1'", ImageView.class);
    target.tvPrivateClass1 = Utils.findRequiredViewAsType(source, R.id.privateClass1, "field 'tvPrivateClass1'", TextView.class);
    target.llMoney1 = Utils.findRequiredViewAsType(source, R.id.ll_money1, "field 'llMoney1'", LinearLayout.class);
    target.tvTotalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice1, "field 'tvTotalPrice1'", TextView.class);
    target.tvClassCount1 = Utils.findRequiredViewAsType(source, R.id.tv_classCount1, "field 'tvClassCount1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_private2, "field 'rlPrivate2' and method 'viewClick'");
    target.rlPrivate2 = Utils.castView(view, R.id.rl_private2, "field 'rlPrivate2'", RelativeLayout.class);
    rlPrivate2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ivCoursePic2 = Utils.findRequiredViewAsType(source, R.id.iv_coursePic2, "field 'ivCoursePic2'", ImageView.class);
    target.tvPrivateClass2 = Utils.findRequiredViewAsType(source, R.id.privateClass2, "field 'tvPrivateClass2'", TextView.class);
    target.llMoney2 = Utils.findRequiredViewAsType(source, R.id.ll_money2, "field 'llMoney2'", LinearLayout.class);
    target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice2, "field 'tvTotalPrice2'", TextView.class);
    target.tvClassCount2 = Utils.findRequiredViewAsType(source, R.id.tv_classCount2, "field 'tvClassCount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_moreClass, "field 'tvPriMore' and method 'viewClick'");
    target.tvPriMore = Utils.castView(view, R.id.tv_moreClass, "field 'tvPriMore'", TextView.class);
    tvPriMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PriCoachDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references views after unbinding; code that
    // touches them later gets a NullPointerException.
    target.ivCoachPic = null;
    target.tvCoachName = null;
    target.tvCoachDesc = null;
    target.rlPrivate1 = null;
    target.ivCoursePic1 = null;
    target.tvPrivateClass1 = null;
    target.llMoney1 = null;
    target.tvTotalPrice1 = null;
    target.tvClassCount1 = null;
    target.rlPrivate2 = null;
    target.ivCoursePic2 = null;
    target.tvPrivateClass2 = null;
    target.llMoney2 = null;
    target.tvTotalPrice2 = null;
    target.tvClassCount2 = null;
    target.tvPriMore = null;

    // Removing the listeners breaks the link from the views back to the activity held by each
    // anonymous listener.
    rlPrivate1Click.setOnClickListener(null);
    rlPrivate1Click = null;
    rlPrivate2Click.setOnClickListener(null);
    rlPrivate2Click = null;
    tvPriMoreClick.setOnClickListener(null);
    tvPriMoreClick = null;
  }
}
