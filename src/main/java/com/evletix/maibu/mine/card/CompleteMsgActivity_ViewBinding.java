/*
 * Binds the name, gender and card-number inputs of CompleteMsgActivity to its layout and sends
 * clicks on the commit and cancel buttons to the activity's viewClick through debouncing
 * listeners. The constructor must run after the activity's layout is in place, because each lookup
 * throws when its id is missing or the view has the wrong type. unbind reverses every binding and
 * may run only once.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CompleteMsgActivity_ViewBinding implements Unbinder {
  private CompleteMsgActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View viewBtnCommit;

  private View viewIbCancel;

  @UiThread
  public CompleteMsgActivity_ViewBinding(CompleteMsgActivity target) {
    // The window's decor view is the search root, so every lookup can reach any view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteMsgActivity_ViewBinding(final CompleteMsgActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spiner_gender, "field 'spinnerGender'", Spinner.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'viewClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cancel, "method 'viewClick'");
    viewIbCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteMsgActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.spinnerGender = null;
    target.etCard = null;

    // Listeners are removed as well, so a later tap cannot reach viewClick on an unbound activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIbCancel.setOnClickListener(null);
    viewIbCancel = null;
  }
}
