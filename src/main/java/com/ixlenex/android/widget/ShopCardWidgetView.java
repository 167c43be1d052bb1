/*
 * A stepper for choosing a purchase value. The decrease and increase buttons move an index held by
 * a SendOrBuyCardFragment. The select button shows the current value as currency and reports the
 * choice to a listener. One styled attribute picks one of two layouts, and another gives the
 * format string for the select button. setupWidget must run before any click or
 * setSelectButtonText call, because both use the fragment and listener it stores.
 */
package com.ixlenex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.util.CardUtil;

public class ShopCardWidgetView extends LinearLayout implements View.OnClickListener {
  @BindView(R.id.decrease)
  ImageButton mDecrease;
  @BindView(R.id.increase)
  ImageButton mIncrease;
  @BindView(R.id.select)
  Button mSelectButton;
  Context mContext;
  ShopCardWidgetListener mShopCardWidgetListener;
  SendOrBuyCardFragment sendOrBuyCardFragment;
  int mSelectButtonStringResource;


  public ShopCardWidgetView(Context context) {
    super(context);
    init(context, null);
  }

  public void init(Context context, AttributeSet attrs) {

    // With null attrs, only theme and default values are read, so the layout index falls back to
    // 0.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopCardWidgetView);

    // Indices 1 and 0 are positions in the ShopCardWidgetView styleable array. A layout value
    // other than 0 or 1 inflates nothing, and the bind below then throws because its required
    // views are missing.
    int resourceToLoadInt =
        a.getInteger(1, 0);
    mSelectButtonStringResource = a.getResourceId(0, 0);
    a.recycle();
    LayoutInflater layoutInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    switch (resourceToLoadInt) {
      case 1:
        layoutInflater.inflate(R.layout.widget_shop_card_selector1, this, true);
        break;
      case 0:
        layoutInflater.inflate(R.layout.widget_shop_card_selector0, this, true);
        break;
    }

    // Binding has to follow inflation, since it looks up the buttons among the newly added
    // children.
    ButterKnife.bind(this);
    mContext = context;
    // The first state set that matches wins, so the enabled entry must come before the empty set,
    // which matches any state.
    StateListDrawable iconStateListDrawable = new StateListDrawable();
    iconStateListDrawable.addState(new int[] { android.R.attr.state_enabled },
        getResources().getDrawable(R.drawable.icn_increase_active));
    iconStateListDrawable.addState(new int[] {},
        getResources().getDrawable(R.drawable.icn_increase_inactive));
    mIncrease.setImageDrawable(iconStateListDrawable);

    iconStateListDrawable = new StateListDrawable();
    iconStateListDrawable.addState(new int[] { android.R.attr.state_enabled },
        getResources().getDrawable(R.drawable.icn_decrease_active));
    iconStateListDrawable.addState(new int[] {},
        getResources().getDrawable(R.drawable.icn_decrease_inactive));
    mDecrease.setImageDrawable(iconStateListDrawable);
  }

  @OnClick({ R.id.increase, R.id.decrease, R.id.select }) @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.increase:
        // A true result from the fragment disables increase. Decrease is re-enabled after any
        // increase, since the value just moved up.
        if (sendOrBuyCardFragment.incrementPurchaseValueIndex()) {
          mIncrease.setEnabled(false);
        }
        mDecrease.setEnabled(true);
        setSelectButtonText();
        mShopCardWidgetListener.onIncrement();
        break;
      case R.id.decrease:
        // Mirrors the increase branch: a true result disables decrease, and increase is
        // re-enabled.
        if (sendOrBuyCardFragment.decrementPurchaseValueIndex()) {
          mDecrease.setEnabled(false);
        }
        mIncrease.setEnabled(true);
        setSelectButtonText();
        mShopCardWidgetListener.onDecrement();
        break;
      case R.id.select:
        mShopCardWidgetListener.onSelect();
        break;
    }
  }

  public void setupWidget(SendOrBuyCardFragment sendOrBuyCardFragment,
      ShopCardWidgetListener shopCardWidgetListener) {
    this.sendOrBuyCardFragment = sendOrBuyCardFragment;
    mShopCardWidgetListener = shopCardWidgetListener;
    setSelectButtonText();
    // With no values, select is disabled. With fewer than two, both arrows are disabled and the
    // min and max checks are skipped. For example, a single value leaves select enabled and both
    // arrows off.
    if (this.sendOrBuyCardFragment.getShopCardValues().size() == 0) {
      mSelectButton.setEnabled(false);
    }
    if (this.sendOrBuyCardFragment.getShopCardValues().size() < 2) {
      mIncrease.setEnabled(false);
      mDecrease.setEnabled(false);
      return;
    }
    // Reached only with two or more values. Max is checked before min, so if both report true,
    // only increase is disabled.
    if (this.sendOrBuyCardFragment.isMaxPurchaseValueHit()) {
      mIncrease.setEnabled(false);
      mDecrease.setEnabled(true);
    } else if (this.sendOrBuyCardFragment.isMinPurchaseValueHit()) {
      mIncrease.setEnabled(true);
      mDecrease.setEnabled(false);
    } else {
      mDecrease.setEnabled(true);
      mIncrease.setEnabled(true);
    }
  }

  public void setSelectButtonText() {
    // The string resource must take one format argument, the formatted current value. A resource
    // id of 0 makes getString throw Resources.NotFoundException.
    mSelectButton.setText(getResources().getString(mSelectButtonStringResource,
        CardUtil.getFormattedCurrency(sendOrBuyCardFragment.getCurrentPurchaseValue())));
  }

  public ShopCardWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShopCardWidgetView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * Each callback runs after the widget has updated its own buttons and text.
   */
  public interface ShopCardWidgetListener {
    void onIncrement();

    void onDecrement();

    void onSelect();
  }
}
