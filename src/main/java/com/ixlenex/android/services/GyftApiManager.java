/*
 * Sends the app's HTTP calls to its back end and a few outside hosts, then decodes the replies.
 * Public methods pick a path and a request or response type, then pass to doPost,
 * doAuthorizedPost, doAuthorizedGet or doGet for asynchronous calls, or to doSynchronousGet,
 * doSynchronousPost or execute for blocking ones. Both enqueue and execute go through newCall. It
 * resolves the URL against the configured API root, adds request id, agent and accept headers,
 * signs /api/me requests when credentials are stored, and takes a call from one lazily built,
 * pinned OkHttp client. Asynchronous results reach GyftCallback, which toggles a progress widget
 * and reports on the main thread; blocking results come back as null on any failure.
 */
package com.ixlenex.android.services;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.ixlenex.android.ajax.config.Setting;
import com.ixlenex.android.ajax.places.PlacesDetailResponse;
import com.ixlenex.android.ajax.request.BalanceCheckRequest;
import com.ixlenex.android.ajax.request.BalanceCheckWithParamsRequest;
import com.ixlenex.android.ajax.request.CreditCardPurchaseRequest;
import com.ixlenex.android.ajax.request.EmailRequest;
import com.ixlenex.android.ajax.request.LinkToFacebookRequest;
import com.ixlenex.android.ajax.request.LinkToGoogleRequest;
import com.ixlenex.android.ajax.request.MobileNumberRequest;
import com.ixlenex.android.ajax.request.PromoCodeRequest;
import com.ixlenex.android.ajax.request.PurchaseExpressRequest;
import com.ixlenex.android.ajax.request.PurchaseRequest;
import com.ixlenex.android.ajax.request.SendCardRequest;
import com.ixlenex.android.ajax.request.UpdateProfileRequest;
import com.ixlenex.android.ajax.request.VerifyPayPalPaymentRequest;
import com.ixlenex.android.ajax.response.AddCustomMerchantResponse;
import com.ixlenex.android.ajax.response.AuthenticationResponse;
import com.ixlenex.android.ajax.response.BalanceCheckResponse;
import com.ixlenex.android.ajax.response.BalanceResponse;
import com.ixlenex.android.ajax.response.BalanceTransactionsResponse;
import com.ixlenex.android.ajax.response.CardUpdateResponse;
import com.ixlenex.android.ajax.response.CardUploadResponse;
import com.ixlenex.android.ajax.response.CardsSyncResponse;
import com.ixlenex.android.ajax.response.CheckoutResponse;
import com.ixlenex.android.ajax.response.EmailResponse;
import com.ixlenex.android.ajax.response.FacebookPostResponse;
import com.ixlenex.android.ajax.response.GetCustomMerchantsResponse;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.MerchantDatabaseResponse;
import com.ixlenex.android.ajax.response.MobileNumberResponse;
import com.ixlenex.android.ajax.response.NoDetailsResponse;
import com.ixlenex.android.ajax.response.OrderHistoryResponse;
import com.ixlenex.android.ajax.response.ProfileResponse;
import com.ixlenex.android.ajax.response.PurchaseCardResponse;
import com.ixlenex.android.ajax.response.PurchaseWithBitcoinResponse;
import com.ixlenex.android.ajax.response.PurchaseWithPaypalResponse;
import com.ixlenex.android.ajax.response.RevealResponse;
import com.ixlenex.android.ajax.response.RewardCodeResponse;
import com.ixlenex.android.ajax.response.SentGiftsResponse;
import com.ixlenex.android.ajax.response.SettingsResponse;
import com.ixlenex.android.ajax.response.ShopCardResponse;
import com.ixlenex.android.ajax.response.StringResponse;
import com.ixlenex.android.ajax.response.UpdateProfileResponse;
import com.ixlenex.android.ajax.response.UpdatedResponse;
import com.ixlenex.android.ajax.response.VideoUploadResponse;
import com.ixlenex.android.ajax.response.details.AuthenticationDetails;
import com.ixlenex.android.ajax.response.details.Registration;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.sync.CardsPayload;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.upload.ProgressListener;
import com.ixlenex.android.util.CardSyncUtil;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.CryptoUtil;
import com.ixlenex.android.util.GsonUtil;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.PhoneUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;
import com.ixlenex.android.util.core.Strings;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;

import org.joda.time.DateTime;

import okhttp3.internal.Util;

/**
 * Apart from the lazily built client, an instance keeps no per-call state; the request counter is
 * static, so ids keep rising across all instances.
 */
public class GyftApiManager {
    private static final Log mLog = Log.getLogger(GyftApiManager.class);

    /**
     * Media type of every JSON body built by json(); authorization() signs whatever contentType()
     * returns, so changing this string changes the signed text.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
    /**
     * Limit of 4096 bytes: only bodies smaller than this are MD5-hashed for signing and written to
     * the debug log; larger bodies and requests without a body get neither.
     */
    private static final int MAX_LOGGING_SIZE = 4*1024;
    /**
     * Shared by every instance and thread; incrementAndGet hands out 1, 2, 3 and so on, and each
     * id tags one request's log lines and goes out as the rid header.
     */
    private static AtomicLong mRequestId = new AtomicLong();
    protected SharedPreferences mSharedPreference;
    protected AuthenticationManager mAuthenticationManager;

    /**
     * Created on first use by getHttpClient and reused for every later call.
     */
    private OkHttpClient mHttpClient;
    private Application context;
    protected ConnectivityManager connectivityManager;
    protected LocationManager locationManager;
    protected DatabaseHelper mDatabaseHelper;
    protected ObjectStoreService mObjectStoreService;

