/*
 * Binds the venue row's name TextView into a LoginSelectVenueAdapter.ViewHolder and clears it
 * again on unbind. The constructor must run before unbind, and each binding can be unbound only
 * once.
 */
package com.evletix.maibu.login.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class LoginSelectVenueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginSelectVenueAdapter.ViewHolder target;

  @UiThread
  public LoginSelectVenueAdapter$ViewHolder_ViewBinding(LoginSelectVenueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvVenueName = Utils.findRequiredViewAsType(source, R.id.tv_venueName, "field 'tvVenueName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectVenueAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVenueName = null;
  }
}
