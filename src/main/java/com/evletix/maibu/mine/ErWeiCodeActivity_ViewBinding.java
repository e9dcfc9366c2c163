/*
 * Connects ErWeiCodeActivity's view fields to the views with matching ids under a source view and
 * routes clicks on the four panel layouts to its viewClick. The one-argument constructor uses the
 * window's decor view as the source. The four clickable views are kept in fields so unbind can
 * detach their listeners after it nulls the activity's view fields.
 */
package com.evletix.maibu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class ErWeiCodeActivity_ViewBinding implements Unbinder {
  private ErWeiCodeActivity target;

  private View llInOutView;
  private View llOutView;
  private View llIntoView;
  private View llCodeView;

  @UiThread
  public ErWeiCodeActivity_ViewBinding(ErWeiCodeActivity target) {
    // The decor view holds the whole content, so every id used below must be in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErWeiCodeActivity_ViewBinding(final ErWeiCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_cardList, "field 'lvCard'", ListView.class);
    // Looked up once and then cast, because the same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_in_out, "field 'llInOut' and method 'viewClick'");
    target.llInOut = Utils.castView(view, R.id.ll_in_out, "field 'llInOut'", LinearLayout.class);
    llInOutView = view;
    // The debouncing listener ignores a tap that arrives before an earlier debounced tap has
    // finished, so rapid taps reach viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'viewClick'");
    target.llOut = Utils.castView(view, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    llOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_into, "field 'llInto' and method 'viewClick'");
    target.llInto = Utils.castView(view, R.id.ll_into, "field 'llInto'", LinearLayout.class);
    llIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'viewClick'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivErWeiCode = Utils.findRequiredViewAsType(source, R.id.iv_erWeiCode, "field 'ivErWeiCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErWeiCodeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.lvCard = null;
    target.llInOut = null;
    target.llOut = null;
    target.llInto = null;
    target.llCode = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvNumber = null;
    target.ivErWeiCode = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    llInOutView.setOnClickListener(null);
    llInOutView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
    llIntoView.setOnClickListener(null);
    llIntoView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
  }
}
