/*
 * Connects AboutOurActivity's tvVersionName field to the view with id tv_versionName, and clears
 * that field again on unbind.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class AboutOurActivity_ViewBinding implements Unbinder {

  private AboutOurActivity target;

  @UiThread
  public AboutOurActivity_ViewBinding(AboutOurActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set or the required-view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOurActivity_ViewBinding(AboutOurActivity target, View source) {
    this.target = target;

    target.tvVersionName =
        Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'",
            TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AboutOurActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
  }
}
