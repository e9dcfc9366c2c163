/*
 * Connects MyMessageActivity to its layout. The second constructor finds eleven views by id and
 * stores them in the activity's fields. It also gives seven views (the sex, head, name, birthday,
 * city and occupation rows plus the toolbar menu) a click listener that forwards to the one
 * target.viewClick, which tells them apart by the clicked view. Those seven views are kept in this
 * object's fields so that unbind can later detach their listeners and clear the activity's fields
 * in one pass.
 */
package com.evletix.maibu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MyMessageActivity target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove it; of
   * these, only the sex row is also stored in an activity field.
   */
  private View sexLayoutView;
  private View headLayoutView;
  private View nameLayoutView;
  private View birthdayLayoutView;
  private View cityLayoutView;
  private View occupationLayoutView;
  private View toolbarMenuView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout change that drops or retypes a view fails here at
    // bind time.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.mEtInputInfo = Utils.findRequiredViewAsType(source, R.id.et_input_info, "field 'mEtInputInfo'", EditText.class);
    target.mTvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'mTvInputNum'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // The sex row is looked up once and used twice: it is cast into the mLLSex field and given a
    // click listener, and the message string names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'mLLSex' and method 'viewClick'");
    target.mLLSex = Utils.castView(view, R.id.ll_sex, "field 'mLLSex'", LinearLayout.class);
    sexLayoutView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has finished
    // dispatching, so a quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mTvOccupation'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    // These rows are only click targets and no activity field receives them, so the view is kept
    // here only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'viewClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'viewClick'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'viewClick'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'viewClick'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_occupation, "method 'viewClick'");
    occupationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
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
    MyMessageActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvNumber = null;
    target.mEtInputInfo = null;
    target.mTvInputNum = null;
    target.mTvSex = null;
    target.mLLSex = null;
    target.mTvBirthday = null;
    target.mTvOccupation = null;
    target.mTvCity = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    occupationLayoutView.setOnClickListener(null);
    occupationLayoutView = null;
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
  }
}
