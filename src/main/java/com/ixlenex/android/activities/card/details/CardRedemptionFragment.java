/*
 * Shows one card as a page of the card details pager and handles every action on it: revealing the
 * code, checking the balance, logging a transaction, copying fields, replying to a gift and moving
 * to related screens. onViewCreated checks that a card is loaded, marks a new gift as opened,
 * loads the merchant's card field labels and then calls updateCardView. For a card whose code is
 * not yet fetched, updateCardView leaves the scratch layer in place; otherwise it calls
 * updateRevealedCardView, which decrypts the card into decryptedCard and fills in barcode, PIN and
 * extra field. Finishing a scratch sends a reveal or open request, and a successful reveal copies
 * the reply into mCard, encrypts and saves it, then redraws. Balance results come from the manual
 * check, the online redemption path, or broadcasts that mBalanceUpdateReceiver gets only between
 * onResume and onPause.
 */
package com.ixlenex.android.activities.card.details;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.card.details.generic.CardDetailsFragment;
import com.ixlenex.android.activities.card.payment.generic.SendOrBuyCardFragment;
import com.ixlenex.android.activities.card.send.ChooseFriendFragment;
import com.ixlenex.android.activities.card.send.SelectCardPagerFragment;
import com.ixlenex.android.adapters.ArrayWithIconAdapter;
import com.ixlenex.android.ajax.request.BalanceCheckRequest;
import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.CardUpdateResponse;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.ajax.response.RevealResponse;
import com.ixlenex.android.models.authentication.Profile;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.orm.MerchantCardField;
import com.ixlenex.android.orm.dao.CardDao;
import com.ixlenex.android.orm.dao.MerchantCardFieldDao;
import com.ixlenex.android.orm.dao.TransactionDao;
import com.ixlenex.android.services.BalanceUpdateService;
import com.ixlenex.android.services.RevealCallback;
import com.ixlenex.android.services.SyncCallback;
import com.ixlenex.android.services.sync.receiver.BalanceUpdateBroadcastReceiver;
import com.ixlenex.android.util.AppRater;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.CopyUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.MerchantUtil;
import com.ixlenex.android.util.PropertyUtils;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.callback.PermissionCallback;
import com.ixlenex.android.util.core.ImmutableMap;
import com.ixlenex.android.util.core.Strings;
import com.ixlenex.android.widget.MessageView;
import com.ixlenex.android.widget.ObservableScrollView;
import com.ixlenex.android.widget.PlainTextTermsView;
import com.ixlenex.android.widget.ScratchView;
import com.ixlenex.android.widget.ScratchWrapperView;
import com.ixlenex.android.widget.WebViewTermsView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pull-to-refresh listener, so a swipe down on the page runs the same
 * manual balance check as the check-balance button. mCard, mMerchant, mCardIndex, decryptedCard
 * and the manager fields used throughout are inherited from CardDetailsFragment.
 */
