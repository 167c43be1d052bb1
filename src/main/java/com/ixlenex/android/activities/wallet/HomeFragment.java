/*
 * Hosts the home pager with Wallet, Buy and Send tabs and handles deep links passed in the
 * fragment arguments. On first view creation it reads the action and ids from the arguments and
 * routes to a card, merchant, tab or drawer screen. A flag is saved into the arguments and
 * restored through the bundle hooks, so the links are not run again when the view is rebuilt.
 */
package com.ixlenex.android.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.buy.NestedStoreFragment;
import com.ixlenex.android.activities.card.details.CardDetailsActivity;
import com.ixlenex.android.activities.card.send.NestedChooseFriendFragment;
import com.ixlenex.android.activities.generic.pager.GyftPagerFragment;
import com.ixlenex.android.activities.generic.pager.PagerAdapter;
import com.ixlenex.android.activities.gifts.manage.fragments.HistoryPagerFragment;
import com.ixlenex.android.activities.settings.ArchivedCardsFragment;
import com.ixlenex.android.util.AppRater;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.core.Strings;

public class HomeFragment extends GyftPagerFragment {

    private static final String DEEP_LINKS_EXECUTED = "deepLinksExecuted";

    /**
     * Set once deep links have been handled; kept in the arguments bundle so a recreated view
     * skips them.
     */
    private boolean deepLinksExecuted = false;

    @Override
    public Bundle saveToBundle(Bundle outBundle) {
        super.saveToBundle(outBundle);
        // The flag is written only once the pager exists; before that the bundle is returned
        // without it.
        if (mViewPager != null) {
            outBundle.putBoolean(DEEP_LINKS_EXECUTED, deepLinksExecuted);
        }
        return outBundle;
    }

    @Override
    public void restoreFromBundle(Bundle savedState) {
        super.restoreFromBundle(savedState);
        // A bundle without the key reads false, so links would run again.
        deepLinksExecuted = savedState.getBoolean(DEEP_LINKS_EXECUTED, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public PagerAdapter.Pages getPages() {
        // Page order fixes the tab indices that setPage uses: Wallet 0, Buy 1, Send 2.
        PagerAdapter.Pages pages = new PagerAdapter.Pages(getActivity())
            .add(R.string.wallet, WalletFragment.class)
            .add(R.string.buy, NestedStoreFragment.class)
            .add(R.string.send, NestedChooseFriendFragment.class);

        return pages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getMainActivity() != null) {
            getMainActivity().setToolbarTitle(getTitle());
        }

        // Skipped after the first run, because executeDeepLinks stored the flag in the arguments.
        if (!deepLinksExecuted) {
            Bundle extras = getArguments();
            executeDeepLinks(extras);
        }
    }

    @Override
    public String getTitle() {
        return "";
    }


    /**
     * Title and tabs are refreshed before the base class handles the visibility change.
     */
    @Override
    public void becameVisible( boolean firstTime ) {
        if ( getMainActivity() != null ) {
            getMainActivity().setToolbarTitle(getTitle());
        }

        setupTabs();

        super.becameVisible( firstTime );
    }


    @Override
    public boolean hideBackButton() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void executeDeepLinks(Bundle params) {
        // Null params return before the flag is set, so a later call with arguments can still run.
        if ( params == null ) {
            return;
        }

        deepLinksExecuted = true;
        Bundle b = getArguments();
        // Writes the now-true flag into the arguments bundle, which keeps later view creations
        // from repeating the links.
        saveToBundle(b);

        String action = params.getString("action");

        mLog.debug("deepLinkAction {}", action);

        // The rating check runs whether or not an action is present.
        boolean shouldCheckRating = params.getBoolean("extra_rate_app", false);
        if (shouldCheckRating) {
            AppRater.checkForRatingPrompt(getGyftActivity());
        }

        if (action != null) {
            String cardId = params.getString("cardId");
            String merchantId = params.getString("merchantId");
            String giftCode = params.getString("code");

            // Maps the action string to the enum; ids may be null, and each case checks only the
            // ones it needs.
            Constants.DeepLinks.Action deepLinkAction = Constants.DeepLinks.Action.getActionForName(action);
            switch (deepLinkAction) {
                case BUY_CARD:
                    if ( !Strings.isNullOrEmpty( cardId ) ) {
                        try {
                            // The card id must parse as an integer: "12" is passed to
                            // chooseShopCard as 12, while "abc" is only logged and nothing opens.
                            chooseShopCard(merchantId, Integer.valueOf(cardId), giftCode);
                        } catch (NumberFormatException e) {
                            mLog.debug("deepLink cardId not numeric {}", cardId);
                        }
                    } else if ( !Strings.isNullOrEmpty( merchantId ) ) {
                        chooseMerchant( merchantId, giftCode );
                    }
                    break;
                case CARD_VIEW:
                    if ( !Strings.isNullOrEmpty(cardId) ) {
                        startActivity(CardDetailsActivity.getIntent(getGyftActivity(), cardId));
                    } else if ( !Strings.isNullOrEmpty(merchantId) ) {
                        // With no active cards for the merchant, the user is sent to buy one;
                        // otherwise the details screen opens for that merchant.
                        if ( getHelper().getCardDao().getActiveCardsByMerchantId(merchantId).size() < 1 ) {
                            chooseMerchant( merchantId, giftCode );
                        } else {
                            startActivity(CardDetailsActivity.getIntentForMerchant(getGyftActivity(), merchantId));
                        }
                    }
                    break;
                case REWARD_CODE:
                    getMainActivity().claimGiftCodeStart(giftCode);
                    break;
                case PROFILE: {
                    getMainActivity().openProfile();
                    break;
                }
                case TRANSACTION_HISTORY: {
                    getMainActivity().loadFragmentFromDrawer(new HistoryPagerFragment());
                    break;
                }
                case ARCHIVED_CARDS: {
                    getMainActivity().loadFragmentFromDrawer(new ArchivedCardsFragment());
                    break;
                }
                case BUY: {
                    // Index 1 is the Buy tab per getPages.
                    setPage(1);
                    break;
                }

                case SEND: {
                    // Index 2 is the Send tab per getPages.
                    setPage(2);
                    break;
                }

                case PHONE_VERIFIED: {
                    GyftToast.makeText(getGyftActivity(), R.string.phone_verified, Toast.LENGTH_LONG).show();
                    break;
                }

                case EMAIL_VERIFIED: {
                    GyftToast.makeText(getGyftActivity(), R.string.email_verified, Toast.LENGTH_LONG).show();
                    break;
                }

                case UPLOAD: {
                    getMainActivity().addGiftCard(merchantId);
                    break;
                }

                default:
                   break;
            }
        }
    }

    public void setPage( int page ) {
        // Ignored while the pager view does not exist.
        if ( mViewPager != null ) {
            mViewPager.setCurrentItem( page );
        }
    }
}
