/*
 * Connects CardDetailActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view under a root view, casts it into the matching activity
 * field, and routes clicks on the buy button and both package rows to viewClick; unbind reverses
 * all of this once.
 */
package com.evletix.maibu.mine.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private CardDetailActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View buyCardView;
  private View courseSetMealView;
  private View courseServiceMealView;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain every bound view.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvAttributes = Utils.findRequiredViewAsType(source, R.id.tv_attributes, "field 'tvAttributes'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'tvCardType'", TextView.class);
    target.tvCardLimtTime = Utils.findRequiredViewAsType(source, R.id.tv_cardLimtTime, "field 'tvCardLimtTime'", TextView.class);
    target.tvCardVeunu = Utils.findRequiredViewAsType(source, R.id.tv_cardVeunu, "field 'tvCardVeunu'", TextView.class);
    target.tvTransfeTimes = Utils.findRequiredViewAsType(source, R.id.tv_transfeTimes, "field 'tvTransfeTimes'", TextView.class);
    target.tvTransfeMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfeMoney, "field 'tvTransfeMoney'", TextView.class);
    target.tvLeaveDays = Utils.findRequiredViewAsType(source, R.id.tv_leaveDays, "field 'tvLeaveDays'", TextView.class);
    target.tvLowestDays = Utils.findRequiredViewAsType(source, R.id.tv_lowestDays, "field 'tvLowestDays'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_cardMoney, "field 'tvCardMoney'", TextView.class);
    // The buy button is both a field and a click source, so it is found once and reused for both.
    view = Utils.findRequiredView(source, R.id.btn_buyCard, "field 'btnBuyCard' and method 'viewClick'");
    target.btnBuyCard = Utils.castView(view, R.id.btn_buyCard, "field 'btnBuyCard'", Button.class);
    buyCardView = view;
    // The debouncing listener drops clicks arriving while an earlier one is still being debounced,
    // so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_courseSetMeal, "method 'viewClick'");
    courseSetMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_courseServiceMeal, "method 'viewClick'");
    courseServiceMealView = view;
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
    CardDetailActivity target = this.target;
    // A second call throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.tvAttributes = null;
    target.tvCardName = null;
    target.tvCardType = null;
    target.tvCardLimtTime = null;
    target.tvCardVeunu = null;
    target.tvTransfeTimes = null;
    target.tvTransfeMoney = null;
    target.tvLeaveDays = null;
    target.tvLowestDays = null;
    target.tvCardMoney = null;
    target.btnBuyCard = null;

    // Clearing the listeners drops the references from the views back to the activity.
    buyCardView.setOnClickListener(null);
    buyCardView = null;
    courseSetMealView.setOnClickListener(null);
    courseSetMealView = null;
    courseServiceMealView.setOnClickListener(null);
    courseServiceMealView = null;
  }
}
