/*
 * Shows a merchant's card details and lets the user pick a purchase amount. onViewCreated fills in
 * the name, redemption note, description, terms, cover image and value range from the merchant and
 * shopCardValues of the SendOrBuyCardFragment parent. It then hands the amount widget this
 * fragment and a listener. The listener tags an analytics event for each increment and decrement
 * and, on select, passes the widget's current card to chooseShopCard.
 */
package com.ixlenex.android.activities.card.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.PlainTextTermsView;
import com.ixlenex.android.widget.ShopCardWidgetView;

public class SelectAmountFragment extends SendOrBuyCardFragment {
  private static final Log mLog = Log.getLogger(SelectAmountFragment.class);

  ShopCardWidgetView.ShopCardWidgetListener mShopCardWidgetListener = new ShopCardWidgetView.ShopCardWidgetListener() {
    @Override
    public void onDecrement() {
      // The "type" attribute records the direction: "-" here and "+" in onIncrement.
      mAnalyticsManager.tagEvent("clicked change amount", mAuthenticationManager, merchant, new ImmutableMap.Builder().put("type", "-").build());
    }

    @Override
    public void onIncrement() {
      mAnalyticsManager.tagEvent("clicked change amount", mAuthenticationManager, merchant, new ImmutableMap.Builder().put("type", "+").build());
    }

    @Override
    public void onSelect() {
      chooseShopCard(getCurrentShopCard());
    }
  };
  /**
   * These fields are set by SelectAmountFragment_ViewBinding and are null before binding and after
   * unbind.
   */
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.merchant_card_image)
  ImageView mCoverImage;
  @BindView(R.id.redemption_restriction)
  TextView mRedemptionRestriction;
  @BindView(R.id.description)
  TextView mDescription;
  @BindView(R.id.shop_card_widget)
  ShopCardWidgetView mShopCardWidgetView;
  @BindView(R.id.scroll_view)
  ScrollView mScrollView;
  @BindView(R.id.terms_and_conditions)
  PlainTextTermsView mTerms;
  @BindView(R.id.gyft_balance_heading)
  TextView mGyftBalanceHeading;
  @BindView(R.id.value_range)
  TextView mValueRange;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Skipped on restore, so the purchase value index is reset only for a freshly created screen.
    if (savedInstanceState == null) {
      resetPurchaseValueIndex();
    }

    // Falls back to the merchant name when the gift card name is null or empty.
    String name = merchant.getGiftCardName();
    if (Strings.isNullOrEmpty(name)) {
      name = merchant.getName();
    }
    mName.setText(name);

    // Without redemption options the note is hidden. Otherwise it is shown with text chosen per
    // option, and an option outside these three cases keeps the view's existing text.
    if (merchant.getRedemptionOptions() == null) {
      mRedemptionRestriction.setVisibility(View.GONE);
    } else {
      mRedemptionRestriction.setVisibility(View.VISIBLE);
      mLog.debug("redemption option {} {}", merchant.getRedemptionOptions().ordinal(), merchant.getRedemptionOptions().name());
      switch (merchant.getRedemptionOptions()) {
        case InStore:
          mRedemptionRestriction.setText(R.string.note_in_store_only);
          break;
        case Online:
          mRedemptionRestriction.setText(R.string.note_online_only);
          break;
        case Gyft:
          mRedemptionRestriction.setText(R.string.redeem_through_gyft);
          break;
      }
    }

    mDescription.setText(merchant.getDescription());
    mTerms.setMerchant(merchant, getScreenName());

    String coverImage = getCoverImageUrl(merchant);
    if (coverImage != null) {
      coverImage = coverImage.replace("http://", "https://");
      Glide.with(getActivity()).load(coverImage).into(mCoverImage);
    }

    // With two or more values, the range runs from the first entry's opening balance to the last
    // one's; values of 10, 25 and 50, for example, show as 10 to 50 formatted as currency. With
    // one value or none, the range is hidden.
    if (shopCardValues.size() > 1) {
      mValueRange.setText(String.format("%s - %s", CardUtil.getFormattedCurrencyString(shopCardValues.get(0).getOpeningBalance()),
          CardUtil.getFormattedCurrencyString(shopCardValues.get(shopCardValues.size() - 1).getOpeningBalance())));
    } else {
      mValueRange.setVisibility(View.GONE);
    }

    // This one merchant id gets its own presentation: the name is hidden, the description depends
    // on buyForSelf, and the balance heading is shown only when buying for someone else.
    if ("1433331543731_876".equals(merchant.getId())) {
      mName.setVisibility(View.GONE);
      mDescription.setText(buyForSelf ? R.string.gyft_card_description : R.string.gyft_card_description_for_friend);

      if (!buyForSelf) {
        mGyftBalanceHeading.setVisibility(View.VISIBLE);
      }
    }

    // Runs after all the text views are filled in, and wires the widget's select, increment and
    // decrement events to mShopCardWidgetListener.
    mShopCardWidgetView.setupWidget(this, mShopCardWidgetListener);
  }

  @Override
  public String getScreenName() {
    return "select sku";
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_select_amount);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_store_item_selector, container, false);
  }
}
