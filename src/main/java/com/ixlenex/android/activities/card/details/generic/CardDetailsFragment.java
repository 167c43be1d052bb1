/*
 * Base for fragments that each show one card from a set held by the hosting card details activity.
 * Once the view exists, it reads the merchant, the card count and its own card from that activity,
 * using the index stored in its arguments, and tints the toolbar for the merchant. A data observer
 * reloads the card by id from the database and then asks the subclass to redraw through
 * updateCardView.
 */
package com.ixlenex.android.activities.card.details.generic;

import android.os.Bundle;
import android.view.View;

import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.orm.dao.generic.DataObserver;
import com.ixlenex.android.util.MerchantUtil;

public abstract class CardDetailsFragment extends GyftFragment {
    protected Card mCard;
    protected CardDetailsActivity mCardDetailsActivity;
    protected Merchant mMerchant;
    protected Card decryptedCard;
    protected int mCardCount;
    protected int mCardIndex;

    private static final String EXTRA_CARD_INDEX = "card_index";
    private static final String SI_CARD = "SI_CARD";
    private static final String SI_MERCHANT = "SI_MERCHANT";
    private static final String SI_CARD_COUNT = "SI_CARD_COUNT";
    private static final String SI_CARD_INDEX = "SI_CARD_INDEX";

    /**
     * Reloads by the current card's id, so mCard must already be set by onViewCreated before a
     * change arrives. If the query throws, the error is logged and the old card object stays in
     * place, but the view is still refreshed.
     */
    protected DataObserver mCardObserver = new DataObserver() {
        @Override
        public void onDataChanged() {
            mLog.debug("Content changed");
            try {
                // Reload the card from database
                mCard = getHelper().getCardDao().queryForId(mCard.getId());
                mLog.debug("card updated : {}", mCard);
            } catch (Exception e) {
                mLog.error("Could not load card", e);
            }

            // The redraw is posted to the UI thread because view work must run there, whatever
            // thread delivered the change. getActivity() is dereferenced, so the fragment must be
            // attached when a change arrives.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCardView();
                }
            });
        }
    };

    /**
     * This method will create a bundle for the fragment
     *
     * @param cardIndex int of the card
     * @return Bundle object created.
     */
    public static Bundle newInstanceBundle(int cardIndex) {
        // Only the index is stored; onViewCreated reads it back under the same key to pick its
        // card from the activity.
        Bundle args = new Bundle(1);
        args.putInt(EXTRA_CARD_INDEX, cardIndex);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be a CardDetailsActivity; any other host throws
        // ClassCastException.
        mCardDetailsActivity = (CardDetailsActivity) getGyftActivity();
        mMerchant = mCardDetailsActivity.getMerchant();
        mCardCount = mCardDetailsActivity.getCardCount();

        // The arguments must be the bundle from newInstanceBundle; a bundle without the key yields
        // index 0.
        mCardIndex = getArguments().getInt(EXTRA_CARD_INDEX);

        mCard = mCardDetailsActivity.getCardForIndex(mCardIndex);

        // Set toolbar color
        if (mToolbar != null) {
            MerchantUtil.setToolbarColorForMerchant(getActivity(), mToolbar, mMerchant);
        }
    }

    /**
     * Updates the card view.
     */
    public abstract void updateCardView();


    @Override
    public String getScreenName() {
        return null;
    }

}