public class CardRedemptionFragment extends CardDetailsFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the formatted current balance; updateCardView writes it, and a successful manual
     * balance check writes it again from the stored balance.
     */
    @BindView(R.id.card_balance)
    TextView mCardBalance;
    /**
     * Check mark shown when the card was recently balance-checked or a check has just succeeded;
     * updateCardView hides it again when the card does not report a recent check.
     */
    @BindView(R.id.balance_checked_image)
    ImageView mBalanceChecked;
    @BindView(R.id.ptr_layout)
    SwipeRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.instructions)
    TextView mInstructions;
    @BindView(R.id.merchant_card_image)
    ImageView mMerchantCardImageView;
    @BindView(R.id.message_view)
    MessageView mMessageView;
    @BindView(R.id.extra_card_detail_label)
    TextView mExtraCardDetailLabel;
    @BindView(R.id.extra_card_detail)
    TextView mExtraCardDetail;
    /**
     * Scratch layer over the unrevealed code; its reveal callback is set in updateCardView, and it
     * is reset after each reveal or open request so it can be scratched once more.
     */
    @BindView(R.id.scratch_view)
    ScratchView mScratchView;
    /**
     * Gets the scroll view in onViewCreated; updateRevealedCardView turns its scroll lock off once
     * the code is shown.
     */
    @BindView(R.id.scratch_container)
    ScratchWrapperView mScratchWrapper;
    @BindView(R.id.ribbon)
    ImageView mRibbon;
    @BindView(R.id.card_index)
    TextView mCardIndexTextView;
    @BindView(R.id.barcode_text)
    TextView mBarcodeText;
    @BindView(R.id.barcode_image)
    ImageView mBarcodeImage;
    @BindView(R.id.pin)
    TextView mPin;
    @BindView(R.id.extra_field)
    TextView mExtraField;
    @BindView(R.id.pin_layout)
    ViewGroup mPinLayout;
    @BindView(R.id.extra_field_layout)
    ViewGroup mExtraFieldLayout;
    @BindView(R.id.redeem_online_button)
    Button mRedeemOnlineButton;
    @BindView(R.id.online_or_store)
    TextView mOnlineOrStore;
    @BindView(R.id.pin_label)
    TextView mPinLabel;
    @BindView(R.id.extra_field_label)
    TextView mExtraFieldLabel;
    @BindView(R.id.scroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.page_indicator)
    ViewGroup mPageIndicator;
    /**
     * The scratched and unscratched layouts are swapped by updateRevealedCardView: unscratched
     * goes GONE and scratched becomes VISIBLE.
     */
    @BindView(R.id.scratched_lyt)
    ViewGroup mScratchedLyt;
    @BindView(R.id.unscratched_lyt)
    ViewGroup mUnscratchedLyt;

    /**
     * The unrevealed pair of terms views is filled while the code still has to be fetched, and the
     * revealed pair is filled by updateRevealedCardView; each pair has a plain text view and a web
     * view.
     */
    @BindView(R.id.terms_and_conditions_revealed)
    PlainTextTermsView mPlainTextTermsViewRevealed;
    @BindView(R.id.terms_and_conditions_unrevealed)
    PlainTextTermsView mPlainTextTermsViewUnrevealed;

    @BindView(R.id.terms_and_conditions_webview_unrevealed)
    WebViewTermsView mWebviewUnrevealed;
    @BindView(R.id.terms_and_conditions_webview_revealed)
    WebViewTermsView mWebviewRevealed;

    /**
     * Kept hidden while the code must still be fetched and shown once the card is revealed.
     */
    @BindView(R.id.actions_toolbar)
    Toolbar mActionsToolbar;

    @BindView(R.id.regift_button)
    Button mRegiftButton;

    /**
     * Merchant-specific labels for the barcode, PIN and additional field, looked up by CardField.
     * An empty set is used for custom merchants, so every label falls back to its default string.
     * It is assigned at the end of onViewCreated, just before updateCardView, which reads it
     * through updateRevealedCardView.
     */
    private MerchantCardFieldDao.MerchantCardFields mCardfields;

    /**
     * Receives balance update broadcasts while the fragment is resumed. An automatic update only
     * shows the check mark; any other update opens a dialog with the new balance, where Done
     * finishes via the base class and Cancel just closes the dialog. setCancelable(false) means
     * the dialog closes only through one of those two buttons.
     */
    private final BalanceUpdateBroadcastReceiver mBalanceUpdateReceiver = new BalanceUpdateBroadcastReceiver() {
        @Override
        public void onBalanceUpdate(final BalanceUpdate balanceUpdate) {
            // Returns before any view or dialog is touched when isFragmentDying reports true.
            if (isFragmentDying()) {
                return;
            }
            // Each page of the pager registers its own receiver, so each page drops updates whose
            // card id is not its own; a page with no card drops them all.
            if (mCard == null || !mCard.getId().equals(balanceUpdate.getCardId())) {
                return;
            }
            if (balanceUpdate.isAutoUpdate()) {
                mBalanceChecked.setVisibility(View.VISIBLE);
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.redemption_success)
                        .setMessage(getActivity().getString(R.string.balance_updated_message,
                                balanceUpdate.getUpdatedBalance()))
                        .setPositiveButton(R.string.dialog_button_done, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    };

    /**
     * Does nothing when the code still has to be fetched or the card was balance-checked recently;
     * otherwise starts BalanceUpdateService with this card's id. A broadcast carrying this card's
     * id is then handled by mBalanceUpdateReceiver.
     */
    private void checkBalanceInBackground() {
        if (mCard == null) {
            return;
        }
        if (!mCard.isMustFetchBarcode() && !mCard.isRecentlyBalanceChecked()) {
            mLog.debug("BACKGROUND BALANCE CHECK STARTED {}", mCardIndex);
            BalanceUpdateService.startService(getActivity(), mCard.getId());
        }
    }

    /**
     * Online path of logTransaction. It asks for fine location and, whatever the answer, sends a
     * balance check behind a progress dialog. Success with details saves the result, then either
     * confirms the balance or, when the merchant does not support checks, falls through to manual
     * logging without an error dialog. Success without details only shows a toast. An error saves
     * any response that came back, shows the message and opens manual logging with the error flag
     * set.
     */
    private void doOnlineRedemption() {
        if (mCard == null) {
            return;
        }
        getGyftActivity().askForFineLocationPermission(new PermissionCallback() {
            @Override
            public void onComplete(boolean granted) {
                // The indeterminate, non-cancelable progress dialog is built here and passed to
                // checkBalance with the request.
                final MaterialDialog dialog = MaterialDialogHelper.applyOptions(
                        new MaterialDialog.Builder(getActivity()).title(R.string.progress_dialog_checking_balance),
                        Theme.LIGHT,
                        R.string.please_wait,
                        false)
                        .progress(true, 0)
                        .show();

                BalanceCheckRequest request = new BalanceCheckRequest();
                request.setCardId(mCard.getId());

                if (granted) {
                    // getLastKnownLocation returns null when the GPS provider has no cached fix;
                    // the request is then sent without coordinates, as it is when permission is
                    // refused.
                    Location lastKnownLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastKnownLocation != null) {
                        request.setLatitude(lastKnownLocation.getLatitude());
                        request.setLongtitude(lastKnownLocation.getLongitude());
                    }
                }

                mGyftApiManager.checkBalance(dialog, request, new GyftAjaxCallback<BalanceCheckResponse>(CardRedemptionFragment.this) {
                    @Override
                    public void onSuccess(BalanceCheckResponse response) {
                        if (isFragmentDying()) {
                            return;
                        }
                        mLog.debug("balance check onSuccess");
                        if (response.getDetails() != null) {
                            // Card data is updated from the reply before the supported flag is
                            // read, so the stored card reflects the check even when the merchant
                            // cannot report a balance.
                            getHelper().getCardDao().updateCardFromBalanceCheck(statusCode, response, mCard);
                            if (response.getDetails().isSupported()) {
                                mBalanceChecked.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), R.string.balanceUpdated, Toast.LENGTH_LONG).show();
                                AppRater.checkForRatingPrompt(getGyftActivity());
                            } else {
                                mLog.debug("balance check is not supported. log transaction manually");
                                // Passes false because the request itself worked; the merchant
                                // simply cannot report a balance, so the user records the
                                // transaction by hand.
                                logTransactionManually(false);
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.toast_error_cant_check_balance, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(BalanceCheckResponse response, String error) {
                        if (isFragmentDying()) {
                            return;
                        }
                        if (response != null) {
                            // The error reply may be null, so the card is updated only when one
                            // exists; the toast and manual logging follow either way.
                            getHelper().getCardDao().updateCardFromBalanceCheck(statusCode, response, mCard);
                        }

                        mLog.debug("onError balance check is not supported. log transaction manually");
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                        logTransactionManually(true);
                    }

                });

            }
        });

    }

    /**
     * Returns the merchant field's label when the field exists and its label is non-empty,
     * otherwise the given default. For example, a PIN field labelled "Security code" gives
     * "Security code", while a null field or an empty label gives the pinLabel string.
     */
    private String getValue(final String defaultValue, final MerchantCardField merchantCardField) {

        if (merchantCardField != null && !Strings.isNullOrEmpty(merchantCardField.getLabel())) {
            return merchantCardField.getLabel();
        } else {
            return defaultValue;
        }
    }

    /**
     * Read-only merchants get only a hint toast. Voucher-only merchants get the "voucher used"
     * confirmation; all others open the activity's log transaction dialog for this card index,
     * with showErrorDialog passed through.
     */
    private void logTransactionManually(boolean showErrorDialog) {

        if (mMerchant.isReadOnlyTransactions()) {
            Toast.makeText(getGyftActivity(), R.string.transactions_read_only_hint, Toast.LENGTH_LONG).show();
            return;
        }

        if (mMerchant.isVoucherCardsOnly()) {
            showRedeemVoucherDialog();
        } else {
            mCardDetailsActivity.showLogTransactionDialog(showErrorDialog, mCardIndex, null);
        }

    }

    /**
     * Asks before leaving for a video player; OK closes the dialog first and then starts playback.
     */
    private void showPlayVideoDialog() {

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.play_video_title)
                .setMessage(R.string.play_video_message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        playVideoMessage();
                    }
                })
                .show();
    }

    /**
     * Yes marks the voucher card redeemed through CardDao and then may show the rating prompt.
     * Both calls sit in one try block, so if the redeem throws, the prompt is skipped and an error
     * toast is shown instead.
     */
    private void showRedeemVoucherDialog() {

        new AlertDialog.Builder(getActivity())
                .setTitle(mCardDetailsActivity.getString(R.string.voucherUsed))
                .setMessage(getString(R.string.voucherUsedMessage))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {
                            getHelper().getCardDao().redeemVoucherCard(getActivity(), mCard);
                            AppRater.checkForRatingPrompt(getGyftActivity());
                        } catch (Exception e) {
                            mLog.error("Error while redeeming voucher", e);
                            Toast.makeText(getActivity(), R.string.voucherRedeemError, Toast.LENGTH_LONG).show();
                        }
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Records the event before archiving, so the card is still the one passed to the analytics
     * call; the true flag is passed on to CardUtil.archiveCard.
     */
    public void archiveClicked() {
        mAnalyticsManager.tagEvent("clicked archived card", mAuthenticationManager, mCard, mMerchant, getHelper());
        CardUtil.archiveCard(getGyftActivity(), mCard, true);
    }

    /**
     * Runs when this page becomes the visible one. Brightness is adjusted at once. Tagging "viewed
     * card" and the background balance check wait 2000 ms and run only if the page is still the
     * visible one, so swiping past a page within two seconds triggers neither.
     */
    @Override
    public void becameVisible(boolean visible) {
        super.becameVisible(visible);
        mLog.debug("fragment visible {}, {}", mCardIndex, visible);

        if (!visible) {
            return;
        }

        adjustBrightness();

        // The Handler is created on the calling thread, the main thread for these lifecycle calls,
        // so the delayed runnable can touch fragment state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may be finishing when the delay ends; in that case nothing is
                // tagged and no service is started.
                if (isActivityDying()) {
                    return;
                }
                if(getUserVisibleHint()) {
                    mAnalyticsManager.tagEvent("viewed card", mAuthenticationManager, mCard, mMerchant, getHelper());
                    checkBalanceInBackground();
                }
            }
        }, 2000);
    }

    /**
     * Opens the details screen for the same card by giving CardViewDetailsFragment the same index
     * bundle this page uses.
     */
    public void cardDetailsClicked() {
        mAnalyticsManager.tagEvent("clicked view details", mAuthenticationManager, mCard, mMerchant, getHelper());
        CardViewDetailsFragment fragment = new CardViewDetailsFragment();
        fragment.setArguments(newInstanceBundle(mCardIndex));
        FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
    }

    /**
     * Builds the option list one entry at a time, with a matching icon id in a parallel list.
     * Details is always present, regift only when allowed, transactions only for a card that was
     * not gifted away and has active transactions, and archive unless already archived. For a card
     * that can't be regifted, has no transactions and isn't archived, the list is [Details,
     * Archive], and tapping position 1 gives icons.get(1) = icn_archive, which calls
     * archiveClicked.
     */
    @OnClick(R.id.menu_card_options)
    public void cardOptionsClicked() {
        List<String> choices = new ArrayList<>();
        final List<Integer> icons = new ArrayList<>();

        choices.add(getString(R.string.cardDetails));
        icons.add(R.drawable.icn_details);

        if (mCard.isRegiftingAllowed()) {
            choices.add(getString(R.string.regiftThisCard));
            icons.add(R.drawable.icn_regift);
        }

        // Runs a transaction count query each time the menu opens; a count of zero hides the
        // transactions entry.
        if (mCard.getStatus() != Card.Status.Gifted && getHelper().getTransactionDao().getActiveTransactionCountForCardId(mCard.getId()) > 0) {
            choices.add(getString(R.string.transactions));
            icons.add(R.drawable.icn_transactions);
        }

        if (mCard.getStatus() != Card.Status.Archived) {
            choices.add(getString(R.string.archive));
            icons.add(R.drawable.icn_archive);
        }

        ArrayWithIconAdapter arrayWithIconAdapter = new ArrayWithIconAdapter(getActivity(), choices, icons);
        new AlertDialog.Builder(getActivity())
                .setAdapter(arrayWithIconAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Branches on the icon id instead of the position, because positions shift
                        // with the entries left out above.
                        switch (icons.get(which)) {
                            case R.drawable.icn_details:
                                cardDetailsClicked();
                                break;
                            case R.drawable.icn_regift:
                                sendGiftClicked();
                                break;
                            case R.drawable.icn_transactions:
                                transactionsClicked();
                                break;
                            case R.drawable.icn_archive:
                                archiveClicked();
                                break;

                        }
                    }
                })
                .show();

        // Tagged each time the menu opens, whatever the user then picks.
        mAnalyticsManager.tagEvent("clicked card options", mAuthenticationManager, mCard, mMerchant, getHelper());
    }

    /**
     * Manual balance check, used by the button and by pull-to-refresh. Without connectivity it
     * stops the spinner and returns. Otherwise it sends a check with no progress dialog, and
     * onComplete stops the spinner. A reply without details shows an error toast. A supported
     * reply is tagged as a manual update and refreshes the check mark and balance. An unsupported
     * one is saved with no message. Errors are tagged and shown as a toast.
     */
    @OnClick(R.id.check_balance)
    public void checkBalanceClicked() {

        // The spinner is started first so that a button press looks like the pull gesture; every
        // early exit below must stop it again.
        mPullToRefreshLayout.setRefreshing(true);

        if (!hasConnectivity()) {
            mPullToRefreshLayout.setRefreshing(false);
            return;
        }

        BalanceCheckRequest request = new BalanceCheckRequest();
        request.setCardId(mCard.getId());
        mGyftApiManager.checkBalance(request, new GyftAjaxCallback<BalanceCheckResponse>(this) {

            @Override
            public void onComplete(BalanceCheckResponse balanceCheckResponse) {
                mPullToRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(BalanceCheckResponse response) {

                if (isFragmentDying()) {
                    return;
                }
                if (response.getDetails() == null) {
                    GyftToast.makeText(getActivity(), R.string.toast_error_cant_check_balance, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The card is saved from the reply before isSupported is read, so even an
                // unsupported reply updates the stored card.
                getHelper().getCardDao().updateCardFromBalanceCheck(statusCode, response, mCard);
                if (response.getDetails().isSupported()) {
                    mAnalyticsManager.tagEvent("updated balance", mAuthenticationManager, mCard, getHelper(), new ImmutableMap.Builder<String, String>()
                            .put("type", "manual")
                            .build());
                    mBalanceChecked.setVisibility(View.VISIBLE);
                    GyftToast.makeText(getActivity(), R.string.balanceCheckSuccess, Toast.LENGTH_SHORT).show();
                    // The balance shown is read back through getCurrentBalance after
                    // updateCardFromBalanceCheck, so it is the stored figure and not a raw value
                    // from the reply.
                    mCardBalance.setText(CardUtil.getFormattedCurrency(mCard.getCurrentBalance(getHelper())));
                }
            }

            @Override
            public void onError(BalanceCheckResponse balanceCheckResponse, String error) {

                if (isFragmentDying()) {
                    return;
                }
                mAnalyticsManager.tagEvent("balance update failed", mAuthenticationManager, mCard, mMerchant, getHelper(), balanceCheckResponse, new ImmutableMap.Builder<String, String>()
                        .put("type", "manual")
                        .build());
                GyftToast.makeText(getActivity(), R.string.toast_error_cant_check_balance, Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * Copies the decrypted barcode under the merchant's label or the default barcode label, and
     * names that label in the toast. decryptedCard is assigned in updateRevealedCardView, so this
     * relies on that method having run.
     */
    @OnClick(R.id.barcode_text)
    public void copyBarcodeClicked() {
        String label = getValue(getString(R.string.barcodeLabel), mCardfields.getAll().get(MerchantCardField.CardField.BARCODE));
        CopyUtil.copyTextToClipBoard(getGyftActivity(), label, decryptedCard.getBarcode());
        Toast.makeText(getGyftActivity(), getString(R.string.copy_to_clipboard, label), Toast.LENGTH_LONG).show();
    }

    /**
     * An empty or null PIN returns at once: nothing is copied and no toast appears.
     */
    @OnClick(R.id.pin)
    public void copyPinClicked() {

        if (Strings.isNullOrEmpty(decryptedCard.getPin())) {
            return;
        }
        String label = getValue(getString(R.string.pinLabel), mCardfields.getAll().get(MerchantCardField.CardField.PIN));
        CopyUtil.copyTextToClipBoard(getGyftActivity(), label, decryptedCard.getPin());
        Toast.makeText(getGyftActivity(), getString(R.string.copy_to_clipboard, label), Toast.LENGTH_LONG).show();
    }


    /**
     * Falls back to the not_found string when no merchant is loaded.
     */
    @Override
    public String getTitle() {
        if (mMerchant != null) {
            return mMerchant.getName();
        } else {
            return getResources().getString(R.string.not_found);
        }
    }

    /**
     * Blocks logging while the code is not yet revealed. An authenticated user with a connected
     * network goes to the online balance check; anyone else goes straight to manual logging with
     * the error dialog flag set.
     */
    @OnClick(R.id.log_transaction)
    public void logTransaction() {
        mAnalyticsManager.tagEvent("clicked updated balance", mAuthenticationManager, mCard, mMerchant, getHelper());
        if (mCard != null && mCard.isMustFetchBarcode()) {
            Toast.makeText(getGyftActivity(), R.string.barcodeNotRevealed, Toast.LENGTH_LONG).show();
            return;
        }

        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo activeNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

        if (getAuthenticationManager().isAuthenticated() && activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            doOnlineRedemption();
        } else {
            logTransactionManually(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reruns logTransaction only when the result for request code 325 comes back RESULT_OK;
        // other codes and results are left to the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 325) {
            logTransaction();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The card list menu is added only above three cards: with 4 cards it appears, with 3 it
        // does not.
        if (mCardCount > 3) {
            inflater.inflate(R.menu.card_info_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The card list item opens the picker and is consumed; every other item is left to the
        // base class.
        switch (item.getItemId()) {
            case R.id.menu_card_list:
                showCardListDialog();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that isn't registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        getActivity().unregisterReceiver(mBalanceUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a paused page gets no balance updates. The action
        // string must equal the one the balance broadcasts are sent with.
        getActivity().registerReceiver(mBalanceUpdateReceiver,
                new IntentFilter("com.ixlenex.android.service.BALANCE_UPDATE"));
        // The page that the pager opens on is shown once it resumes; a page swiped to, below.
        if (getUserVisibleHint()) {
            becameVisible(true);
        }
    }

    /**
     * The pager calls this when a page is swiped to. It triggers becameVisible only when the
     * fragment is already resumed; before that, onResume makes the call instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            becameVisible(true);
        }
    }

    /**
     * When no card is loaded, it shows a toast and returns before any view is set up, leaving the
     * page empty. Otherwise it wires the scroll and refresh views, records a notification launch,
     * registers observers and sets the ribbon. It also marks a new gift opened, sets up the
     * message view, fills the index and extra detail, loads field labels and ends with
     * updateCardView.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (mCard == null) {
            Toast.makeText(getActivity(), R.string.failed_to_load_card, Toast.LENGTH_LONG).show();
            return;
        }

        mLog.debug("onViewCreated");
        mLog.debug("card : {}", mCard);

        mScratchWrapper.setScrollView(mObservableScrollView);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mPullToRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Reads an optional boolean argument with that key, defaulting to false, and tags the
        // event only when it is set.
        if (getArguments().getBoolean("acted on notification", false)) {
            mAnalyticsManager.tagEvent("acted on notification", mAuthenticationManager, mCard, mMerchant, getHelper());
        }
        // The same observer is registered for both DAO classes, so a change in either reaches this
        // page.
        registerObserver(CardDao.class, mCardObserver);
        registerObserver(TransactionDao.class, mCardObserver);

        // The page indicator is shown only when the activity holds more than one card.
        mPageIndicator.setVisibility(getCardDetailsActivity().getCardCount() > 1 ? View.VISIBLE : View.GONE);

        // note a gift that has been viewed for the first time will not have the gift ribbon
        mRibbon.setVisibility(View.GONE);
        // Sets the gift ribbon first; the block below replaces it with the "new" tag for an
        // unopened gift, so an unopened gift ends with tag_new and an opened one with tag_gift.
        if (mCard.isGift()) {
            mRibbon.setVisibility(View.VISIBLE);
            mRibbon.setImageResource(R.drawable.tag_gift);
        }
        // A card counts as newly received when it is a gift and not yet opened; this same flag
        // also decides how the message view starts and whether it scrolls into view on expand.
        boolean newGiftReceived = mCard.isGift() && !mCard.isOpened();
        if (newGiftReceived) {
            mRibbon.setVisibility(View.VISIBLE);
            mRibbon.setImageResource(R.drawable.tag_new);

            // The video prompt appears only for a new gift that has a video message.
            if (mCard.hasVideoMessage()) {
                showPlayVideoDialog();
            }

            // Posted to the handler, so marking the card opened and syncing run after
            // onViewCreated returns. A failure is only logged, and the page stays as it is.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        getHelper().getCardDao().openCard(mCard);
                        getGyftActivity().syncNow(Constants.SyncReason.AFTER_CARD_OPENED);
                    } catch (Exception e) {
                        mLog.error("Could not open card", e);
                    }
                }
            });
        }
        final boolean finalNewGiftReceived = newGiftReceived;
        mMessageView.init(newGiftReceived, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.reply_button:
                        replyClicked();
                        break;
                    case R.id.video_button:
                        playVideoClicked();
                        break;
                    case R.id.reciprocate_button:
                        reciprocateClicked();
                        break;
                }
            }
        });

        // The index is zero-based, so the first of five cards shows as 1 of 5.
        mCardIndexTextView.setText(getString(R.string.card_index, mCardIndex + 1, mCardDetailsActivity.getCardCount()));

        setExtraDetail();

        if (finalNewGiftReceived) {
            // Only a new gift gets this listener; the other callbacks are empty on purpose.
            mMessageView.setAnimationListener(new MessageView.OnViewAnimatingListener() {
                @Override
                public void onCollapseEnd() {

                }

                @Override
                public void onCollapseStart() {

                }

                @Override
                public void onExpandEnd() {
                    // Keeps the current horizontal scroll and scrolls down to the middle of the
                    // message view. A view at y 400 with height 300 scrolls to 400 + 150 = 550.
                    int leftMargin = mObservableScrollView.getScrollX();
                    int topMargin = (int) mMessageView.getY();
                    mObservableScrollView.smoothScrollTo(leftMargin, topMargin + (mMessageView.getHeight() / 2));
                }

                @Override
                public void onExpandStart() {

                }
            });

        }

        // Must be set before updateCardView, since updateRevealedCardView reads the PIN and
        // additional field labels from it.
        mCardfields = mMerchant.isCustom() ? new MerchantCardFieldDao.MerchantCardFields() : getHelper().getMerchantCardFieldDao().findCardFieldsForMerchant(mMerchant);

        updateCardView();

    }

    /**
     * Opening path used instead of reveal for one merchant. It shows a progress dialog and asks
     * the server to open the card. On success it runs a sync with the after-opened reason and,
     * once the sync completes, closes the dialog, confirms the balance and finishes the activity.
     * A sync error closes the dialog and shows an error. A request error gets the base handling
     * and closes the dialog. onComplete resets the scratch layer.
     */
    public void openGyftBalanceCard() {
        final MaterialDialog dialog = MaterialDialogHelper.applyOptions(
                new MaterialDialog.Builder(getActivity()).title(R.string.progress_opening_card),
                Theme.LIGHT,
                R.string.please_wait,
                false)
                .progress(true, 0)
                .show();
        mGyftApiManager.openCard(mCard.getId(), new GyftAjaxCallback<NoDetailsResponse>(getGyftActivity()) {
            @Override
            public void onSuccess(NoDetailsResponse noDetailsResponse) {
                syncNow("do_post_login_sync", new SyncCallback() {

                    @Override
                    public void complete() {
                        dialog.dismiss();
                        GyftToast.makeText(getActivity(), R.string.toast_balance_updated, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }

                    @Override
                    public void error() {
                        dialog.dismiss();
                        GyftToast.makeText(getGyftActivity(), R.string.error_cant_open_card, Toast.LENGTH_LONG).show();
                    }
                }, Constants.SyncReason.AFTER_CARD_OPENED);

            }

            @Override
            public void onError(NoDetailsResponse noDetailsResponse, String error) {
                super.onError(noDetailsResponse, error);
                dialog.dismiss();
            }

            @Override
            public void onComplete(NoDetailsResponse noDetailsResponse) {
                mScratchView.resetBitmapAndCanvas();
            }
        });
    }

    public void playVideoClicked() {
        mAnalyticsManager.tagEvent("clicked play a video", mAuthenticationManager, mCard, mMerchant, getHelper());
        playVideoMessage();
    }

    /**
     * Builds the video address from the card's video message id and opens it with a video/mp4
     * type. When no app can play it, ActivityNotFoundException is caught, logged and shown as a
     * toast.
     */
    public void playVideoMessage() {
        mLog.debug("VIDEO ID {}", mCard.getVideoMessageId());
        Uri uri = Uri.parse(mUrlConfiguration.getVideoMessageurl(mCard.getVideoMessageId()));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // setDataAndType is needed because setData clears a type and setType clears the data,
            // so both are set in one call.
            intent.setDataAndType(uri, "video/mp4");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
            mLog.error("Activity Not found", e);
        }
    }

    /**
     * Gives both terms views the merchant and screen name and hides the web view. Offline, the
     * plain text view stays as it is. Online, a revealed card whose merchant has reveal terms HTML
     * loads the reveal terms page; otherwise a merchant with terms HTML loads the general terms.
     * Either page replaces the plain text view. Each address comes from a format template filled
     * with the merchant id.
     */
    public void populateInlineTerms(PlainTextTermsView plainTextTermsView, final WebViewTermsView webviewTermsView) {

        webviewTermsView.setFocusable(false);
        webviewTermsView.setMerchant(mMerchant, getScreenName());
        plainTextTermsView.setMerchant(mMerchant, getScreenName());

        webviewTermsView.setVisibility(View.GONE);

        if (!mCardDetailsActivity.hasConnectivity(false)) {
            return;
        }

        // Reveal terms take precedence only after the code is fetched; before that, the general
        // terms apply even if reveal terms exist.
        if (!mCard.isMustFetchBarcode() && mMerchant.isHasRevealTermsHtml()) {
            webviewTermsView.setVisibility(View.VISIBLE);
            plainTextTermsView.setVisibility(View.GONE);
            webviewTermsView.loadUrl(String.format(mUrlConfiguration.getMerchantRevealTerms(), mMerchant.getId()));
        } else if (mMerchant.isHasTermsHtml()) {
            webviewTermsView.setVisibility(View.VISIBLE);
            plainTextTermsView.setVisibility(View.GONE);
            webviewTermsView.loadUrl(String.format(mUrlConfiguration.getMerchantTerms(), mMerchant.getId()));
        }

    }

    /**
     * Opens card selection in reciprocate mode; the bundle is built from this card.
     */
    public void reciprocateClicked() {
        mAnalyticsManager.tagEvent("clicked reciprocate", mAuthenticationManager, mCard, mMerchant, getHelper());

        SelectCardPagerFragment fragment = new SelectCardPagerFragment();
        fragment.setArguments(SendOrBuyCardFragment.getReciprocateBundle(mCard));
        FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), fragment);
    }

    /**
     * Blocks while the code is not revealed, and navigates only when the merchant has an online
     * redemption template. updateRevealedCardView hides the button otherwise.
     */
    @OnClick(R.id.redeem_online_button)
    public void redeemOnlineClicked() {

        if (mCard.isMustFetchBarcode()) {
            Toast.makeText(getGyftActivity(), R.string.barcodeNotRevealed, Toast.LENGTH_LONG).show();
            return;
        }
        if (!Strings.isNullOrEmpty(mMerchant.getAndroidOnlineRedemptionTemplate())) {
            MerchantUtil.goToRedemptionUrl(this, mCard);
        }
    }

    /**
     * Reply dialog for a gift. The sender's name is shown above a message box. Send loads the
     * user's profile and posts the message with the profile name behind a progress dialog. Success
     * marks the card thanked, saves it and closes the reply dialog; an exception or error reply
     * shows a failure toast and leaves the reply dialog open.
     */
    public void replyClicked() {
        mAnalyticsManager.tagEvent("clicked reply", mAuthenticationManager, mCard, mMerchant, getHelper());
        mAnalyticsManager.tagScreen("send thank you message", mAuthenticationManager);
        // Inflated with no parent because the view is handed to the dialog through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.reply_message, null, false);
        final EditText message = (EditText) view.findViewById(R.id.message);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(mCard.getReceivedFrom());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_send_a_message)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface d, int which) {
                        Profile profile = Profile.load(getActivity());
                        MaterialDialog dialog = MaterialDialogHelper.applyOptions(
                                new MaterialDialog.Builder(getActivity()).title(R.string.progress_dialog_sending_message),
                                Theme.LIGHT,
                                R.string.please_wait,
                                false)
                                .progress(true, 0)
                                .show();
                        mGyftApiManager.sendThankYou(dialog, mCard.getId(), mCard.getReceivedFrom(),
                                message.getText().toString(),
                                profile.getName(), new GyftAjaxCallback<CardUpdateResponse>(CardRedemptionFragment.this) {
                                    @Override
                                    public void onSuccess(CardUpdateResponse cardUpdateResponse) {
                                        try {
                                            mCard.setHasThanked(true);
                                            // Takes the version from the server reply so the saved
                                            // card matches the server's record after this change.
                                            mCard.setVersion(cardUpdateResponse.getDetails().getVersion());
                                            getHelper().getCardDao().createOrUpdate(mCard);
                                            Toast.makeText(getActivity(), R.string.toast_thank_you_success, Toast.LENGTH_SHORT).show();
                                            d.dismiss();
                                        } catch (Exception e) {
                                            mLog.error("Error sending message", e);
                                            Toast.makeText(getActivity(), R.string.toast_error_thank_you_failed, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(CardUpdateResponse cardUpdateResponse, String error) {
                                        Toast.makeText(getActivity(), R.string.toast_error_thank_you_failed, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }).show();
    }

    /**
     * Called when a scratch ends. It asks the server for the card's code behind a progress dialog.
     * An empty barcode in the reply counts as failure and resets the scratch layer. Otherwise the
     * reply is copied onto mCard, the fetch flag is cleared, sensitive fields are encrypted and
     * the card is saved; a database error is only logged, so the page still updates from the
     * in-memory card. An error reply opens a dialog with the server's message or a generic one.
     */
    public void revealBarcodeClicked() {
        mAnalyticsManager.tagEvent("clicked reveal code", mAuthenticationManager, mCard, mMerchant, getHelper());
        MaterialDialog dialog = MaterialDialogHelper.applyOptions(
                new MaterialDialog.Builder(getActivity()).title(R.string.progress_dialog_reveal_Code),
                Theme.LIGHT,
                R.string.please_wait,
                false)
                .progress(true, 0)
                .show();

        mGyftApiManager.revealBardcode(dialog, mCard.getId(), new GyftAjaxCallback<RevealResponse>(getGyftActivity()) {
            @Override
            public void onComplete(RevealResponse revealResponse) {
                // Resets the scratch layer after every reveal request, successful or not.
                mScratchView.resetBitmapAndCanvas();
            }

            @Override
            public void onSuccess(RevealResponse revealResponse) {
                mLog.debug("card reveal success");
                if (Strings.isNullOrEmpty(revealResponse.getDetails().getBarcode())) {
                    Toast.makeText(getActivity(), mCardDetailsActivity.getString(R.string.reveal_error), Toast.LENGTH_SHORT).show();
                    mScratchView.resetBitmapAndCanvas();
                    return;
                }
                // Copies the reveal details onto the card before the fetch flag is cleared.
                PropertyUtils.copyProperties(mCard, revealResponse.getDetails());
                mCard.setMustFetchBarcode(false);
                try {
                    // Encrypts before saving so the stored fields are encrypted;
                    // updateRevealedCardView then decrypts them again into decryptedCard for
                    // display.
                    CardUtil.encryptSensitiveCardData(getContext(), mCard);
                    getHelper().getCardDao().createOrUpdate(mCard);
                } catch (SQLException e) {
                    mLog.error("error saving card to database after reveal: {}", e);
                }
                mLog.debug("card model is: {}", mCard);
                updateRevealedCardView(true);
            }

            @Override
            public void onError(RevealResponse revealResponse, String error) {

                // A null or empty error message falls back to the generic redeem error text.
                String message = Strings.isNullOrEmpty(error) ? getString(R.string.genericRedeemError) : error;

                new AlertDialog.Builder(getGyftActivity())
                        .setTitle(R.string.dialog_title_reveal_error).setMessage(message)
                        .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).create()
                        .show();
            }
        });
    }

    /**
     * Records the click first, then returns without navigating when there is no connectivity;
     * otherwise opens friend selection with the regift bundle.
     */
    @OnClick(R.id.regift_button)
    public void sendGiftClicked() {
        mAnalyticsManager.tagEvent("clicked regift card", mAuthenticationManager, mCard, mMerchant, getHelper());
        if (!hasConnectivity()) {
            return;
        }
        ChooseFriendFragment fragment = new ChooseFriendFragment();
        fragment.setArguments(SendOrBuyCardFragment.getRegiftBundle(mCard));
        FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), fragment);
    }

    /**
     * Picks one detail line in priority order: expiry date if the card expires, else order number,
     * else creation date, else both views hidden. For a creation date the label depends on source:
     * received for gifts, rewards and coupons, purchased for purchases, uploaded for manual cards.
     * Any other source keeps the label already in the layout.
     */
    public void setExtraDetail() {

        if (mCard.isDoesExpire()) {
            mExtraCardDetailLabel.setText(R.string.label_expires);
            // Dates are shown in the "MMM d, yyyy" pattern, an abbreviated month, the day without
            // padding and a four-digit year; the creation date below uses the same pattern.
            mExtraCardDetail.setText(mCard.getExpiryDate().toString("MMM d, yyyy"));
        } else if (mCard.getOrderId() != null) {
            mExtraCardDetail.setText(mCard.getOrderId());
            mExtraCardDetailLabel.setText(R.string.order_no);
        } else if (mCard.getCreated() != null) {
            if (mCard.getSource() == Card.Source.GyftedFromFriend ||
                    mCard.getSource() == Card.Source.GyftedFromMerchant ||
                    mCard.getSource() == Card.Source.Rewarded || mCard.getSource() == Card.Source.CouponCode) {
                mExtraCardDetailLabel.setText(R.string.received);
            }
            if (mCard.getSource() == Card.Source.Purchased || mCard.getSource() == Card.Source.PurchasedPOS) {
                mExtraCardDetailLabel.setText(R.string.purchased);
            }
            if (mCard.getSource() == Card.Source.Manual) {
                mExtraCardDetailLabel.setText(R.string.uploaded2);
            }
            mExtraCardDetail.setText(mCard.getCreated().toString("MMM d, yyyy"));
        } else {
            mExtraCardDetailLabel.setVisibility(View.GONE);
            mExtraCardDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the card list for this merchant; picking a card goes through ItemSelectedCallback.
     */
    public void showCardListDialog() {
        CardListDialogFragment.createCardListDialogFragment(getGyftActivity(), mMerchant, mCardDetailsActivity.getCardsList(), new ItemSelectedCallback(), false);
    }

    /**
     * Opens the transaction list for the same card index.
     */
    public void transactionsClicked() {
        TransactionsFragment fragment = new TransactionsFragment();
        fragment.setArguments(newInstanceBundle(mCardIndex));
        FragmentUtil.replaceContentFragment(getActivity().getSupportFragmentManager(), fragment);
    }

    /**
     * Fills every card-level view. The message view shows only for cards gifted from a friend. The
     * redemption note and instructions are set from the merchant, and the balance check mark and
     * video button from the card. The cover image falls back to the merchant's template, and the
     * balance is set. It then installs the scratch callback and shows either the unrevealed terms
     * or the revealed card without animation.
     */
    @Override
    public void updateCardView() {

        // set message and sender
        if (mCard.getSource() != Card.Source.GyftedFromFriend) {
            mMessageView.setVisibility(View.GONE);
        } else {
            String sender = getString(R.string.anonymous);
            if (!Strings.isNullOrEmpty(mCard.getReceivedFrom())) {
                // Only the first word of the sender is shown: a receivedFrom of two words shows
                // just the first; an empty value shows the anonymous string.
                sender = mCard.getReceivedFrom().split(" ")[0];
            }
            mMessageView.getSentFromTextView().setText(getString(R.string.gift_from_name, sender));
            mMessageView.getMessageBody().setText(mCard.getMessage());
        }

        // set redemption note
        Merchant.RedemptionOption redemptionOption = mMerchant.getRedemptionOptions();
        // No redemption option gives the generic instructions text; any value other than Online or
        // InStore leaves the current text.
        if (redemptionOption == null) {
            mOnlineOrStore.setText(R.string.redemption_instructions);
        } else {
            switch (redemptionOption) {
                case Online:
                    mOnlineOrStore.setText(getText(R.string.note_online));
                    break;
                case InStore:
                    mOnlineOrStore.setText(getText(R.string.note_in_store));
                    break;
            }
        }

        mBalanceChecked.setVisibility(mCard.isRecentlyBalanceChecked() ? View.VISIBLE : View.GONE);

        mMessageView.getVideoButton().setVisibility(mCard.getVideoMessageId() != null ? View.VISIBLE : View.GONE);

        // Only hides the button; nothing here makes it visible again.
        if (!mCard.isRegiftingAllowed()) {
            mRegiftButton.setVisibility(View.GONE);
        }

        // load card image
        String coverImageFileName = mCard.getCoverImageId();
        if (coverImageFileName == null) {
            // Without a cover id on the card, the cover comes from the merchant's template that
            // matches the card's opening balance.
            coverImageFileName = getHelper().getMerchantCardTemplateDao().getCoverForMerchantAndDenomination(mMerchant.getId(), mCard.getOpeningBalance());
        }
        String merchantImageUrl = mUrlConfiguration.getMerchantCoverImageUrl(coverImageFileName);
        if (merchantImageUrl != null) {
            // Any http address is rewritten to https before loading; the placeholder shows until
            // the image arrives.
            merchantImageUrl = merchantImageUrl.replace("http://", "https://");
            Glide
                    .with(this)
                    .load(merchantImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.default_cover)
                    .into(mMerchantCardImageView);
        }

        // set balance
        mCardBalance.setText(CardUtil.getFormattedCurrency(mCard.getCurrentBalance(getHelper())));

        // The merchant's own instructions win; otherwise Online gets the online text and every
        // other case, null included, gets the in-store text.
        if (!Strings.isNullOrEmpty(mMerchant.getRedemptionInstructions())) {
            mInstructions.setText(mMerchant.getRedemptionInstructions());
        } else {
            if (mMerchant.getRedemptionOptions() == Merchant.RedemptionOption.Online) {
                mInstructions.setText(getText(R.string.instructions_online));
            } else {
                mInstructions.setText(getText(R.string.instructions_in_store));
            }
        }

        mScratchView.setRevealCallback(new RevealCallback() {
            @Override
            public void endScratch() {
                // A card whose merchant id equals this fixed id goes through the open request;
                // every other card goes through the reveal request.
                if("1433331543731_876".equals(mCard.getMerchantId())){
                    openGyftBalanceCard();

                } else {
                    revealBarcodeClicked();
                }
            }

            @Override
            public void startScratch() {

            }
        });

        // load barcode, pin, extra field
        if(mCard.isMustFetchBarcode()) {
            // While the code must still be fetched, the unrevealed terms views are filled and the
            // actions toolbar stays hidden.
            populateInlineTerms(mPlainTextTermsViewUnrevealed, mWebviewUnrevealed);
            mActionsToolbar.setVisibility(View.GONE);
        } else {
            // Passing false shows the revealed layout at once, without the scratch transition, and
            // adjusts brightness.
            updateRevealedCardView(false);

        }
    }

    /**
     * Decrypts the card into decryptedCard and shows the revealed code. It unlocks scrolling and
     * shows the toolbar, then fills barcode, PIN and extra field with their merchant labels,
     * hiding any row whose value is empty. It loads the revealed terms and hides the online button
     * without a template. The barcode image is shown unless the merchant format is NoBarcode.
     * withAnimation true swaps the scratch layouts outright; false swaps them only if the
     * unscratched one is still visible and adjusts brightness.
     */
    public void updateRevealedCardView(boolean withAnimation) {
        decryptedCard = CardUtil.decryptSensitiveCardData(getContext(), mCard);
        mLog.debug("updateRevealedCardView {}", withAnimation);
        mScratchWrapper.setDisableScroll(false);
        mObservableScrollView.setScrollEnabled(true);
        mActionsToolbar.setVisibility(View.VISIBLE);
        // Spaces in the barcode are allowed when no merchant is loaded or the merchant permits
        // them.
        mBarcodeText.setText(CardUtil.getFormattedBarcode(decryptedCard.getBarcode(), mMerchant == null || mMerchant.isBarcodeSpacesAllowed()));
        mPin.setText(CardUtil.getFormattedPin(decryptedCard.getPin()));
        mExtraField.setText(decryptedCard.getAdditional1());
        CardUtil.formatMerchantCardFieldsForDisplay(mPinLabel, mCardfields.getAll().get(MerchantCardField.CardField.PIN), true);
        CardUtil.formatMerchantCardFieldsForDisplay(mExtraFieldLabel, mCardfields.getAll().get(MerchantCardField.CardField.ADDITIONAL1), true);

        mPinLayout.setVisibility(Strings.isNullOrEmpty(decryptedCard.getPin()) ? View.GONE : View.VISIBLE);
        mExtraFieldLayout.setVisibility(Strings.isNullOrEmpty(decryptedCard.getAdditional1()) ? View.GONE : View.VISIBLE);

        // Made visible before the format check so a page reused for a barcode merchant shows the
        // image again; the check below hides it for NoBarcode.
        mBarcodeImage.setVisibility(View.VISIBLE);

        populateInlineTerms(mPlainTextTermsViewRevealed, mWebviewRevealed);

        if (Strings.isNullOrEmpty(mMerchant.getAndroidOnlineRedemptionTemplate())) {
            mRedeemOnlineButton.setVisibility(View.GONE);
        }

        // A missing merchant or a null format counts as Linear, so the barcode image is loaded in
        // both cases.
        Merchant.BarcodeType barcodeType = mMerchant != null && mMerchant.getBarcodeFormat() != null ? mMerchant.getBarcodeFormat() : Merchant.BarcodeType.Linear;
        if (barcodeType == Merchant.BarcodeType.NoBarcode) {
            mBarcodeImage.setVisibility(View.GONE);
        } else {
            Glide.with(getGyftActivity())
                    .load(decryptedCard.getBarcodeUrl())
                    .into(mBarcodeImage);
        }

        if (withAnimation) {
            mUnscratchedLyt.setVisibility(View.GONE);
            mScratchedLyt.setVisibility(View.VISIBLE);
        } else {
            // Swaps only when the unscratched layout is still showing, so a page already in its
            // revealed state is left alone.
            if (mUnscratchedLyt.getVisibility() == View.VISIBLE) {
                mUnscratchedLyt.setVisibility(View.GONE);
                mScratchedLyt.setVisibility(View.VISIBLE);
            }
            adjustBrightness();
        }

    }


    /**
     * Long press copies the barcode too; returning true consumes the event so no normal click
     * follows.
     */
    @OnLongClick(R.id.barcode_text)
    public boolean copyBarcodeLongClicked() {
        copyBarcodeClicked();
        return true;
    }

    /**
     * Long press copies the PIN; returning true consumes the event.
     */
    @OnLongClick(R.id.pin)
    public boolean copyPinLongClicked() {
        copyPinClicked();
        return true;
    }

    /**
     * Turns the brightness boost on only for a loaded, revealed card whose merchant is loaded and
     * whose format is not NoBarcode; a null format counts as a barcode. Every other case turns it
     * off.
     */
    private void adjustBrightness() {
        getCardDetailsActivity()
                .toggleBrightness(
                        mCard != null && !mCard.isMustFetchBarcode()
                                && mMerchant != null && mMerchant.getBarcodeFormat() != Merchant.BarcodeType.NoBarcode);
    }

    /**
     * Casts the host activity, so the fragment must be hosted by CardDetailsActivity or this
     * throws ClassCastException.
     */
    private CardDetailsActivity getCardDetailsActivity() {
        return (CardDetailsActivity) getGyftActivity();
    }

    @Override
    public String getScreenName() {
        // Passed to the terms views in populateInlineTerms along with the merchant.
        return "card view";
    }

    @Override
    public boolean isNested() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach lets the container supply layout params while the fragment
        // manager adds the view itself.
        View rootView = inflater.inflate(R.layout.fragment_card_redemption, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the manual balance check, which also stops the spinner when it
        // finishes.
        checkBalanceClicked();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Card list selection handler that moves the pager to the picked card. Its page is the card's
     * position in the activity's card list.
     */
    public class ItemSelectedCallback extends CardListDialogFragment.ItemSelectedCallback implements Serializable {
        @Override
        public void onItemSelectected(Card card) {
            // Does nothing when the activity has no pager.
            if (mCardDetailsActivity.getViewPager() != null) {
                mCardDetailsActivity.getViewPager().setCurrentItem(mCardDetailsActivity.getCardsList().indexOf(card));
            }
        }
    }

}
