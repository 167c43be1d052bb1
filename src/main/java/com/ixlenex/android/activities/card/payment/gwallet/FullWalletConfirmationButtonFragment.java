/*
 * Runs the final purchase step. A button click loads the full wallet through a wallet API client
 * built in onCreate; that client connects in onStart and disconnects in onStop. The full wallet's
 * proxy card and billing postal code are copied into the purchase request sent to the app's
 * backend, and the completed response becomes the host activity's RESULT_OK. A failed connection
 * is stored and resolved either at once, if a purchase is waiting (mHandleFullWalletWhenReady), or
 * on the next click. Reconnects and full-wallet reloads have separate, limited retry counts, and
 * an error that cannot be retried relaunches CheckoutActivity with the error code.
 */
package com.ixlenex.android.activities.card.payment.gwallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.add.MaterialDialogHelper;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.request.CreditCardPurchaseRequest;
import com.ixlenex.android.ajax.response.PurchaseCardResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.models.GoogleWalletPurchaseRequest;
import com.ixlenex.android.models.GoogleWalletPurchaseResult;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.DialogUtils;
import com.ixlenex.android.util.WalletUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import app.wallet.WalletApi;

import java.lang.ref.WeakReference;
import java.util.List;

public class FullWalletConfirmationButtonFragment extends GyftFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {

    /**
     * Public so that GoogleWalletActivity can recognize these result codes and forward them to
     * this fragment.
     */
    public static final int REQUEST_CODE_RESOLVE_ERR = 1003;
    public static final int REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET = 1004;

    /**
     * The what value of the delayed reconnect message; onStop removes any that are still pending.
     */
    private static final int MESSAGE_RETRY_CONNECTION = 1010;

    /**
     * reconnect schedules at most this many attempts, then calls handleError(402).
     */
    private static final int MAX_RETRIES = 3;

    // Counter for the number of retries made to establish a Google API client connection.
    private int mRetryCounter = 0;
    /**
     * This key and the two below store the retry counts and the waiting flag across recreation.
     */
    private static final String KEY_RETRY_COUNTER = "KEY_RETRY_COUNTER";

    private static final String KEY_HANDLE_FULL_WALLET_WHEN_READY = "KEY_HANDLE_FULL_WALLET_WHEN_READY";

    /**
     * checkAndRetryFullWallet allows only this many extra full-wallet loads, and only for its two
     * error codes.
     */
    private static final int MAX_FULL_WALLET_RETRIES = 1;

    private static final String KEY_RETRY_FULL_WALLET_COUNTER = "KEY_RETRY_FULL_WALLET_COUNTER";

    /** The retry mechanism uses exponential backoff for its delay calculation. */
    private static final long INITIAL_RETRY_DELAY_MILLISECONDS = 3000;

    protected int mItemId;

    /**
     * True while a purchase waits on the full wallet. confirmPurchase sets it, and the progress
     * dialog's dismiss listener clears it. It decides whether onConnectionFailed resolves a
     * failure at once.
     */
    protected boolean mHandleFullWalletWhenReady = false;

    protected MaterialDialog mProgressDialog;

    /**
     * Holds the last failed connection result. While it is set, a click resolves it instead of
     * loading the wallet, and resolveUnsuccessfulConnectionResult clears it.
     */
    protected ConnectionResult mConnectionResult;
    protected GoogleApiClient mGoogleApiClient;

    /**
     * The host's launch intent; it is reused to start the host again with a new masked wallet.
     */
    private Intent mActivityLaunchIntent;

    private RetryHandler mRetryHandler;

    private int mRetryLoadFullWalletCount = 0;

    private MaskedWallet mMaskedWallet;

    private GoogleWalletPurchaseRequest mGoogleWalletPurchaseRequest;

    Button mConfirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is built before anything else, because onConnected and the other handlers
        // call it without a null check.
        initializeProgressDialog();

        View view = inflater.inflate(R.layout.fragment_full_wallet_confirmation_button,
                container, false);

