/*
 * Looks up the venue-selection text in the layout, stores it on SelectVeuneActivity, and makes a
 * debounced click on it call viewClick. unbind removes that listener, clears the field and its own
 * target, and a second call throws IllegalStateException.
 */
package com.evletix.maibu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectVeuneActivity_ViewBinding implements Unbinder {
  private SelectVeuneActivity target;

  private View tvSelectVenueView;

  @UiThread
  public SelectVeuneActivity_ViewBinding(SelectVeuneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVeuneActivity_ViewBinding(final SelectVeuneActivity target, View source) {
    this.target = target;

    View view;
    // One view is both the tvSelectVenue field and the click source; tvSelectVenueView keeps it so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_selectVenue, "field 'tvSelectVenue' and method 'viewClick'");
    target.tvSelectVenue = Utils.castView(view, R.id.tv_selectVenue, "field 'tvSelectVenue'", TextView.class);
    tvSelectVenueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVeuneActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectVenue = null;

    tvSelectVenueView.setOnClickListener(null);
    tvSelectVenueView = null;
  }
}
