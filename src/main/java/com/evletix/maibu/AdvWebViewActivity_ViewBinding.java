/*
 * ButterKnife binding for AdvWebViewActivity. The constructor looks up the web view, back button
 * and title in the source view and assigns them to the activity's fields. unbind clears those
 * fields and the stored target, and may be called only once.
 */
package com.evletix.maibu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvWebViewActivity_ViewBinding implements Unbinder {
  private AdvWebViewActivity target;

  @UiThread
  public AdvWebViewActivity_ViewBinding(AdvWebViewActivity target) {
    // With no source given, views are searched in the window's decor view, the root of the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvWebViewActivity_ViewBinding(AdvWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbarBack, "field 'ivToolbarBack'", ImageButton.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvWebViewActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
  }
}
