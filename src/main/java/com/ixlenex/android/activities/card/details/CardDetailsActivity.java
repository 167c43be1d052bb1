/*
 * Shows one card or all active cards of one merchant and hosts a pager fragment that reads them
 * through the public getters. onCreate takes a card id or merchant id from the intent,
 * loadMerchantAndCardlist fills mCardList and mMerchant, and the pager fragment is added only on a
 * fresh start. The activity also offers a dialog that logs a purchase amount against a card by its
 * list index, then syncs, and it can raise screen brightness and restore the earlier value.
 */
package com.ixlenex.android.activities.card.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.CardGroup;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.AppRater;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.ViewUtil;
import com.ixlenex.android.util.callback.GenericCallback;
import com.ixlenex.android.util.core.Strings;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardDetailsActivity extends GyftActivity {

    /**
     * Intent extra keys; onSaveInstanceState writes the same keys, but onCreate reads only the
     * intent.
     */
    private static String CARD_ID = "cardId";
    private static String MERCHANT_ID = "merchantId";

    private String mCardId;
    private String mMerchantId;

    private List<Card> mCardList;
    private Merchant mMerchant;
    /**
     * Holds the window brightness cached by toggleBrightness(true); the initial -1 is the window
     * value that defers to the user's own brightness setting.
     */
    private float storedBrightness = -1;

    private ViewPager mViewPager;

    /**
     * The group's id is passed as the merchant id, so the screen lists that merchant's active
     * cards.
     */
    public static Intent getIntent(Context context, CardGroup merchantGroup) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(MERCHANT_ID, merchantGroup.getId());
        return intent;
    }

    public static Intent getIntentForMerchant(Context context, String merchantId) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(MERCHANT_ID, merchantId);
        return intent;
    }

    /**
     * The amount text is parsed as a BigDecimal; an empty or non-numeric entry throws, lands in
     * the catch and shows the failure toast without running the callback. On success the purchase
     * is logged, a sync is started and the callback runs last.
     */
    private void logTransaction(final String amount, int cardIndex, GenericCallback cb) {
        try {
            Card card = getCardForIndex(cardIndex);
            final BigDecimal amountDecimal = new BigDecimal(amount);
            getHelper().getCardDao().logPurchase(this, amountDecimal, card);
            syncNow(Constants.SyncReason.AFTER_TRANSACTION_LOGGED);

            mAnalyticsManager.tagEvent("entered manual transaction", mAuthenticationManager, card, mMerchant, getHelper());
            GyftToast.makeText(this, getText(R.string.toast_transaction_added_success), Toast.LENGTH_LONG).show();

            if (cb != null) {
                cb.onComplete();
            }
        } catch (Exception e) {
            mLog.error("could not log transaction", e);
            GyftToast.makeText(this, getText(R.string.toast_error_transaction_added_failed), Toast.LENGTH_LONG).show();
        }
    }

    public int getCardCount() {
        return (mCardList != null) ? mCardList.size() : 0;
    }


    /**
     * Returns null when the list is not loaded or the index is outside 0 to size - 1.
     */
    public Card getCardForIndex(int index) {
        Card card = null;
        if (mCardList != null && index < mCardList.size() && index > -1) {
            card = mCardList.get(index);
        }
        return card;
    }

    /**
     * Sums every card's current balance; mCardList must already be loaded.
     */
    public BigDecimal getTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (Card card : mCardList) {
            total = total.add(card.getCurrentBalance(getHelper()));
        }
        return total;
    }

    /**
     * A card id takes priority: that single card and its merchant are loaded, and a missing card
     * or query error shows a toast and finishes the activity. Without a merchant yet, the merchant
     * id is looked up. With a merchant and no card id, that merchant's active cards are loaded
     * newest first.
     */
    public void loadMerchantAndCardlist() {
        // If we have a direct card id, load that card
        if (!Strings.isNullOrEmpty(mCardId)) {
            try {
                Card card = getHelper().getCardDao().queryForId(mCardId);
                // The single-card list is fixed-size.
                mCardList = Arrays.asList(card);
                mMerchant = getHelper().getMerchantDao().queryForId(card.getMerchantId());
            } catch (NullPointerException | SQLException e) {
                mLog.warn("unable to retrieve card for card details", e);
                GyftToast.makeText(this, R.string.card_not_found, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        if (mMerchant == null) {
            // If we have a merchant id, load that merchant instead
            try {
                mMerchant = getHelper().getMerchantDao().queryForId(mMerchantId);
            } catch (Exception e) {
                mLog.warn("unable to retrieve merchant for card details", e);
                GyftToast.makeText(this, R.string.merchant_not_found, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        if (mMerchant != null) {
            // Otherwise load this merchants cards.
            if (Strings.isNullOrEmpty(mCardId)) {
                mCardList = getHelper().getCardDao().getActiveCardsByMerchantId(mMerchant.getId());
                // Sorting by creation time ascending and then reversing gives newest first; cards
                // created at t1, t3, t2 end up as t3, t2, t1.
                Collections.sort(mCardList, new Comparator<Card>() {
                    @Override
                    public int compare(Card lhs, Card rhs) {
                    return lhs.getCreated().compareTo(rhs.getCreated());
                    }
                });
                Collections.reverse(mCardList);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCardId = getIntent().getStringExtra(CARD_ID);
        mMerchantId = getIntent().getStringExtra(MERCHANT_ID);

        loadMerchantAndCardlist();

        // On recreation the fragment manager restores the pager fragment, so it is only added on a
        // fresh start.
        if (savedInstanceState == null) {
            FragmentUtil.replaceContentFragment(getSupportFragmentManager(), new CardRedemptionPagerFragment(),
                    false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CARD_ID, mCardId);
        outState.putString(MERCHANT_ID, mMerchantId);
    }

    /**
     * cardId is passed to logTransaction as an index into mCardList. After OK the dialog closes
     * and the rating check runs whether or not logging succeeded.
     */
    public void showLogTransactionDialog(boolean outsideOnly, final int cardId, final GenericCallback cb) {
        mAnalyticsManager.tagScreen("manual transaction", mAuthenticationManager);
        final View viewInflated = getLayoutInflater().inflate(R.layout.dialog_log_transaction, null);
        final EditText transactionAmount = (EditText) viewInflated.findViewById(R.id.amount_edit_text);

        new AlertDialog.Builder(this)
                .setTitle(R.string.log_purchase_title)
                .setView(viewInflated)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        logTransaction(transactionAmount.getText().toString(), cardId, cb);

                        dialog.dismiss();
                        AppRater.checkForRatingPrompt(getGyftActivity());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        ViewUtil.focusPocus(this, transactionAmount);
    }

    /**
     * Turning up keeps the screen on, caches the current brightness and forces 1.0; above 0.99 it
     * returns without caching, so storedBrightness keeps its earlier value. Turning down clears
     * the keep-on flag and restores the cached value; a cached -1 goes back to the user's setting.
     */
    public void toggleBrightness(boolean turnItUp) {

        final Window window = getWindow();
        if (window == null) {
            return;
        }

        if (turnItUp) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            final WindowManager.LayoutParams params = window.getAttributes();
            final float curBrightnessValue = params.screenBrightness;
            if (curBrightnessValue > 0.99f) {
                // probably already at max brightness
                return;
            }
            // cache original first
            storedBrightness = curBrightnessValue;
            // turn up brightness to max
            params.screenBrightness = 1.0f;
            window.setAttributes(params);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = storedBrightness;
            window.setAttributes(params);
        }
    }


    /**
     * Opens the screen for one card; loadMerchantAndCardlist then loads that card's merchant.
     */
    public static Intent getIntent(Context context, String cardId) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(CARD_ID, cardId);
        return intent;
    }

    public List<Card> getCardsList() {
        return mCardList;
    }

    public Merchant getMerchant() {
        return mMerchant;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Stores the pager that getViewPager returns; it is null until this is called.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }
}
