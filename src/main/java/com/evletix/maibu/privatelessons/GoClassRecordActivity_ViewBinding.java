/*
 * Assigns the seven GoClassRecordActivity view fields from the layout and attaches no listeners.
 * unbind sets those fields back to null once.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class GoClassRecordActivity_ViewBinding implements Unbinder {
  private GoClassRecordActivity target;

  @UiThread
  public GoClassRecordActivity_ViewBinding(GoClassRecordActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoClassRecordActivity_ViewBinding(GoClassRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks that id, and the text names the field being bound.
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mTvSportsMethod = Utils.findRequiredViewAsType(source, R.id.tv_sports_method, "field 'mTvSportsMethod'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.mTvSportsPower = Utils.findRequiredViewAsType(source, R.id.tv_sports_power, "field 'mTvSportsPower'", TextView.class);
    target.mRvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'mRvFlag'", RecyclerView.class);
    target.mTvEveryDayPosible = Utils.findRequiredViewAsType(source, R.id.tv_everyday_posible, "field 'mTvEveryDayPosible'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoClassRecordActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.mRvRecord = null;
    target.mTvComplete = null;
    target.mTvSportsMethod = null;
    target.mTvUse = null;
    target.mTvSportsPower = null;
    target.mRvFlag = null;
    target.mTvEveryDayPosible = null;
  }
}