    /**
     * Only stores its collaborators; nothing touches the network until a request method runs.
     */
    public GyftApiManager(Application context, ConnectivityManager connectivityManager, LocationManager locationManager, AuthenticationManager authenticationManager, DatabaseHelper databaseHelper, SharedPreferences preferences, ObjectStoreService objectStoreService) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.locationManager = locationManager;
        this.mAuthenticationManager = authenticationManager;
        this.mSharedPreference = preferences;
        this.mDatabaseHelper = databaseHelper;
        this.mObjectStoreService = objectStoreService;
    }

    // Signs the request with an HMAC over method, content type, body MD5, date and path.
    private void authorization(String path, Request.Builder builder) throws IOException {
        // Without stored credentials the request goes out with no X-Date and no Authorization
        // header.
        if (!mAuthenticationManager.isAuthenticated()) {
            return;
        }

        // Joda's default ISO-8601 text of the current time; the same string is sent as X-Date and
        // signed, so the two must stay identical.
        String date = new DateTime().toString();
        // This snapshot is built only to read the method and body; the headers set below go onto
        // the builder, not onto this copy.
        Request request = builder.build();
        String md5  = null;
        // Bodies that are absent or at least MAX_LOGGING_SIZE bytes are not hashed, so md5 stays
        // null and neither Content-MD5 nor a hash enters the signature.
        if (request.body() == null || request.body().contentLength() >= MAX_LOGGING_SIZE) {
        } else {
            try {
                Buffer buffer = new Buffer();
                // A JSON body made by RequestBody.create from a string can be written more than
                // once, so copying it here leaves it intact for the real send.
                request.body().writeTo(buffer);

                md5 = CryptoUtil.md5Hash(buffer.inputStream());
            } catch (IOException ioexc) {
                mLog.error("failed to write content to buffer", ioexc);
            }
        }

        builder.header("X-Date", date);

        StringBuilder sb = new StringBuilder();

        // The signed text is method, content type, MD5, date and path, one per line. A bodiless
        // GET gives the lines GET, empty, empty, the date, then /api/me/profile/get.
        sb.append(request.method()).append('\n');
        // A bodiless request still gets the newline, so the content-type line stays in place but
        // is empty.
        if (request.body() != null) sb.append(request.body().contentType());
        sb.append('\n');

        if (!Strings.isNullOrEmpty(md5)) {
            builder.header("Content-MD5", md5);
            sb.append(md5);
        }

        // The path is whatever newCall passes: the caller's relative path, which can carry a query
        // string, or else the URL's encoded path, which has none.
        sb.append('\n').append(date).append('\n').append(path);

        mLog.debug("string to sign : {}", sb.toString());
        // The HMAC-SHA1 key and the id come from the stored credentials; the header reads Gyft, a
        // space, then id, a colon and the signature.
        String sig = CryptoUtil.hmacSha1(mAuthenticationManager.getKey(), sb.toString());
        builder.header("Authorization", String.format("Gyft %s:%s", mAuthenticationManager.getId(), sig));
    }

    /**
     * Five-argument form used by most public POST methods; it passes null as the last argument.
     */
    private <T extends GyftResponse> void doAuthorizedPost(Object progress, String path, Object body, Class<T> clazz, GyftAjaxCallback<T> callback) {
        doAuthorizedPost(progress, path, body, clazz, callback, null);
    }

    /**
     * Blocking GET against environment, or against the configured API root when environment is
     * null. execute receives a null path, so newCall keeps this full URL. Returns null when
     * offline, on an I/O error or on a non-JSON reply.
     */
    private <T extends Serializable> T doSynchronousGet(String environment, String path, Class<T> clazz) {
        String root = environment == null ? Constants.environment().getApi() : environment;
        Request.Builder builder = new Request.Builder().url(root+path).get();
        return execute(null, builder, clazz);
    }

    /**
     * Blocking POST of body as JSON, resolved like doSynchronousGet; Android forbids network I/O
     * on the main thread, so callers must be on a worker thread.
     */
    private <T extends Serializable> T doSynchronousPost(String environment, String path, Object body, Class<T> clazz) {
        String root = environment == null ? Constants.environment().getApi() : environment;
        Request.Builder builder = new Request.Builder().url(root+path).post(json(body));
        return execute(null, builder, clazz);
    }

    /**
     * Every asynchronous call ends here: it gets a new id, is built through newCall and is queued
     * on the client's dispatcher. When newCall returns null because no network is active, nothing
     * is queued and the progress widget is never shown. The callback then hears 408 No Internet
     * connection on the calling thread, and null is returned instead of a Call.
     */
    private <T> Call enqueue(Object progress, String path, Request.Builder builder, Class<T> clazz, GyftAjaxCallback<T> callback) {
        Long requestId = mRequestId.incrementAndGet();

        mLog.debug("ACME API REQUEST {} ASYNC", requestId);

        Call call = newCall(requestId, path, builder);
        if (call != null) {
            call.enqueue(new GyftCallback(requestId, progress, callback, clazz));
        } else {
            callback.callback(null, 408, "No Internet connection");
        }

        return call;
    }

    /**
     * Blocking counterpart of enqueue that runs on the caller's thread. It returns the parsed
     * body, or null when offline or when an IOException is thrown. A non-null path replaces any
     * URL already on the builder.
     */
    private <T> T execute(String path, Request.Builder builder, Class<T> clazz) {
        Long requestId = mRequestId.incrementAndGet();

        mLog.debug("ACME API REQUEST {} SYNC", requestId);

        try {
            Call call = newCall(requestId, path, builder);

            if (call == null) {
                return null;
            } else {
                Response response = call.execute();
                // The body is read fully into a string so parseBody can both log and decode it.
                String stringBody = response.body().string();

                mLog.debug("ACME API RESPONSE {} SYNC", requestId);

                return parseBody(requestId, response, stringBody, clazz);
            }
        } catch (IOException cause) {
            mLog.error("failed to perform request", cause);
            return null;
        }
    }

    /**
     * Yields a string such as Windows Acme/<versionName> (<manufacturer> <model>; Android
     * <release>; Scale/<density>), with 2.0 as the scale on a double-density screen. Any failure
     * is logged and yields null, and setHeaders then leaves the header out.
     */
    private static String generateUserAgent(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            float scale = context.getResources().getDisplayMetrics().density;

            return String.format("Windows Acme/%s (%s; Android %s; Scale/%s)", pi.versionName, Build.MANUFACTURER + " " + Build.MODEL, Build.VERSION.RELEASE, scale);
        } catch (Exception e) {
            mLog.error("Could not set user agent", e);
            return null;
        }
    }

    /**
     * Builds the body syncCards posts: for each card from queryAllNormalCards, CardSyncUtil adds
     * that card's entry to the payload. With no cards the loop adds nothing.
     */
    private CardsPayload getCardsSyncPayload() {
        CardsPayload payload = new CardsPayload();

        List<Card> records = mDatabaseHelper.getCardDao().queryAllNormalCards();
         for (Card card : records) {
            CardSyncUtil.addSyncInfoForCard(mDatabaseHelper, payload, card, context);
        }
        return payload;
    }

    /**
     * Synchronized so that concurrent first calls from worker threads build only one client; later
     * calls get the same instance, so its pool, cache and timeouts serve every request.
     */
    private synchronized OkHttpClient getHttpClient() {
        if (mHttpClient == null) {
            // Connections to this host fail unless the certificate chain matches the pinned hash;
            // hosts not listed, such as the Places API, are not pinned.
            CertificatePinner certificatePinner = new CertificatePinner.Builder().add("acme.example", "sha1/XoxTGCJgHVZx1mqgzGSgYAdD1ag=").build();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            // Writes may take up to 60 seconds, three times the 20-second connect and read limits.
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.certificatePinner(certificatePinner);
            // The response cache lives in the app's cache directory with a size limit of 1024
            // bytes.
            builder.cache(new Cache(context.getCacheDir(), 1024));
            mHttpClient = builder.build();

        }

        return mHttpClient;
    }

    /**
     * A missing or unconnected active network counts as offline. It returns true then and, when a
     * callback is given, reports 404 NOT FOUND to it; newCall passes null, so there it only tests.
     */
    private <T> boolean isNoNetworkConnectivity(GyftAjaxCallback<T> callback) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }

        if (callback != null) {
            callback.callback(null, 404, "NOT FOUND");
        }

        return true;
    }

    /**
     * Walks headers by index, so repeated header names show up as separate lines.
     */
    private static void logHeaders(long requestId, Headers headers, String type) {
        for (int c = 0; c < headers.size(); c++) {
            mLog.debug("ACME API {} {} HEADER: {}={}",type, requestId, headers.name(c), headers.value(c));
        }
    }

    /**
     * Turns a builder into a ready Call, or returns null when offline. The URL must be final
     * before the /api/me test and before signing, since both read the path. The network test comes
     * before any header work.
     */
    private Call newCall(Long requestId, String path, Request.Builder builder) {
        if (!Strings.isNullOrEmpty(path)) {
            // A non-empty path replaces the builder's URL with the API root plus path. Callers
            // that bring a full URL, such as doGet and doForterGet, pass null.
            builder.url(Constants.environment().getApi() + path);
        }

        Request request = builder.build();

        // Signing depends only on this prefix, not on which helper was used: logout goes through
        // doPost yet is signed, while getMerchantDatabase's /api/merchants call is not.
        boolean authorization = request.url().encodedPath().startsWith("/api/me");

        if (isNoNetworkConnectivity(null)) {
            return null;
        }

        // Sends the same id used in the log lines.
        builder.header("rid", String.valueOf(requestId));

        // setHeaders uses header(), which replaces rather than adds, so Accept always overrides a
        // caller's value, and User-Agent does too whenever one could be generated.
        setHeaders(builder, context);

        try {
        // Signing runs after rid, User-Agent and Accept are set but covers none of them; only
        // method, content type, MD5, date and path are signed.
        if (authorization) authorization(Strings.isNullOrEmpty(path) ? request.url().encodedPath() : path, builder);

        mLog.debug("ACME API REQUEST {} URL: {}", requestId, request.url().url());
        logHeaders(requestId, request.headers(), "REQUEST");

        // Same size rule as in authorization: only bodies under MAX_LOGGING_SIZE are copied and
        // logged as UTF-8.
        if (request.body() == null || request.body().contentLength() >= MAX_LOGGING_SIZE) {
        } else {
            try {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                mLog.debug("ACME API REQUEST {} BODY: {}", requestId, buffer.readUtf8());
            } catch (IOException ioexc) {
                mLog.error("failed to read body", ioexc);
            }
        }
        } catch (IOException cause) {
            // contentLength() may throw; the call is still created, and may then lack the
            // signature headers.
            mLog.warn("failed to calculate body length", cause);
        }

        logHeaders(requestId, request.headers(), "REQUEST");
        // Built from the builder, so the call carries every header added above.
        return getHttpClient().newCall(builder.build());
    }

    /**
     * Shared by the blocking and asynchronous paths; in holds the body text already read. Asking
     * for Response.class returns the raw response unparsed. Otherwise the shared Gson decodes the
     * body only when its media type is application/json, compared case-insensitively with any
     * charset ignored. A missing or other media type, or a parse error, gives null.
     */
    private static <T> T parseBody(long requestId, Response response, String in, Class<T> clazz) throws IOException {

        mLog.debug("ACME API RESPONSE {} URL: {}", requestId, response.request().url());

        logHeaders(requestId, response.headers(), "RESPONSE");

        mLog.debug("ACME API RESPONSE: {} BODY : {}", requestId, in);

        if (clazz == Response.class) {
            return (T) response;
        }

        // The reader is opened only so the body can be closed in finally; the text itself comes
        // from in.
        Reader stream = response.body().charStream();
        try {
            MediaType type = response.body().contentType();
            if (!Optional.ofNullable(type).isPresent()) {
                return null;
            }

            if ("application".equalsIgnoreCase(type.type()) && "json".equalsIgnoreCase(type.subtype())) {
                return GsonUtil.getGson().fromJson(in, clazz);
            }

            return null;
        } catch (Exception cause) {
            mLog.warn("error when parsing body", cause);
        } finally {
            if (stream != null) stream.close();
        }

        return null;
    }

    /**
     * Leaves out User-Agent when generateUserAgent returned null or empty; Accept always asks for
     * UTF-8 JSON.
     */
    private void setHeaders(Request.Builder builder, Context context) {
        String userAgent = generateUserAgent(context);
        if (!Strings.isNullOrEmpty(userAgent)) builder.header("User-Agent", userAgent);
        builder.header("Accept", "application/json;charset=utf-8");
    }

    /**
     * Blocking and returns null on failure, unlike the Dialog overload further down, which reports
     * through a callback.
     */
    public AddCustomMerchantResponse addCustomMerchant(Merchant merchant) {
        return doSynchronousPost(null,  "/api/me/merchants/add", merchant, AddCustomMerchantResponse.class);
    }

    /**
     * With no body, json(null) sends the JSON literal null; orderId is formatted into the path in
     * decimal.
     */
    public void cancelOrder(Dialog dialog, int orderId, GyftAjaxCallback<NoDetailsResponse> callback) {
        String format = String.format("/api/me/shop/order/void/%d", orderId);
        doAuthorizedPost(dialog,  format, null, NoDetailsResponse.class, callback);
    }

    public void cancelPayPalPayment(Dialog dialog, VerifyPayPalPaymentRequest request, GyftAjaxCallback<PurchaseCardResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/shop/purchase/paypal/cancel", request, PurchaseCardResponse.class, callback);
    }

    /**
     * Runs without a progress widget by delegating to the Dialog overload with null.
     */
    public void checkBalance(BalanceCheckRequest request, GyftAjaxCallback<BalanceCheckResponse> callback) {
        checkBalance(null, request, callback);
    }

    public void checkBalanceWithParams(MaterialDialog progress, BalanceCheckWithParamsRequest request, GyftAjaxCallback<BalanceCheckResponse> callback) {
        doAuthorizedPost(progress,  "/api/me/cards/add/check_balance", request, BalanceCheckResponse.class, callback);
    }

    /**
     * Blocking check of the cards version stored under the key syncCards also reads; when no
     * version is stored, the header is left off.
     */
    public NoDetailsResponse checkCardsVersion() {
        String version = mSharedPreference.getString("gyft.card.cards_version", "");
        mLog.debug("cards version is {}", version);

        Request.Builder builder = new Request.Builder();
        if (!Strings.isNullOrEmpty(version)) {
            builder.header("cards_version", version);
        }

        builder.method("POST", json("{}"));

        return execute("/api/me/cards/check_cards_version", builder, NoDetailsResponse.class);
    }

    public void checkoutExpress(Dialog dialog, SendCardRequest request, GyftAjaxCallback<CheckoutResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/shop/checkout/express", request, CheckoutResponse.class, callback);
    }

    public void cloneExpress(Dialog dialog, Integer orderId, GyftAjaxCallback<CheckoutResponse> callback) {
        String url = String.format("/api/me/shop/order/clone/express/%d", orderId);
        doAuthorizedPost(dialog,  url, null, CheckoutResponse.class, callback);
    }

    public void getBalanceTransactions(Dialog dialog, GyftAjaxCallback<BalanceTransactionsResponse> callback) {
        doAuthorizedGet(dialog, "/api/me/currency/BL/transactions", BalanceTransactionsResponse.class, callback);
    }

    /**
     * Uses the path-only doSynchronousGet, so newCall adds the API root, and signs the call
     * because the path starts with /api/me.
     */
    public GetCustomMerchantsResponse getCustomMerchants() {
        return doSynchronousGet("/api/me/cards/unverified_merchants/get", GetCustomMerchantsResponse.class);
    }

    public void getGyftBalance(GyftAjaxCallback<BalanceResponse> callback) {
        doAuthorizedGet(null, "/api/me/currency/get/BL", BalanceResponse.class, callback);
    }

    public void getGyftPointBalance(GyftAjaxCallback<BalanceResponse> callback) {
        doAuthorizedGet(null, "/api/me/currency/get/PT", BalanceResponse.class, callback);
    }

    /**
     * Path-only form as well; /api/merchants is outside /api/me, so the call goes out unsigned.
     */
    public MerchantDatabaseResponse getMerchantDatabase() {
        return doSynchronousGet("/api/merchants/full/get", MerchantDatabaseResponse.class);
    }

    public void getOrderHistory(GyftAjaxCallback<OrderHistoryResponse> callback) {
        doAuthorizedGet(null, "/api/me/transaction_history", OrderHistoryResponse.class, callback);
    }

    /**
     * Calls the Places details endpoint with a full URL and a null path, so newCall neither
     * rewrites the URL nor signs it.
     */
    public void getPlace(String placeId, GyftAjaxCallback<PlacesDetailResponse> callback) {
        doGet(null,  "https://maps.googleapis.com", String.format("/maps/api/place/details/json?key=%s&placeid=%s", Constants.environment().getPlacesApiKey2(), placeId), PlacesDetailResponse.class, callback);
    }

    public void getSentGifts(GyftAjaxCallback<SentGiftsResponse> callback) {
        doAuthorizedGet(null, "/api/me/cards/get_sent_gyfts", SentGiftsResponse.class, callback);
    }

    public void getSettings(GyftAjaxCallback<SettingsResponse> callback) {
        doAuthorizedGet(null, "/api/me/settings/get", SettingsResponse.class, callback);
    }

    public ShopCardResponse getShopCards() {
        return doSynchronousGet(null, "/api/shop/shop_cards/get", ShopCardResponse.class);
    }

    public StringResponse getUserLocation() {
        return doSynchronousGet(null,  "/api/web_shop/country_code/get", StringResponse.class);
    }

    /**
     * The returned Call lets a caller cancel the request; it is null when offline.
     */
    public Call getUserProfile(Dialog dialog, GyftAjaxCallback<ProfileResponse> callback) {
        return doAuthorizedGet(dialog, "/api/me/profile/get", ProfileResponse.class, callback);
    }

    public void linkPromoCode(Dialog dialog, PromoCodeRequest request, GyftAjaxCallback<CheckoutResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/promo_code/redeem", request, CheckoutResponse.class, callback);
    }

    public void linkToFacebook(MaterialDialog progress, LinkToFacebookRequest request, GyftAjaxCallback<UpdatedResponse> callback) {
        // The title is set before queuing; GyftCallback shows the dialog only after the call is
        // built.
        progress.setTitle("Creating link to Facebook...");
        doAuthorizedPost(progress, "/api/me/link_to_facebook", request, UpdatedResponse.class, callback);
    }

    public void linkToGoogle(MaterialDialog progress, LinkToGoogleRequest request, GyftAjaxCallback<UpdatedResponse> callback) {
        progress.setTitle("Creating link to Google...");
        doAuthorizedPost(progress, "/api/me/link_to_google", request, UpdatedResponse.class, callback);
    }

    /**
     * /api/users paths are outside /api/me, so this call goes out unsigned.
     */
    public void login(Dialog progress, AuthenticationDetails details, final GyftAjaxCallback<AuthenticationResponse> callback) {
        doPost(progress, "/api/users/get_authentication_details", details, AuthenticationResponse.class, callback);
    }

    /**
     * newCall signs this call despite the doPost route, because the path starts with /api/me and
     * as long as credentials are still stored.
     */
    public void logout(String gcmToken, Dialog progress, GyftAjaxCallback<NoDetailsResponse> callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("android_notification_token", gcmToken);
        doPost(progress, "/api/me/logout", params, NoDetailsResponse.class, callback);
    }

    /**
     * Issues the same GET twice. The first reply is checked, and only once it reports success is
     * the GET repeated with cb, so cb sees only the second reply; an error in the first round goes
     * straight to cb.
     */
    public void openCard(String cardId, GyftAjaxCallback<NoDetailsResponse> cb) {
        String url = String.format("/api/me/cards/get/%s", cardId);
        doAuthorizedGet(null, url, NoDetailsResponse.class, new GyftAjaxCallback<NoDetailsResponse>() {
            @Override
            public void onError(NoDetailsResponse clazz, String statusMessage) {
                cb.onError(clazz, statusMessage);
            }

            @Override
            public void onSuccess(NoDetailsResponse clazz) {
                // Same url and response type as the first request, but a new request id.
                doAuthorizedGet(null, url, NoDetailsResponse.class, cb);
            }
        });
    }

    public void purchase(Dialog dialog, CreditCardPurchaseRequest request, GyftAjaxCallback<PurchaseCardResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/shop/purchase", request, PurchaseCardResponse.class, callback);
    }


    public void purchaseExpress(Dialog dialog, PurchaseExpressRequest request, GyftAjaxCallback<PurchaseCardResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/shop/purchase/express", request, PurchaseCardResponse.class, callback);
    }

    public void purchaseForFree(Dialog progress, PurchaseRequest pp, GyftAjaxCallback<PurchaseCardResponse> ccp) {
        doAuthorizedPost(progress,  "/api/me/shop/purchase/free", pp, PurchaseCardResponse.class, ccp);
    }

    public void purchaseWithBitcoin(Dialog progress, PurchaseRequest pp, GyftAjaxCallback<PurchaseWithBitcoinResponse> callback) {
        doAuthorizedPost(progress,  "/api/me/shop/purchase/bitcoin", pp, PurchaseWithBitcoinResponse.class, callback);
    }

    public void purchaseWithGoogleWallet(Dialog dialog, CreditCardPurchaseRequest request, GyftAjaxCallback<PurchaseCardResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/shop/purchase/google_instant_buy", request, PurchaseCardResponse.class, callback);
    }

    public void purchaseWithPayPal(Dialog progress, PurchaseRequest pp, GyftAjaxCallback<PurchaseWithPaypalResponse> callback) {
        doAuthorizedPost(progress,  "/api/me/web_shop/purchase/paypal", pp, PurchaseWithPaypalResponse.class, callback);
    }

    public void redeemCoupon(Dialog progress, String code, GyftAjaxCallback<RewardCodeResponse> callback) {
        // A null callback is replaced by one that only logs success, so enqueue always has a
        // callback to report to.
        GyftAjaxCallback<RewardCodeResponse> ccb = (callback == null) ? getLoggingCallback()  : callback;

        Map<String, String> params = new HashMap<>(1);
        params.put("redemption_code", code);
        doAuthorizedPost(progress, "/api/me/cards/redeem_any", params, RewardCodeResponse.class, ccb);
    }

    public void register(Dialog progress, Registration registration, final GyftAjaxCallback<AuthenticationResponse> callback) {
        doPost(progress, "/api/users/register", registration, AuthenticationResponse.class, callback);
    }

    public void registerForPushNotifications(Dialog dialog, String gcmToken, GyftAjaxCallback<NoDetailsResponse> callback) {
        Map<String, String> params = new HashMap();
        params.put("android_notification_token", gcmToken);

        doAuthorizedPost(dialog,  "/api/me/register_device_token", params, NoDetailsResponse.class, callback);
    }

    /**
     * The result goes only to the log; setting is formatted into the path as given.
     */
    public void removeSetting(String setting) {
        GyftAjaxCallback callback = getLoggingCallback();
        doAuthorizedPost(null, String.format("/api/me/settings/remove/%s", setting), null, SettingsResponse.class, callback);
    }

    public void resendGiftCard(Dialog dialog, SendCardRequest request, GyftAjaxCallback<FacebookPostResponse> callback) {
        // Copies six fields of the request under the snake_case keys of the resend endpoint.
        Map<String, Object> params = new HashMap();
        params.put("id", request.getCardId());
        params.put("to_email", request.getEmail());
        params.put("to_mobile_number", request.getMobileNumber());
        params.put("to_facebook_id", request.getFbId());
        params.put("resend_immediately", request.isResendImmediately());
        params.put("delivery_date", request.getDeliveryDate());

        doAuthorizedPost(dialog,  "/api/me/gyfting/resend", params, FacebookPostResponse.class, callback);
    }

    /**
     * Posts an empty string through json() rather than an object.
     */
    public void resendPrimaryEmailValdation(GyftAjaxCallback<EmailResponse> callback) {
        doAuthorizedPost(null, "/api/me/profile/email/send_validation", "", EmailResponse.class, callback);
    }

    public void resendPrimaryMobileValidation(GyftAjaxCallback<MobileNumberResponse> callback) {
        doAuthorizedPost(null, "/api/me/profile/mobile_number/send_validation", "", MobileNumberResponse.class, callback);
    }

    public void resendSecondaryEmailValdation(String email, GyftAjaxCallback<EmailResponse> callback) {
        EmailRequest request = new EmailRequest();
        request.setEmail(email);

        doAuthorizedPost(null, "/api/me/profile/email/secondary/send_validation",
                request, EmailResponse.class, callback);
    }

    public void resendSecondaryMobileValidation(String mobileNumber, GyftAjaxCallback<MobileNumberResponse> callback) {
        MobileNumberRequest request = new MobileNumberRequest();
        request.setMobileNumber(mobileNumber);
        // The locale is the country code PhoneUtil derives from the context.
        request.setLocale(PhoneUtil.getCountryIso(context));

        doAuthorizedPost(null, "/api/me/profile/mobile_number/secondary/send_validation",
                request, MobileNumberResponse.class, callback);
    }

    public void resetPassword(Dialog progress, String email, GyftAjaxCallback<NoDetailsResponse> callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("email", email);
        doPost(progress, "/api/users/reset_password", params, NoDetailsResponse.class, callback);
    }

    public void revealBardcode(Dialog progress, String cardId, GyftAjaxCallback<RevealResponse> callback) {
        // Joins the endpoint and cardId with a slash, giving /api/me/cards/reveal_barcode/42 for
        // card id 42.
        String uri = String.format("%s/%s", "/api/me/cards/reveal_barcode", cardId);

        doAuthorizedGet(progress,  uri, RevealResponse.class, callback);
    }

    public void sendGiftCard(Dialog dialog, SendCardRequest request, GyftAjaxCallback<CardUpdateResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/gyfting/send", request, CardUpdateResponse.class, callback);
    }

    public void sendThankYou(Dialog dialog, String inReplyTo, String to, String body, String from, GyftAjaxCallback<CardUpdateResponse> callback) {
        Map<String, String> params = new HashMap();
        params.put("thanked_gf_card_id", inReplyTo);
        params.put("message_to", to);
        params.put("message_from", from);
        params.put("message_body", body);

        doAuthorizedPost(dialog,  "/api/me/cards/thankyou/send", params, CardUpdateResponse.class, callback);
    }

    /**
     * Blocking sync that sends the stored cards_version header, when one exists, along with data
     * for every normal card. Returns null when offline, on an I/O error or on a non-JSON reply.
     */
    public CardsSyncResponse syncCards() {
        String version = mSharedPreference.getString("gyft.card.cards_version", "");

        Request.Builder builder = new Request.Builder();
        if (!Strings.isNullOrEmpty(version)) {
            builder.header("cards_version", version);
        }

        // Building the payload queries the database here, on the calling thread.
        builder.post(json(getCardsSyncPayload()));

        return execute("/api/me/cards/synchronise", builder, CardsSyncResponse.class);
    }

    public void unlinkPromoCode(Dialog dialog, PromoCodeRequest request, GyftAjaxCallback<CheckoutResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/promo_code/redeem/cancel", request, CheckoutResponse.class, callback);
    }

    public void updateSetting(Setting setting) {
        // As in removeSetting, the reply only reaches the log.
        GyftAjaxCallback callback = getLoggingCallback();
        doAuthorizedPost(null, "/api/me/settings/update", setting, SettingsResponse.class, callback);
    }

    public void updateUserProfile(MaterialDialog progress, UpdateProfileRequest request, GyftAjaxCallback<UpdateProfileResponse> callback) {
        doAuthorizedPost(progress,  "/api/me/profile/update", request, UpdateProfileResponse.class, callback);
    }

    public void uploadCard(MaterialDialog progress, Card card, GyftAjaxCallback<CardUploadResponse> callback) {
        doAuthorizedPost(progress, "/api/me/cards/add", card, CardUploadResponse.class, callback);
    }

    /**
     * Streams a file as a request body and reports each chunk's size to a listener as it is
     * written, so progress follows the bytes handed to the sink.
     */
    public static class CountingFileRequestBody extends RequestBody {

        private final File file;
        private final String contentType;
        private final ProgressListener listener;

        /**
         * Bytes per read: a 5000-byte file is read as 2048, 2048 and 904, and the listener hears
         * those three counts.
         */
        private static final int SEGMENT_SIZE = 2048;

        public CountingFileRequestBody(File file, String contentType, ProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(file);
                long read;

                // Reads straight into the sink's buffer and flushes after each chunk, so progress
                // is reported chunk by chunk rather than once at the end.
                while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                    sink.flush();
                    this.listener.transferred((int)read);
                }
            }  finally {
                // Closing quietly keeps an error on close from hiding one thrown during the copy.
                if (source != null) Util.closeQuietly(source);
            }
        }
        /**
         * Equals the file's size when called; the multipart body adds part lengths to compute its
         * own.
         */
        @Override public long contentLength() {
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(contentType);
        }

        /**
         * Distinct from the imported ProgressListener, which uploadVideo takes as its progress
         * argument.
         */
        public interface ProgressListener {
            void transferred(int num);
        }

    }

    /**
     * Sends the file as a multipart form part named video_file and returns the Call so the upload
     * can be cancelled. The bar's maximum is the file size. writeTo runs on an OkHttp worker
     * thread, so each chunk count is posted to the main looper before incrementProgressBy touches
     * the bar.
     */
    public Call uploadVideo(ProgressListener progress, String id, File file, GyftAjaxCallback<VideoUploadResponse> callback) {
        String path = String.format("/api/me/gyfting/upload_video/%s", id);

        // The MIME type comes from the file's extension and becomes the part's content type.
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        final Handler main = new Handler(Looper.getMainLooper());

        progress.setMax((int)file.length());

        CountingFileRequestBody rb = new CountingFileRequestBody(file, mime, new CountingFileRequestBody.ProgressListener () {

            @Override
            public void transferred(final int num) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.incrementProgressBy(num);
                    }
                });
            }
        });

        MultipartBody requestBody = new MultipartBody.Builder().addFormDataPart("video_file", file.getName(), rb).setType(MultipartBody.FORM).build();
        // No progress widget goes to enqueue; progress shows only through the listener above.
        return enqueue(null, path, new Request.Builder().post(requestBody), VideoUploadResponse.class, callback);
    }

    public void verifyPayPalPayment(Dialog dialog, VerifyPayPalPaymentRequest request, GyftAjaxCallback<PurchaseCardResponse> callback) {
        doAuthorizedPost(dialog,  "/api/me/web_shop/purchase/paypal/process", request, PurchaseCardResponse.class, callback);
    }

    private <T extends GyftResponse> void doAuthorizedPost(Object progress, String path, Object body, Class<T> clazz, GyftAjaxCallback<T> callback, Gson gson) {
        // Serializes body with GsonUtil's shared Gson; as with doPost, signing depends only on the
        // path.
        Request.Builder builder = new Request.Builder().post(json(body));
        enqueue(progress, path, builder, clazz, callback);
    }

    public void addCustomMerchant(Dialog dialog, Merchant merchant, GyftAjaxCallback<AddCustomMerchantResponse> callback) {
        doAuthorizedPost(dialog, "/api/me/merchants/add", merchant, AddCustomMerchantResponse.class, callback);
    }

    public BalanceCheckResponse checkBalance(BalanceCheckRequest request) {
        // Blocking version of checkBalance; it logs the request's toString first.
        mLog.debug("BALANCE CHECK CALL {}", request.toString());
        return doSynchronousPost(null,  "/api/me/cards/check_balance", request, BalanceCheckResponse.class);
    }

    public OrderHistoryResponse getOrderHistory() {
        return doSynchronousGet(null, "/api/me/transaction_history", OrderHistoryResponse.class);
    }

    public SentGiftsResponse getSentGifts() {
        return doSynchronousGet(null, "/api/me/cards/get_sent_gyfts", SentGiftsResponse.class);
    }

    public PurchaseCardResponse verifyPayPalPayment(VerifyPayPalPaymentRequest request) {
        return doSynchronousPost(null, "/api/me/web_shop/purchase/paypal/process", request, PurchaseCardResponse.class);
    }

    /**
     * Path-only form: execute hands path to newCall, which adds the API root.
     */
    private <T extends Serializable> T doSynchronousGet(String path, Class<T> clazz) {
        return execute(path, new Request.Builder().get(), clazz);
    }

    public void checkBalance(Dialog dialog, BalanceCheckRequest request, GyftAjaxCallback<BalanceCheckResponse> callback) {
        mLog.debug("BALANCE CHECK CALL {}", request.toString());

        doAuthorizedPost(dialog, "/api/me/cards/check_balance", request, BalanceCheckResponse.class, callback);
    }

    /**
     * Asynchronous GET; returns the Call, or null when offline.
     */
    private <T extends GyftResponse> Call doAuthorizedGet(Object progress, String path, Class<T> clazz, GyftAjaxCallback<T> callback) {
        Request.Builder builder = new Request.Builder().get();
        return enqueue(progress, path, builder, clazz, callback);
    }

    private <T> void doGet(Object progress, String environment, String path, Class<T> clazz, GyftAjaxCallback<T> callback) {
        // environment is a full scheme-and-host root; enqueue gets a null path, so newCall keeps
        // this URL.
        Request.Builder builder = new Request.Builder().url(environment+path).get();
        enqueue(progress, null, builder, clazz, callback);
    }

    /**
     * Same as the six-argument doAuthorizedPost except that T has no GyftResponse bound.
     */
    private <T> void doPost(Object progress, String path, Object root, Class<T> clazz, GyftAjaxCallback<T> callback) {
        Request.Builder builder = new Request.Builder().post(json(root));
        enqueue(progress, path, builder, clazz, callback);
    }

    /**
     * Overrides only onSuccess and logs the result; errors are handled by GyftAjaxCallback's own
     * methods.
     */
    private static <T> GyftAjaxCallback<T> getLoggingCallback() {
        return new GyftAjaxCallback<T>() {
            @Override
            public void onSuccess(T o) {
                mLog.debug("logging response : {}", o);
            }
        };
    }

    /**
     * Bridges OkHttp's worker-thread callbacks to the main thread, where the progress widget is
     * toggled and the GyftAjaxCallback is called.
     */
    public static class GyftCallback<T> implements Callback {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final GyftAjaxCallback<T> callback;
        private final Class<T> clazz;
        private Object progress;
        private long requestId;

        public GyftCallback(long requestId, Object progress, GyftAjaxCallback<T> callback, Class<T> clazz) {
            this.progress = progress;
            this.callback = callback;
            this.clazz = clazz;
            this.requestId = requestId;

            // This show is posted before the call is queued, and completion posts go through the
            // same main looper in order, so the show always runs before the matching hide.
            main.post(new Runnable() {
                @Override
                public void run() {
                toggleProgress(true);
                }
            });
        }

        /**
         * Covers connection errors, timeouts and cancellations; the caller gets a null body with
         * 408 Failed to connect.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            mLog.error("failed to perform api call", e);
            main.post(new Runnable() { @Override public void run() {
                toggleProgress(false);
                if (callback == null) return;

                callback.callback(null, 408, "Failed to connect");
            }});
        }

        /**
         * Runs on the worker thread, so the body is read and parsed here before posting. Every
         * HTTP status, errors included, arrives here and is forwarded with its code and message.
         */
        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            String body = response.body().string();
            mLog.debug("ACME API RESPONSE {} ASYNC", requestId);
            final T clazz = parseBody(requestId, response, body, this.clazz);

            main.post(new Runnable() { @Override public void run() {
                toggleProgress(false);

                if (callback == null) return;

                callback.callback(clazz, response.code(), response.message());
            }});
        }

        /**
         * Dialogs are shown or hidden and Views set VISIBLE or GONE; other types are ignored, and
         * exceptions from the widget are logged rather than thrown.
         */
        private void toggleProgress(boolean show) {
            try {
                if (progress == null)  return;
                if (progress instanceof Dialog) {
                    Dialog dialog = (Dialog) progress;
                    if (dialog != null) {
                        if (show) dialog.show();
                        else dialog.hide();
                    }
                } else if (progress instanceof View) {
                    View view = (View)progress;
                    if (show) view.setVisibility(View.VISIBLE);
                    else view.setVisibility(View.GONE);
                }
            } catch (Exception cause) {
                mLog.warn("toggleProgress error", cause);
            }
        }
    }

    /**
     * Serializes root with the shared Gson; a null root becomes the text null.
     */
    private RequestBody json(Object root) {
        return RequestBody.create(JSON_MEDIA_TYPE, GsonUtil.getGson().toJson(root));
    }

    /**
     * Blocking GET to a full URL with the site id header; it asks for the raw Response via
     * Response.class and then drops it.
     */
    public void doForterGet(String url) {
        execute(null, new Request.Builder().header("x-forter-siteid", Constants.environment().getForterId()).url(url).get(), Response.class);
    }

    /**
     * Blocking POST of body as JSON to environment plus path, with the same header; the reply is
     * discarded.
     */
    public  void doForterPost(String environment, String path, Object body) {
        Request.Builder builder = new Request.Builder()
                .url(environment+path).post(json(body))
                .header("x-forter-siteid", Constants.environment().getForterId());

        execute(null, builder, Response.class);
    }

}
