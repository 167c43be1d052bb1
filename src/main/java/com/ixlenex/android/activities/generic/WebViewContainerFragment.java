/*
 * Hosts a WebView that loads a URL passed in the fragment arguments and, depending on an integer
 * type argument, installs one of three WebViewClient setups: a plain one, one for a bitcoin
 * payment page, and one for a payment page whose return URL carries a paymentId query parameter.
 * onCreate reads the arguments into fields, onCreateView picks a full-screen or normal layout, and
 * onViewCreated starts the load, hides the content behind a progress bar until onPageFinished, and
 * sets the client. Each client decides per navigation whether the WebView loads the URL itself,
 * hands it to another app through an ACTION_VIEW intent, or ends the host activity with a result.
 * The optional mUriUnavailableHandler is consulted when no app can open a URI.
 */
package com.ixlenex.android.activities.generic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.wallet.MainActivity;
import com.ixlenex.android.models.PaypalPaymentResponse;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.PackageUtil;

public class WebViewContainerFragment extends GyftFragment {
    /**
     * Fallback consulted by the clients when no installed app accepts an ACTION_VIEW intent for a
     * URI; only the BITCOIN_WEBVIEW branch assigns it, so in the other branches it stays null and
     * the checks against it yield false.
     */
    private UriHandlerUnavailableHandler mUriUnavailableHandler;

    public static final String WEBVIEW_IS_FULLSCREEN = "webviewFullscreenMode";
    public static final String WEBVIEW_TYPE = "webviewType";
    public static final String WEBVIEW_TITLE_KEY = "webviewTitle";
    public static final String ANALYTICS_KEY = "analyticsName";
    /**
     * Values for the WEBVIEW_TYPE argument; onViewCreated switches on them, and any other value
     * installs no custom WebViewClient.
     */
    public static final int NORMAL_WEBVIEW = 0;
    public static final int BITCOIN_WEBVIEW = 1;
    public static final int PAYPAL_WEBVIEW = 2;

