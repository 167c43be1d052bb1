/*
 * Hosts the payment result screen and holds the purchase details, merchant and buy-for-self flag
 * taken from its launch intent. getIntent packs these three extras, and onCreate unpacks them.
 * onCreate then picks PaymentSuccessFragment for an approved purchase and PaymentPendingFragment
 * otherwise. The getters return the unpacked values.
 */
package com.ixlenex.android.activities.card.payment.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlenex.android.activities.card.payment.generic.PaymentResultFragment;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.FragmentUtil;

public class PaymentResultActivity extends GyftActivity {
  public static final String EXTRA_PURCHASE_CARD_DETAILS = "extra_purchase_card_details";

  private boolean buyForSelf = false;
  private Merchant merchant;
  private PurchaseCardDetails purchaseCardDetails;

  public static Intent getIntent(Context context, PurchaseCardDetails purchaseCardDetails,
      Merchant merchant, boolean buyForSelf) {
    final Intent intent = new Intent(context, PaymentResultActivity.class);
    intent.putExtra(EXTRA_PURCHASE_CARD_DETAILS, purchaseCardDetails);
    intent.putExtra("extra_merchant", merchant);
    intent.putExtra("extra_buy_for_self", buyForSelf);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle extras = getIntent().getExtras();
    // extras and purchaseCardDetails are used without null checks, and the casts assume the types
    // that getIntent stored. This activity therefore expects to be started with the intent built
    // by getIntent.
    merchant = (Merchant) extras.getSerializable("extra_merchant");
    purchaseCardDetails =
        (PurchaseCardDetails) extras.getSerializable(EXTRA_PURCHASE_CARD_DETAILS);
    buyForSelf = extras.getBoolean("extra_buy_for_self");

    PaymentResultFragment fragment;
    // On recreation the FragmentManager restores the result fragment itself.
    if (purchaseCardDetails.isApproved()) {
      fragment = new PaymentSuccessFragment();
    } else {
      fragment = new PaymentPendingFragment();
    }

    // A fragment is constructed on every create but added only on the first one. When state is
    // restored, the instance built above is simply discarded.
    if (savedInstanceState == null) {
      FragmentUtil.replaceContentFragment(getSupportFragmentManager(), fragment, false);
    }
  }

  public Merchant getMerchant() {
    return merchant;
  }

  public PurchaseCardDetails getPurchaseCardDetails() {
    return purchaseCardDetails;
  }

  public boolean isBuyForSelf() {
    return buyForSelf;
  }
}