        mConfirmButton = (Button) view.findViewById(R.id.button_place_order);

        mConfirmButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        confirmPurchase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the retry counts and the waiting flag, so recreating the fragment does not give
        // it a fresh retry budget.
        if (savedInstanceState != null) {
            mRetryCounter = savedInstanceState.getInt(KEY_RETRY_COUNTER);
            mRetryLoadFullWalletCount = savedInstanceState.getInt(KEY_RETRY_FULL_WALLET_COUNTER);
            mHandleFullWalletWhenReady = savedInstanceState
                    .getBoolean(KEY_HANDLE_FULL_WALLET_WHEN_READY);

        }

        // The masked wallet and purchase request come from the host activity's intent, as put
        // there by CheckoutActivity.launchConfirmationPage.
        mActivityLaunchIntent = getActivity().getIntent();

        mMaskedWallet = mActivityLaunchIntent.getParcelableExtra("extra_masked_wallet");

        mGoogleWalletPurchaseRequest = (GoogleWalletPurchaseRequest) mActivityLaunchIntent.getSerializableExtra("extra_credit_card_request");

        // Client with this fragment as connection and failure listener, using the wallet API
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(WalletApi.API, new WalletApi.WalletOptions(new WalletApi.WalletOptions.Builder()
                        .setEnvironment(Constants.environment().getGoogleWalletEnvironment())
                        .setTheme(1)))
                .build();