    private String mTitle;
    private String mAnalyticsName = null;
    private String mUrl;
    private int mWebviewType;

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.webview_layout) View mWebViewLayout;
    @BindView(R.id.webview_progbar) View mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with an arguments bundle; a missing type key falls back to NORMAL_WEBVIEW and missing
        // strings stay null. The URL is read under the literal key "url", which has no constant.
        Bundle args = getArguments();
        mTitle = args.getString(WEBVIEW_TITLE_KEY);
        mUrl = args.getString("url");
        mAnalyticsName = args.getString(ANALYTICS_KEY);
        mWebviewType = args.getInt(WEBVIEW_TYPE, NORMAL_WEBVIEW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // WEBVIEW_IS_FULLSCREEN selects between two layouts; both must contain the webview,
        // webview_layout and webview_progbar ids, because the binding throws when a required view
        // is missing.
        if (getArguments() != null && getArguments().getBoolean(WEBVIEW_IS_FULLSCREEN, false)) {
            return inflater.inflate(R.layout.webview_container_full, container, false);
        } else {
            return inflater.inflate(R.layout.webview_container, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load starts before the client is chosen below; the content stays hidden and the
        // progress bar shown until a client's onPageFinished swaps them.
        mWebView.loadUrl(mUrl);
        mWebViewLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        switch (mWebviewType) {
            case NORMAL_WEBVIEW:
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        mWebViewLayout.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // A page whose certificate fails validation is not loaded.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every URL, http ones included, is first offered to other apps: if
                        // PackageUtil reports an activity for the ACTION_VIEW intent, the URL
                        // opens there and the WebView does not navigate.
                        Uri uri = Uri.parse(url);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (PackageUtil.init(getGyftActivity()).isIntentAvailable(intent)) {
                                startActivity(intent);
                                return true;
                            }
                        } catch (ActivityNotFoundException ex) {
                            GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                            mLog.error("Activity Not found", ex);
                        }

                        // With no handler, which is its state in this branch, this returns false,
                        // so the WebView loads the URL itself.
                        return mUriUnavailableHandler != null && mUriUnavailableHandler.intentUnavailable(uri);
                    }
                });

                break;
            case BITCOIN_WEBVIEW:
                // Page setup for the payment flow: JavaScript and DOM storage on, and a wide
                // viewport with overview mode so the page is fitted to the screen width from an
                // initial scale of 100 percent.
                mWebView.setInitialScale(100);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                mWebView.getSettings().setDomStorageEnabled(true);

                // Only a bitcoin: URI with no installed handler is claimed: the user gets a dialog
                // whose positive button opens a web page listing compatible wallets, and returning
                // true stops the WebView from trying to load the scheme. Any other scheme returns
                // false.
                mUriUnavailableHandler = new UriHandlerUnavailableHandler() {
                    @Override
                    public boolean intentUnavailable(Uri uri) {
                        if ("bitcoin".equals(uri.getScheme())) {
                            // The bitcoin URI scheme is not supported by the device. Offer to install
                            // a compatible wallet.
                            new AlertDialog.Builder(getGyftActivity())
                                    .setTitle(R.string.no_compatible_bitcoin_wallet_title)
                                    .setMessage(R.string.no_compatible_bitcoin_wallet_msg)
                                    .setPositiveButton(R.string.dialog_button_install,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        Intent goTrendyPaymentsIntent = new
                                                                Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("https://bitpay.com/bitcoin-compatible-wallets"));
                                                        // The dialog is dismissed only after startActivity
                                                        // succeeds; on ActivityNotFoundException it stays
                                                        // open and a toast is shown instead.
                                                        startActivity(goTrendyPaymentsIntent);
                                                        dialog.dismiss();
                                                    } catch (ActivityNotFoundException ex) {
                                                        GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                                                        mLog.error("Activity Not found", ex);
                                                    }
                                                }
                                            }
                                    )
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            return true;
                        }
                        return false;
                    }
                };

                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        mWebViewLayout.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // A page whose certificate fails validation is not loaded.
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // An exact string match on the success URL ends the flow: MainActivity is
                        // brought up with FLAG_ACTIVITY_CLEAR_TOP, clearing activities above an
                        // existing instance, and the navigation is consumed.
                        if (url.equals("http://www.shop.example/bitcoin/success")) {
                            Intent intent = new Intent(getGyftActivity(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            GyftToast.makeText(getGyftActivity(), R.string.bitcoinPaymentProcessed, Toast.LENGTH_LONG).show();
                            return true;
                        }

                        // startsWith("http") also matches https, so only other schemes, such as
                        // bitcoin:, are routed to external apps; web URLs fall through to the
                        // default handling, which lets the WebView load them.
                        if (!url.startsWith("http")) {

                            Uri uri = Uri.parse(url);
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                if (PackageUtil.init(getGyftActivity()).isIntentAvailable(intent)) {
                                    startActivity(intent);
                                    return true;
                                }
                            } catch (Exception ex) {

                                // Unlike the other branches, any exception from building or
                                // starting the intent lands here, not only
                                // ActivityNotFoundException.
                                GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                                mLog.error("Activity Not found", ex);
                            }

                            // Reached when no app accepted the intent or starting it failed; the
                            // bitcoin handler decides whether navigation stops here.
                            if (mUriUnavailableHandler != null && mUriUnavailableHandler.intentUnavailable(uri)) {
                                return true;
                            }
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });

                break;
            case PAYPAL_WEBVIEW:
                mWebView.setInitialScale(100);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setUseWideViewPort(true);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                mWebView.getSettings().setDomStorageEnabled(true);
                // Same page setup as the bitcoin branch plus file access; no
                // mUriUnavailableHandler is assigned here, so an unhandled non-web URI falls
                // through to the default handling.
                mWebView.getSettings().setAllowFileAccess(true);

                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        mWebViewLayout.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // A page whose certificate fails validation is not loaded.
                        handler.cancel();
                    }

                    // This client overrides the WebResourceRequest overload, which the WebView
                    // calls on API 24 and later.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Uri uri = request.getUrl();
                        String url = uri.toString();
                        mLog.debug(request.toString());
                        if (url != null && url.contains("paymentId")) {
                            PaypalPaymentResponse paypalPaymentResponse = new PaypalPaymentResponse(
                                    uri.getQueryParameter("paymentId"),
                                    uri.getQueryParameter("order_id"),
                                    uri.getQueryParameter("token"),
                                    uri.getQueryParameter("PayerID")
                            );
                            mLog.debug(paypalPaymentResponse.toString());
                            Intent intent = new Intent();
                            intent.putExtra("paypal_payment_response", paypalPaymentResponse);
                            getGyftActivity().setResult(Activity.RESULT_OK, intent);
                            getGyftActivity().finish();
                            return true;
                        }
                        // As in the bitcoin branch, only non-http schemes are tried as external
                        // intents.
                        if (!url.startsWith("http")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                if (PackageUtil.init(getGyftActivity()).isIntentAvailable(intent)) {
                                    startActivity(intent);
                                    return true;
                                }
                            } catch (ActivityNotFoundException ex) {
                                GyftToast.makeText(getGyftActivity(), R.string.unexpectedError2, Toast.LENGTH_LONG).show();
                                mLog.error("Activity Not found", ex);
                            }
                            if (mUriUnavailableHandler != null && mUriUnavailableHandler.intentUnavailable(uri)) {
                                return true;
                            }
                        } else if (url.contains("cancel")) {
                            // Any http or https URL containing "cancel" anywhere ends the flow
                            // with RESULT_CANCELED and a plain string under the same extra key, so
                            // callers must check the result code before reading that extra as a
                            // response object.
                            Intent intent = new Intent();
                            intent.putExtra("paypal_payment_response", "No Data");
                            getGyftActivity().setResult(Activity.RESULT_CANCELED, intent);
                            getGyftActivity().finish();
                            return true;
                        }

                        // Remaining URLs, web ones and unhandled non-web ones, get the default
                        // behaviour and load in the WebView.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public String getScreenName() {
        // Null when the ANALYTICS_KEY argument was not supplied.
        return mAnalyticsName;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Implemented here only by the bitcoin dialog handler; the clients call it after an
     * ACTION_VIEW intent finds no activity or fails to start.
     */
    public interface UriHandlerUnavailableHandler {
        /**
         * Called when the selected application to handle the Intent does not exist.
         * @param uri The Uri the URI user tried to visit but there was no suitable application installed to open the request.
         * @return TRUE if the request should halt here, FALSE to keep processing.
         */
        boolean intentUnavailable(final Uri uri);
    }
}
