/*
 * Built from the activity, and optionally a root view to search, this binder fills the activity's
 * recyclerView and routes Save taps. unbind may run only once, and afterwards the activity holds
 * no view reference set here.
 */
package com.evletix.maibu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

/**
 * Binds the recycler view and sends toolbar menu clicks to viewClick. unbind undoes both.
 */
public class OccupationActivity_ViewBinding implements Unbinder {
  private OccupationActivity target;

  private View toolbarMenuView;

  @UiThread
  public OccupationActivity_ViewBinding(OccupationActivity target) {
    // Searches from the decor view, so both ids must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OccupationActivity_ViewBinding(final OccupationActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbarMenu, "method 'viewClick'");
    toolbarMenuView = view;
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
    OccupationActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