        // The handler keeps only a weak reference to the fragment, so queued retry messages do not
        // keep the fragment reachable.
        mRetryHandler = new RetryHandler(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // disconnect
        mGoogleApiClient.disconnect();
        // If the dialog was showing, dismissing it runs the dismiss listener and clears the
        // waiting flag. Pending reconnect messages are removed so none fires while the fragment is
        // stopped.
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mRetryHandler.removeMessages(MESSAGE_RETRY_CONNECTION);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A dialog shown by reconnect is closed once the connection is back.
        if (!mHandleFullWalletWhenReady && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        //nothing to do here
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        mConnectionResult = result;
        // With no purchase waiting, the failure is only stored, and confirmPurchase resolves it on
        // the next click.
        if (mHandleFullWalletWhenReady) {
            // Dismissing clears mHandleFullWalletWhenReady through the dismiss listener before the
            // resolution starts.
            mProgressDialog.dismiss();
            resolveUnsuccessfulConnectionResult();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_RETRY_COUNTER, mRetryCounter);
        outState.putBoolean(KEY_HANDLE_FULL_WALLET_WHEN_READY, mHandleFullWalletWhenReady);
        outState.putInt(KEY_RETRY_FULL_WALLET_COUNTER, mRetryLoadFullWalletCount);
    }

    /**
     * ConfirmationActivity calls this when the user picks another wallet; later full-wallet loads
     * use the new wallet's transaction id.
     */
    public void updateMaskedWallet(MaskedWallet newMaskedWallet) {
        mMaskedWallet = newMaskedWallet;
    }

    public void initializeProgressDialog() {
        mProgressDialog = MaterialDialogHelper.applyOptions(new MaterialDialog.Builder(getActivity())
                .title(R.string.loading), Theme.LIGHT, R.string.please_wait, false)
                .progress(true, 0)
                .build();
        // Any dismiss, including those in onStop, onConnectionFailed and fetchTransactionStatus,
        // ends the waiting state.
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandleFullWalletWhenReady = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // hide does not run the dismiss listener, so mHandleFullWalletWhenReady keeps its value
        // here.
        mProgressDialog.hide();
        int errorCode = -1;
        if (data != null) {
            errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
        }

        switch (requestCode) {
            case REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET:
                switch (responseCode) {
                    case Activity.RESULT_OK:
                        // A full wallet goes on to the purchase. If only a masked wallet comes
                        // back, it is stored and the host is started again from its launch intent
                        // with the new wallet.
                        if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
                            FullWallet fullWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
                            fetchTransactionStatus(fullWallet);
                        } else if (data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
                            mMaskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                            mActivityLaunchIntent.putExtra("extra_masked_wallet",mMaskedWallet);
                            startActivity(mActivityLaunchIntent);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        // handleError may first spend the one full-wallet reload before the error
                        // goes back to checkout.
                        handleError(errorCode);
                        break;
                }
                break;
            case REQUEST_CODE_RESOLVE_ERR:
                switch (responseCode) {
                    case Activity.RESULT_OK:
                        // Try connecting again
                        mGoogleApiClient.connect();
                        break;
                    default:
                        // Unable to resolve, message user appropriately
                        handleUnrecoverableGoogleWalletError(errorCode);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries these in order: the result's own resolution, whose outcome returns under
     * REQUEST_CODE_RESOLVE_ERR; the Play services error dialog for codes the user can recover
     * from, where cancelling reconnects at once; a delayed reconnect for codes 7 and 8; and
     * otherwise handleError. The stored result is cleared at the end, so the next click loads the
     * wallet instead.
     */
    public void resolveUnsuccessfulConnectionResult() {
        // Start the resolution if the connection result has one
        if (mConnectionResult.hasResolution()) {
            try {
                mConnectionResult.startResolutionForResult(getActivity(), REQUEST_CODE_RESOLVE_ERR);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, this falls back to a delayed reconnect.
                reconnect();
            }
        } else {
            final int errorCode = mConnectionResult.getErrorCode();
            // Show an error dialog for errors the user can recover from
            if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
                GooglePlayServicesUtil.getErrorDialog(errorCode,
                        getActivity(),
                        REQUEST_CODE_RESOLVE_ERR,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mGoogleApiClient.connect();
                            }
                        })
                        .show();
            } else {
                if (errorCode == 7
                        || errorCode == 8) {
                    reconnect();
                } else {
                    handleError(errorCode);
                }
            }
        }
        mConnectionResult = null;
    }

    /**
     * Reconnects the fragment's client when a retry message arrives, unless the fragment is no
     * longer reachable.
     */
    public static class RetryHandler extends Handler {
        private WeakReference<FullWalletConfirmationButtonFragment> mWeakReference;

        public RetryHandler(FullWalletConfirmationButtonFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_RETRY_CONNECTION:
                    FullWalletConfirmationButtonFragment fragment = mWeakReference.get();
                    if (fragment != null) {
                        fragment.mGoogleApiClient.connect();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A stored connection failure is resolved first. Otherwise the full-wallet load starts and a
     * dialog that cannot be cancelled marks the purchase as waiting until onActivityResult, onStop
     * or a connection failure dismisses it.
     */
    private void confirmPurchase() {
        if (mConnectionResult != null) {
            resolveUnsuccessfulConnectionResult();
        } else {
            getFullWallet();
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mHandleFullWalletWhenReady = true;
        }
    }

    private void fetchTransactionStatus(FullWallet fullWallet) {
        // Dismissing the dialog here also clears the waiting flag.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // Copies the proxy card number, CVN, expiry and billing postal code into the request
        // object carried over from checkout, which changes that object in place.
        CreditCardPurchaseRequest creditCardPurchaseRequest = mGoogleWalletPurchaseRequest.getCreditCardPurchaseRequest();
        creditCardPurchaseRequest.setCardNumber(fullWallet.getProxyCard().getPan());
        creditCardPurchaseRequest.setCvv(fullWallet.getProxyCard().getCvn());
        creditCardPurchaseRequest.setPostalCode(fullWallet.getBillingAddress().getPostalCode());
        creditCardPurchaseRequest.setExpiryYear(fullWallet.getProxyCard().getExpirationYear());
        creditCardPurchaseRequest.setExpiryMonth(fullWallet.getProxyCard().getExpirationMonth());

        // In the staging environment, the card number is overwritten with a fixed value.
        if (Constants.environment == Constants.Environment.Staging){
            creditCardPurchaseRequest.setCardNumber("4111111111111111");
        }

        // onComplete puts the response into a RESULT_OK intent and finishes the host.
        // CheckoutActivity receives this under request code 5443 and passes it on.
        mGyftApiManager.purchaseWithGoogleWallet(DialogUtils.createBuyingProgressDialog(getGyftActivity(),mGoogleWalletPurchaseRequest.isGift(), null), creditCardPurchaseRequest, new GyftAjaxCallback<PurchaseCardResponse>(){
            GoogleWalletPurchaseResult googleWalletPurchaseResult = new GoogleWalletPurchaseResult();
            @Override
            public void onError(PurchaseCardResponse response, String message) {

            }

            @Override
            public void onSuccess(PurchaseCardResponse response) {

            }

            @Override
            public void onComplete(PurchaseCardResponse purchaseCardResponse) {
                FullWalletConfirmationButtonFragment.this.mLog.debug("onComplete called for Google Instant Buy");
                googleWalletPurchaseResult.setPurchaseCardResponse(purchaseCardResponse);
                Intent intent = new Intent();
                intent.putExtra("extra_google_wallet_result",purchaseCardResponse);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }

            @Override
            public void onFormError(List<FormError> formErrors) {

            }
        });
    }

    /**
     * Returns true after starting one more load for codes 402 or 413 while the count is below 1.
     * For example, a first 413 raises the count from 0 to 1 and reloads; a second 413 returns
     * false and is treated as unrecoverable. The count is saved, so recreation does not renew the
     * retry.
     */
    private boolean checkAndRetryFullWallet(int errorCode) {
        // Loads the full wallet again, once, for these error codes.
        if ((errorCode == 402
                || errorCode == 413)
                && mRetryLoadFullWalletCount < MAX_FULL_WALLET_RETRIES) {
            mRetryLoadFullWalletCount++;
            getFullWallet();
            return true;
        }
        return false;
    }

    private void getFullWallet() {
        // Uses the merchant name, the total's own toString without CheckoutActivity's rounding,
        // and the current masked wallet's transaction id. The result comes back through the host,
        // which forwards request code 1004 here.
        WalletApi.PAYMENTS.loadFullWallet(mGoogleApiClient, WalletUtil.createFullWalletRequest(
                mGoogleWalletPurchaseRequest.getMerchantName(),
                mGoogleWalletPurchaseRequest.getTotal().toString(),
                mMaskedWallet.getGoogleTransactionId()), REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET);
    }

    /**
     * The delay doubles with each attempt: 3000 ms, then 6000, then 12000. After three attempts,
     * handleError(402) is called, which can still use the one full-wallet reload.
     */
    private void reconnect() {
        if (mRetryCounter < MAX_RETRIES) {
            mProgressDialog.show();
            Message msg = mRetryHandler.obtainMessage(MESSAGE_RETRY_CONNECTION);
            long retryDelay =
                    (long) (Math.pow(2.0, mRetryCounter) * INITIAL_RETRY_DELAY_MILLISECONDS);
            mRetryHandler.sendMessageDelayed(msg, retryDelay);
            mRetryCounter++;
        } else {
            handleError(402);
        }
    }

    /**
     * The single full-wallet reload is tried first; only when it is refused does the error go back
     * to checkout.
     */
    private void handleError(int errorCode) {
        if (checkAndRetryFullWallet(errorCode)) {
            return;
        }
        handleUnrecoverableGoogleWalletError(errorCode);
    }

    /**
     * Starts a CheckoutActivity with the returned error from the Wallet API.
     */
    public void handleUnrecoverableGoogleWalletError(int errorCode) {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing CheckoutActivity in the task is brought back
        // and the activities above it are removed. The purchase request is passed again so a
        // recreated checkout can rebuild its button.
        Intent intent = new Intent(getActivity(), CheckoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("extra_credit_card_request", mGoogleWalletPurchaseRequest);
        startActivity(intent);
    }

    @Override
    public String getScreenName() {
        // This fragment reports no screen name.
        return null;
    }
}
