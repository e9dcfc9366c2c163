/*
 * Looks up the clear icon and the signature pad by id and assigns them to the activity's fields,
 * then routes taps on the icon to viewClick through a debouncing listener. A missing or wrongly
 * typed view makes the constructor throw; unbind nulls the fields and detaches the listener.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View viewIvClear;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Binds against the window's decor view, so every view id is searched in the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.ivClear = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'viewClick'"), R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // The clear view is kept so that unbind can remove its listener after the activity field has
    // been nulled.
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignaturePad'", SignaturePad.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClear = null;
    target.mSignaturePad = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
