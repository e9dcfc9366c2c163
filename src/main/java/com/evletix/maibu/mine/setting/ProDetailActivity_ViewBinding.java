/*
 * Connects ProDetailActivity to its layout by finding mWebView, ivBack and ivDownLoad under the
 * given root, which is the window's decor view by default. No listeners are attached here; the
 * download icon's click listener is set in initView. Each lookup throws if the id is missing or
 * has the wrong type.
 */
package com.evletix.maibu.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.MyWebView;

public class ProDetailActivity_ViewBinding implements Unbinder {
  private ProDetailActivity target;

  @UiThread
  public ProDetailActivity_ViewBinding(ProDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDetailActivity_ViewBinding(ProDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyWebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    target.ivDownLoad = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownLoad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBack = null;
    target.ivDownLoad = null;
  }
}
