/*
 * ApiServer: a small working stand-in for the app's own backend API server, which can't be had.
 * Written from the client code alone (services.GyftApiManager, services.sync.*, ajax.request.*,
 * ajax.response.*, models.*). It keeps users, sessions, cards, orders and gifts in memory, reads
 * the merchant database, shop cards and codes from merchants.json, and answers only the calls
 * that the app makes, with only the members that the client reads. Application errors go back as
 * HTTP 200 with the envelope's status and errorCode, as GyftAjaxCallback expects. Paid purchases
 * go through Billing, a stand-in that answers unpaid. Mail and SMS are printed to stdout.
 *
 * ApiServer.start(0) binds 127.0.0.1 on a free port, baseUrl() is "http://127.0.0.1:PORT". The same calls
 * are answered over https on a second free port, which the URL configuration names for the images
 * (the app turns every image URL to https); its self-signed certificate is in apiserver.p12.
 * What the app's Constants should return:
 *   Constants.environment().getApi()  = baseUrl()   (the client adds paths that start with /api/)
 *   Constants.UrlConfig.configSyncUrl = baseUrl() + "/api/config/url_configuration.json"
 *   Constants.Settings.configSyncUrl  = baseUrl() + "/api/config/settings_configuration.json"
 *   (both files go out with ETag = lowercase hex MD5 of the body, and 304 for a matching If-None-Match)
 *   PaymentMethod.getCheckoutDetailsKey(): CREDIT_CARD "credit_card", PAYPAL "paypal", BITCOIN "bitcoin"
 *   (the keys of CheckoutDetails.summary); saved cards have ids "card-N".
 * On the wire a joda DateTime is an ISO-8601 string such as "2024-05-01T12:34:56.789Z", a LocalDate is
 * [year, month, day], and the enums registered in GsonUtil are ordinals.
 * Requests under /api/me must carry the client's signature: "Authorization: Gyft <session id>:<sig>",
 * where sig = Base64(HmacSHA1(session key, METHOD\nCONTENT-TYPE\nMD5\nX-Date\nPATH)) as in
 * GyftApiManager.authorization (MD5 = hex MD5 of a body under 4096 bytes, else empty; PATH is the
 * request path).
 */
package apiserver;

import static apiserver.Model.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.imageio.ImageIO;

/**
 * All state lives in the fields below, in memory, and is guarded by this object's lock: handle
 * runs each routed call inside synchronized (this), and the other synchronized methods take the
 * same lock. Wallet and Shop hold a reference to this server and are called from handle and route,
 * so they run under that lock as well.
 */
public class ApiServer {
    /**
     * Keys of files and the paths that the app polls; start reads each body from the class
     * resource named by the path's last segment, such as url_configuration.json.
     */
    private static final String URL_CONFIG = "/api/config/url_configuration.json";
    private static final String SETTINGS_CONFIG = "/api/config/settings_configuration.json";
    /**
     * The one source for session ids, session keys and link tokens, through randomHex.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The barcode routes and their symbologies, in the order of the merchants' barcode_format (Merchant.BarcodeType). */
    static final List<String> BARCODES = List.of("linear", "pdf417", "qr", "aztec");
    /**
     * Parallel to BARCODES: the route name at index i renders with the format at index i, so "qr"
     * (index 2) gives QR_CODE. Reordering one list without the other changes which symbology each
     * route draws.
     */
    private static final List<BarcodeFormat> SYMBOLOGIES = List.of(BarcodeFormat.CODE_128, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC);

    /**
     * The whole parsed merchants.json; some routes send its arrays back unchanged, and the indexes
     * below are filled from it.
     */
    final JsonObject data;
    final String balanceMerchantId;
    /**
     * Keyed by the id or code upper-cased in index, so a lookup must upper-case its key too, as
     * the merchant terms route does.
     */
    final Map<String, JsonObject> merchants = new HashMap<>(), shopCards = new HashMap<>(), templates = new HashMap<>();
    final Map<String, JsonObject> promoCodes = new HashMap<>(), claimCodes = new HashMap<>();
    /**
     * Filled from issued_cards at start-up and by issue; a later issue with the same merchant and
     * number replaces the earlier entry.
     */
    final Map<String, Issued> issued = new HashMap<>(); // merchant id + "|" + card number -> what the merchant holds
    /**
     * Registration order is kept, and the scans over it depend on that: userByContact returns the
     * first match and login the last.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Keyed by the random session id handed out in signIn; every sign-in adds an entry without
     * removing older ones, and logout removes only the calling session.
     */
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    /**
     * Keyed by video id without its extension; route serves each one at /videos/<id>.mp4.
     */
    final Map<String, byte[]> videos = new HashMap<>();
    /**
     * Each token works once: route removes it before running its action, so opening the same link
     * again shows that it is no longer valid.
     */
    private final Map<String, Supplier<String>> links = new HashMap<>(); // mailed links: token -> action
    /**
     * Keyed by request path, filled in start with the placeholders already replaced; the bodies
     * are served as they are, with an MD5 ETag.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Loaded from class resources when the server is built; every merchant icon request gets icon
     * and every cover request gets cover.
     */
    private final byte[] icon = bytes("icon.png"), cover = bytes("cover.png");
    /**
     * Field initializers run before the constructor body, so Wallet and Shop are built while data
     * is still unset and the indexes above are empty; their constructors cannot use either yet.
     */
    final Wallet wallet = new Wallet(this);
    final Shop shop = new Shop(this);
    /**
     * One counter for both next and nextVersion, so ids and card versions interleave: from 1000,
     * next() gives 1001 and a following nextVersion() gives "1002".
     */
    private int sequence = 1000;
    private HttpServer server;
    private HttpsServer secure;
    private ExecutorService executor;
    private String baseUrl;

    /**
     * Both listeners are bound before the config files are filled in, because the files need the
     * https port for ${secure}; the files are in place before either listener starts, so no
     * request can find them missing. A port of 0 lets the system pick a free one.
     */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        // Binds the loopback address only; a backlog of 0 means the system default.
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Reads the bound port back, so the URL holds the real port when 0 was asked for.
        api.baseUrl = "http://127.0.0.1:" + api.server.getAddress().getPort();
        // The app loads images over https only: the same calls are answered on a second, https port.
        api.secure = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // The context loads its key only at the first handshake; see tls().
        api.secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (String path : new String[] {URL_CONFIG, SETTINGS_CONFIG}) {
            // The resource is named by the path's last segment; ${base} becomes the http URL and
            // ${secure} the https URL of the second listener.
            String text = resource(path.substring(path.lastIndexOf('/') + 1)).replace("${base}", api.baseUrl)
                    .replace("${secure}", "https://127.0.0.1:" + api.secure.getAddress().getPort());
            api.files.put(path, text.getBytes(StandardCharsets.UTF_8));
        }
        // One pool for both listeners: requests on either port run concurrently on its threads,
        // which is why handle serialises its work on this object.
        api.executor = Executors.newCachedThreadPool();
        for (HttpServer http : new HttpServer[] {api.server, api.secure}) {
            http.setExecutor(api.executor);
            // A single context for the whole path space on both ports, so route alone decides what
            // each path means.
            http.createContext("/", api::handle);
            http.start();
        }
        return api;
    }

    public static void main(String[] args) throws IOException {
        // The optional first argument is the http port; without it a free one is chosen.
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Stops both listeners without waiting for open exchanges, then interrupts the pool's threads.
     * A stopped HttpServer cannot be started again, so another server needs another start().
     */
    public void stop() {
        server.stop(0);
        secure.stop(0);
        executor.shutdownNow();
    }

    /**
     * The https port's TLS: the key and self-signed certificate (for 127.0.0.1) in apiserver.p12, password
     * "apiserver". It is made at the first connection, by the security provider installed then (a test host
     * such as Robolectric installs its own after the server has started).
     */
    private static SSLContext tls() {
        // SSLContext's constructor is protected, hence the anonymous subclass; every call of the
        // SPI is forwarded to a real TLS context built on first use. The wrapper itself has no
        // provider and the protocol name "TLS".
        return new SSLContext(new SSLContextSpi() {
            private SSLContext tls;

            // Synchronized so that concurrent first handshakes build and share a single context.
            private synchronized SSLContext tls() {
                if (tls == null) {
                    try (InputStream in = ApiServer.class.getResourceAsStream("apiserver.p12")) {
                        KeyStore keys = KeyStore.getInstance("PKCS12");
                        // The same password opens the store here and its key below.
                        keys.load(in, "apiserver".toCharArray());
                        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                        keyManagers.init(keys, "apiserver".toCharArray());
                        tls = SSLContext.getInstance("TLS");
                        // Only key managers are given; null trust managers and a null random
                        // source select the defaults.
                        tls.init(keyManagers.getKeyManagers(), null, null);
                    } catch (IOException | GeneralSecurityException e) {
                        // A missing or unreadable key store fails here, at the first https
                        // connection, not when the server starts.
                        throw new IllegalStateException(e);
                    }
                }
                return tls;
            }

            // The arguments are ignored: the real context is initialised in tls() with the key
            // store's managers.
            @Override protected void engineInit(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random) { }
            @Override protected SSLSocketFactory engineGetSocketFactory() { return tls().getSocketFactory(); }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() { return tls().getServerSocketFactory(); }
            @Override protected SSLEngine engineCreateSSLEngine() { return tls().createSSLEngine(); }
            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) { return tls().createSSLEngine(host, port); }
            @Override protected SSLSessionContext engineGetServerSessionContext() { return tls().getServerSessionContext(); }
            @Override protected SSLSessionContext engineGetClientSessionContext() { return tls().getClientSessionContext(); }
        }, null, "TLS") { };
    }

    /** The fraud-profiling session id that came with the sign-in that opened this session, or null. */
    public synchronized String fraudSessionId(String sessionId) {
        Session session = sessions.get(sessionId);
        return session == null ? null : session.fraudSessionId;
    }

    /**
     * Only start() builds a server. The indexes are filled from the parsed data, then each
     * issued_cards entry is recorded with its merchant id, barcode, PIN and balance.
     */
    private ApiServer() throws IOException {
        data = JsonParser.parseString(resource("merchants.json")).getAsJsonObject();
        balanceMerchantId = str(data, "balance_merchant_id");
        index("gf_merchant", "id", merchants);
        index("gf_merchant_card_template", "id", templates);
        index("shop_cards", "id", shopCards);
        index("promo_codes", "code", promoCodes);
        index("claim_codes", "code", claimCodes);
        for (JsonElement e : data.getAsJsonArray("issued_cards")) {
            JsonObject o = e.getAsJsonObject();
            issue(str(o, "gf_merchant_id"), str(o, "barcode"), str(o, "pin"), dec(o, "balance"));
        }
    }

    /** Records a card number that a merchant issued, with the value that the merchant holds for it. */
    void issue(String merchantId, String barcode, String pin, BigDecimal balance) {
        // Key example: merchant "M1" and barcode "6001" give "M1|6001".
        issued.put(merchantId + "|" + barcode, new Issued(pin, balance));
    }

    /**
     * Upper-cases each key, so "abc1" and "ABC1" land on one entry and the later object in the
     * list wins.
     */
    private void index(String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            into.put(str(e.getAsJsonObject(), key).toUpperCase(), e.getAsJsonObject());
        }
    }

    /**
     * The name is resolved relative to this class's package, so the resource files sit beside
     * ApiServer.
     */
    private static String resource(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /** One request: what the handlers read from it, and who sent it once it is authenticated. */
    static class Call {
        final String method, path, contentType;
        final HttpExchange exchange;
        final byte[] body;
        private JsonObject json;
        User user;
        Session session;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            // The raw path keeps its percent-escapes: the signature is checked against it as sent,
            // and tail decodes only the part after a prefix.
            path = exchange.getRequestURI().getRawPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object. The bodies null, "" and "{}" (a JSON string) read as an empty object. */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(1, -2, "The request is not valid JSON");
                }
            }
            return json;
        }
    }

    /** A reply that is not a JSON envelope: a config file, a page, a video, or an HTTP error. */
    private static class Raw {
        final int code;
        final String type, etag;
        final byte[] body;

        Raw(int code, String type, String etag, byte[] body) {
            this.code = code;
            this.type = type;
            this.etag = etag;
            this.body = body;
        }
    }

    /**
     * Reads the request, routes it under the server lock, then turns the result into HTTP: a Raw
     * is sent as it is, and anything else, null included, becomes the envelope with status 0 and
     * the result as details. ApiError and other runtime failures become error envelopes, still
     * with HTTP 200; an IOException while reading the request leaves this method after the
     * exchange is closed.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Object reply;
            try {
                synchronized (this) {
                    // Runs before every routed call, inside the same lock, so whatever it changes
                    // is seen by that call.
                    wallet.deliverDue();
                    reply = route(call);
                }
                reply = reply instanceof Raw ? reply : map("status", 0, "details", reply);
            } catch (ApiError e) {
                // formErrors and the extra entries go into the same envelope; extra is merged
                // last, so an extra key with a standard name replaces the standard value.
                Map<String, Object> envelope = map("status", e.status, "errorCode", e.code, "errorMessage", e.getMessage(), "formErrors", e.formErrors);
                envelope.putAll(e.extra);
                reply = envelope;
            } catch (RuntimeException e) {
                e.printStackTrace();
                // Any other failure in a handler is printed and answered as status 3 rather than
                // as an HTTP error, so the client reads it through the same envelope path.
                reply = map("status", 3, "errorMessage", "The server could not handle this request: " + e);
            }
            // Every envelope becomes UTF-8 JSON with HTTP 200 and no ETag.
            Raw raw = reply instanceof Raw ? (Raw) reply : new Raw(200, "application/json;charset=utf-8", null, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", raw.type);
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            if (raw.etag != null) exchange.getResponseHeaders().set("ETag", "\"" + raw.etag + "\"");
            // A length of -1 tells HttpServer that no body follows, which a 304 needs; a length of
            // 0 would instead mean a chunked body of unknown length.
            exchange.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
            exchange.getResponseBody().write(raw.body);
        } finally {
            // Closing in finally releases the connection even when reading or writing failed.
            exchange.close();
        }
    }

    /**
     * The order of checks matters: the signature check runs first for every /api/me/ path, then
     * come the config files, exact API paths, /api/me prefix paths, HTML pages, videos, images and
     * barcodes, and anything left is a 404 text reply.
     */
    private Object route(Call c) {
        String p = c.path, id;
        if (p.startsWith("/api/me/")) { // "/api/merchants/..." goes unsigned before sign-in
            authenticate(c);
        }
        if (files.containsKey(p)) {
            // The ETag is recomputed from the body on each request, and the client's value is
            // compared after dropping its quotes. handle adds the quotes back when sending it, so
            // a client that echoes the header as received gets 304 and an empty body.
            String etag = md5Hex(files.get(p)), known = c.header("If-None-Match");
            boolean same = known != null && known.replace("\"", "").trim().equals(etag);
            return new Raw(same ? 304 : 200, "application/json;charset=utf-8", etag, same ? new byte[0] : files.get(p));
        }
        switch (p) {
            case "/api/users/get_authentication_details": return login(c);
            case "/api/users/register": return register(c);
            case "/api/users/reset_password": return resetPassword(c);
            // Sends the five merchant arrays of merchants.json under their own names, unchanged.
            case "/api/merchants/full/get": return map("gf_merchant", data.get("gf_merchant"),
                    "gf_merchant_card_template", data.get("gf_merchant_card_template"),
                    "gf_merchant_card_field", data.get("gf_merchant_card_field"),
                    "gf_merchant_category", data.get("gf_merchant_category"), "gf_category", data.get("gf_category"));
            case "/api/shop/shop_cards/get": return data.get("shop_cards");
            case "/api/web_shop/country_code/get": return str(data, "country_code");
            case "/api/me/profile/get": return profile(c.user);
            case "/api/me/profile/update": return updateProfile(c);
            // The primary email comes from User.email(). The mobile variant uses the first mobile
            // number; with none, the null value makes sendValidation refuse with error code 0.
            case "/api/me/profile/email/send_validation": return sendValidation(c.user.emails, c.user.email(), true);
            case "/api/me/profile/email/secondary/send_validation": return sendValidation(c.user.emails, str(c.json(), "email"), true);
            case "/api/me/profile/mobile_number/send_validation": return sendValidation(c.user.mobiles, c.user.mobiles.isEmpty() ? null : c.user.mobiles.get(0).value, false);
            case "/api/me/profile/mobile_number/secondary/send_validation": return sendValidation(c.user.mobiles, str(c.json(), "mobile_number"), false);
            case "/api/me/link_to_facebook": return linkToFacebook(c);
            case "/api/me/link_to_google": return linkToGoogle(c);
            // Stored on the session, not the user, so it goes away with that session at logout;
            // the reply is an empty status 0 envelope.
            case "/api/me/register_device_token": c.session.deviceToken = str(c.json(), "android_notification_token"); return null;
            // Later calls signed with this session's id no longer authenticate.
            case "/api/me/logout": sessions.remove(c.session.id); return null;
            case "/api/me/settings/get": return settings(c.user);
            case "/api/me/settings/update": return updateSetting(c);
            // available_amount is the store credit in cents, as balanceTransaction keeps it.
            case "/api/me/currency/get/BL": return map("available_amount", c.user.balance, "has_transactions", !c.user.balanceTransactions.isEmpty());
            case "/api/me/currency/get/PT": return map("available_amount", c.user.points);
            case "/api/me/currency/BL/transactions": return c.user.balanceTransactions;
            case "/api/me/cards/add": return wallet.add(c.user, c.json());
            case "/api/me/cards/add/check_balance": return wallet.checkNewCard(c.user, c.json());
            case "/api/me/cards/check_balance": return wallet.checkBalance(c.user, c.json());
            case "/api/me/cards/check_cards_version": return wallet.checkCardsVersion(c);
            case "/api/me/cards/synchronise": return wallet.synchronise(c);
            case "/api/me/cards/unverified_merchants/get": return new ArrayList<>(c.user.customMerchants.values());
            case "/api/me/merchants/add": return wallet.addCustomMerchant(c.user, c.json());
            case "/api/me/cards/thankyou/send": return wallet.thankYou(c.user, c.json());
            case "/api/me/cards/redeem_any": return wallet.redeem(c.user, c.json());
            case "/api/me/gyfting/send": return wallet.sendGift(c.user, c.json());
            case "/api/me/gyfting/resend": return wallet.resend(c.user, c.json());
            case "/api/me/cards/get_sent_gyfts": return wallet.sentGifts(c.user);
            case "/api/me/shop/checkout/express": return shop.checkout(c.user, c.json());
            case "/api/me/promo_code/redeem": return shop.linkPromo(c.user, c.json(), true);
            case "/api/me/promo_code/redeem/cancel": return shop.linkPromo(c.user, c.json(), false);
            // The payment method is fixed by the path; of these five, only /express passes true as
            // the last argument.
            case "/api/me/shop/purchase": return shop.purchase(c.user, c.json(), "CREDIT_CARD", false);
            case "/api/me/shop/purchase/express": return shop.purchase(c.user, c.json(), "CREDIT_CARD", true);
            case "/api/me/shop/purchase/google_instant_buy": return shop.purchase(c.user, c.json(), "GOOGLE_INSTANT_BUY", false);
            case "/api/me/shop/purchase/bitcoin": return shop.purchase(c.user, c.json(), "BITCOIN", false);
            case "/api/me/shop/purchase/free": return shop.purchase(c.user, c.json(), "VIRTUAL_CURRENCY", false);
            case "/api/me/web_shop/purchase/paypal": return shop.paypal(c.user, c.json());
            case "/api/me/web_shop/purchase/paypal/process": return shop.paypalProcess(c.user, c.json());
            case "/api/me/shop/purchase/paypal/cancel": return shop.paypalCancel(c.user, c.json());
            case "/api/me/transaction_history": return shop.history(c.user);
            default: break;
        }
        // Prefix routes come after the exact ones. tail gives null when nothing follows the
        // prefix, so a bare prefix such as /api/me/cards/get/ ends as a 404.
        if ((id = tail(p, "/api/me/cards/get/")) != null) return wallet.open(c.user, id);
        if ((id = tail(p, "/api/me/cards/reveal_barcode/")) != null) return wallet.reveal(c.user, id);
        if ((id = tail(p, "/api/me/shop/order/void/")) != null) return shop.cancel(c.user, id);
        if ((id = tail(p, "/api/me/shop/order/clone/express/")) != null) return shop.cloneOrder(c.user, id);
        if ((id = tail(p, "/api/me/gyfting/upload_video/")) != null) return wallet.uploadVideo(c, id);
        if ((id = tail(p, "/api/me/settings/remove/")) != null) {
            c.user.settings.remove(id);
            return settings(c.user);
        }
        String page = null;
        if ((id = tail(p, "/link/")) != null) {
            // The token is removed before its action runs, so the link works once. The action's
            // text is escaped with & first and < second; the other order would turn "<" into
            // "&amp;lt;".
            page = links.containsKey(id) ? links.remove(id).get().replace("&", "&amp;").replace("<", "&lt;") : "This link is no longer valid.";
        }
        if ((id = tail(p, "/paypal/approve/")) != null) page = shop.paypalPage(id);
        if ((id = tail(p, "/bitcoin/invoice/")) != null) page = shop.bitcoinPage(id);
        // The legal pages that Settings and the sign-up screen open (the app's legal.host pointed here).
        if ("/ios_html/terms.html".equals(p)) page = "<h1>Terms of Service</h1><p>Cards are sold and used under their merchants' terms.</p>";
        if ("/ios_html/privacy.html".equals(p)) page = "<h1>Privacy Policy</h1><p>Your details are kept only to run your account.</p>";
        // Matches names such as "m1_terms.html" and "m1_reveal_terms.html"; both map to the id
        // "M1", upper-cased to match the merchants index, and show the same terms_and_conditions
        // text. An unknown merchant falls through to the later checks and ends as a 404.
        if ((id = tail(p, "/files/merchants/")) != null && id.matches(".+_(reveal_)?terms\\.html") && merchants.containsKey(id = id.replaceAll("_(reveal_)?terms\\.html$", "").toUpperCase())) {
            page = str(merchants.get(id), "terms_and_conditions").replace("&", "&amp;").replace("<", "&lt;");
        }
        if (p.equals("/files/points_info.html")) page = "You earn " + Shop.POINTS_PER_DOLLAR + " points for every dollar that you pay for a card. At checkout each point takes one cent off.";
        // The checks above are not chained with else, but their paths do not overlap, so at most
        // one of them sets page; any page is wrapped in a bare HTML document.
        if (page != null) return new Raw(200, "text/html;charset=utf-8", null, ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        // "/videos/abc.mp4" looks up "abc"; replace drops every ".mp4" in the name, not only the
        // suffix.
        if ((id = tail(p, "/videos/")) != null && videos.containsKey(id = id.replace(".mp4", ""))) return new Raw(200, "video/mp4", null, videos.get(id));
        // The name is not checked against the merchants, so any png path under these two folders
        // gets an image.
        if (p.endsWith(".png") && (p.startsWith("/files/merchants/") || p.startsWith("/files/covers/"))) { // a placeholder for every merchant
            return new Raw(200, "image/png", null, p.startsWith("/files/covers/") ? cover : icon);
        }
        // The route name picks the symbology by its index; the raw query carries the code and the
        // width.
        if ((id = tail(p, "/barcodes/")) != null && BARCODES.contains(id)) return barcode(SYMBOLOGIES.get(BARCODES.indexOf(id)), c.exchange.getRequestURI().getRawQuery());
        return new Raw(404, "text/plain", null, "Not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The code of the query's "bc" rendered by ZXing as a PNG of the query's width "w" (2D codes square). */
    private static Raw barcode(BarcodeFormat format, String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            // A pair without "=" gets an empty value, a repeated key keeps its last value, and
            // only values are URL-decoded.
            q.put(pair.split("=", 2)[0], pair.contains("=") ? URLDecoder.decode(pair.split("=", 2)[1], StandardCharsets.UTF_8) : "");
        }
        try {
            int width = Integer.parseInt(q.getOrDefault("w", "480"));
            BitMatrix bits = new MultiFormatWriter().encode(q.getOrDefault("bc", ""), format, width,
                    format == BarcodeFormat.QR_CODE || format == BarcodeFormat.AZTEC ? width : width / 3);
            // A one-bit image at the matrix's own size: set modules are drawn black and the rest
            // white.
            BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) image.setRGB(x, y, bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Raw(200, "image/png", null, png.toByteArray());
        } catch (WriterException | IllegalArgumentException | IOException e) {
            return new Raw(400, "text/plain", null, ("No barcode: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Gives the decoded part after the prefix, or null when the path does not start with the
     * prefix or ends right there. URLDecoder also turns "+" into a space: tail("/videos/a+b.mp4",
     * "/videos/") gives "a b.mp4".
     */
    private static String tail(String path, String prefix) {
        return path.startsWith(prefix) && path.length() > prefix.length() ? URLDecoder.decode(path.substring(prefix.length()), StandardCharsets.UTF_8) : null;
    }

    /** Checks the Authorization header the way GyftApiManager.authorization computes it. */
    private void authenticate(Call c) {
        String auth = c.header("Authorization"), date = c.header("X-Date");
        int colon = auth == null ? -1 : auth.lastIndexOf(':');
        Session session = colon < 0 || date == null || !auth.startsWith("Gyft ") ? null : sessions.get(auth.substring(5, colon));
        if (session != null) {
            // GET counts as bodiless: its content type and MD5 are signed as empty even if it sent
            // them. Other methods sign their Content-Type, empty when absent, and the body's hex
            // MD5, which is empty from 4096 bytes up, so a 5000-byte POST signs "" for the MD5.
            boolean hasBody = !"GET".equals(c.method);
            String type = hasBody && c.contentType != null ? c.contentType : "";
            String md5 = hasBody && c.body.length < 4096 ? md5Hex(c.body) : "";
            byte[] signature = auth.substring(colon + 1).getBytes(StandardCharsets.UTF_8);
            // The signed text, for example
            // "POST\napplication/json\n<md5>\n<X-Date>\n/api/me/logout", with X-Date taken as
            // sent.
            String text = c.method + "\n" + type + "\n" + md5 + "\n" + date + "\n" + c.path;
            // Compares the Base64 text as bytes with MessageDigest.isEqual; a match attaches the
            // session and its user to the call for the handlers.
            if (MessageDigest.isEqual(hmacSha1(session.key, text).getBytes(StandardCharsets.UTF_8), signature)) {
                c.session = session;
                c.user = users.get(session.userId);
                return;
            }
        }
        throw new ApiError(1, 1, "Please sign in again");
    }

    /**
     * The user's id is mixed into the hashed text, so one password hashes differently for two
     * users, and the id must be set before a password is hashed, as register does.
     */
    private static String hash(User u, String password) {
        return hex("SHA-256", (u.id + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns the MAC as Base64, not hex, keyed with the UTF-8 bytes of the key string; any
     * failure is wrapped in an IllegalStateException.
     */
    static String hmacSha1(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A Facebook id, if sent, decides alone; otherwise a Google id does; only without both are
     * email and password checked, and a user without a password never matches that way. The loop
     * does not stop at a match, so when several users match, the last registered one is signed in.
     * Any failure gives user error 46, with a message chosen by the kind of login.
     */
    private Object login(Call c) {
        JsonObject o = c.json();
        String facebookId = str(o, "facebook_id"), googleId = str(o, "google_id"), email = str(o, "email");
        User user = null;
        for (User u : users.values()) {
            if (facebookId != null ? facebookId.equals(u.facebookId) : googleId != null ? googleId.equals(u.googleId)
                    : email != null && hasContact(u.emails, email) && u.password != null
                    && u.password.equals(hash(u, text(o, "plain_text_password")))) {
                user = u;
            }
        }
        if (user == null) {
            throw userError(46, facebookId != null || googleId != null ? "No account uses this login yet" : "The email or password is not correct");
        }
        return signIn(user, c);
    }

    /**
     * Each sign-in opens a new session and leaves earlier ones valid. The id is 16 random bytes
     * (32 hex characters) and the key 24 bytes (48 characters); the client signs its later /api/me
     * calls with this key. The fraud id, if the body had one, is kept for fraudSessionId, and
     * wallet.claimGifts runs on every sign-in.
     */
    private Map<String, Object> signIn(User user, Call c) {
        Session session = new Session();
        session.fraudSessionId = str(c.json(), "dalsalio_session_id");
        session.id = randomHex(16);
        session.key = randomHex(24);
        session.userId = user.id;
        sessions.put(session.id, session);
        user.lastLogin = now();
        wallet.claimGifts(user);
        return map("id", user.id, "session", map("id", session.id, "authentication_key", session.key));
    }

    /**
     * A Facebook or Google id that already belongs to a user signs that user in instead of
     * registering. Otherwise every check runs and each failure is added to one error, status 2 and
     * code -1, thrown only when at least one form error was added, so the client gets all field
     * errors at once. Social sign-ups skip the password and name checks but still need a valid,
     * unused email.
     */
    private Object register(Call c) {
        JsonObject o = c.json();
        String facebookId = str(o, "facebook_id"), googleId = str(o, "google_id"), email = str(o, "email");
        String mobile = str(o, "mobile_number");
        for (User u : users.values()) {
            if ((facebookId != null && facebookId.equals(u.facebookId)) || (googleId != null && googleId.equals(u.googleId))) {
                return signIn(u, c);
            }
        }
        boolean social = facebookId != null || googleId != null;
        String password = text(o, "plain_text_password");
        ApiError invalid = new ApiError(2, -1, "Please check the details you entered");
        if (!validEmail(email)) addFormError(invalid, "email", "Please enter a valid email address");
        else if (userByContact(email, true) != null) addFormError(invalid, "email", "This email address is already registered");
        if (!social && (password == null || password.length() < 6)) addFormError(invalid, "password", "The password needs at least 6 characters");
        if (!social && str(o, "first_name") == null) addFormError(invalid, "firstname", "Please enter your first name");
        if (!social && str(o, "last_name") == null) addFormError(invalid, "lastname", "Please enter your last name");
        if (mobile != null && userByContact(mobile, false) != null) addFormError(invalid, "mobile_number", "This mobile number is already registered");
        if (invalid.formErrors != null) throw invalid;

        User u = new User();
        // The id is set first because hash mixes it into the stored password.
        u.id = newId();
        u.password = password == null ? null : hash(u, password);
        u.facebookId = facebookId;
        u.googleId = googleId;
        u.firstName = str(o, "first_name");
        u.lastName = str(o, "last_name");
        // Only a primitive gender and an array birthday, [year, month, day] on the wire, are kept;
        // other shapes leave the field null.
        u.gender = o.has("gender") && o.get("gender").isJsonPrimitive() ? o.get("gender").getAsInt() : null;
        u.birthday = o.has("birthday") && o.get("birthday").isJsonArray() ? o.get("birthday") : null;
        u.created = u.lastUpdated = now();
        u.cardsVersion = nextVersion();
        // The email becomes the primary contact, unconfirmed until the welcome link is opened.
        u.emails.add(new Contact(email));
        if (mobile != null) u.mobiles.add(new Contact(mobile));
        users.put(u.id, u);
        mail(email, "Welcome! Please confirm your email address: " + link(validation(u.emails, email)));
        return signIn(u, c);
    }

    /**
     * Answers the same empty success whether or not the address is known. The password changes
     * only when the mailed link is opened; the new one is 5 random bytes (10 hex characters),
     * shown on the link's page.
     */
    private Object resetPassword(Call c) {
        String email = str(c.json(), "email");
        User u = email == null ? null : userByContact(email, true);
        if (u != null) {
            mail(email, "To get a new password, open " + link(() -> {
                String password = randomHex(5);
                u.password = hash(u, password);
                return "Your new password is " + password;
            }));
        }
        return null;
    }

    private static Map<String, Object> profile(User u) {
        Map<String, Object> profile = contacts(u.emails, "email", "is_validated_email", "secondary_emails");
        profile.putAll(contacts(u.mobiles, "mobile_number", "is_validated_mobile_number", "secondary_mobile_numbers"));
        profile.putAll(map("first_name", u.firstName, "last_name", u.lastName, "gender", u.gender, "birthday", u.birthday,
                "facebook_id", u.facebookId, "google_id", u.googleId,
                "created_when", u.created, "last_updated", u.lastUpdated, "last_login_when", u.lastLogin));
        return profile;
    }

    /** EmailDetails or MobileNumberDetails: the primary one, and the others. */
    private static Map<String, Object> contacts(List<Contact> contacts, String key, String validatedKey, String secondaryKey) {
        List<Map<String, Object>> secondary = new ArrayList<>();
        for (Contact contact : contacts.subList(Math.min(1, contacts.size()), contacts.size())) {
            secondary.add(map(key, contact.value, validatedKey, contact.validated, "primary", false));
        }
        return map(key, contacts.isEmpty() ? null : contacts.get(0).value, validatedKey, !contacts.isEmpty() && contacts.get(0).validated, secondaryKey, secondary);
    }

    /**
     * Both contact lists are worked out before anything is set, so a form error from updated
     * leaves the whole profile unchanged. Validation mails go only to contacts not already held,
     * and are sent before the lists are replaced because that check compares against the old
     * lists. The validation actions keep the user's list objects, which are refilled in place, so
     * the links still find the new contacts.
     */
    private Object updateProfile(Call c) {
        JsonObject o = c.json();
        User u = c.user;
        List<Contact> emails = updated(u.emails, str(o, "added_email"), o.get("removed_emails"), str(o, "updated_primary_email"), true);
        List<Contact> mobiles = updated(u.mobiles, str(o, "added_mobile_number"), o.get("removed_mobile_numbers"), str(o, "updated_primary_mobile"), false);
        if (str(o, "first_name") != null) u.firstName = str(o, "first_name");
        if (str(o, "last_name") != null) u.lastName = str(o, "last_name");
        if (o.has("gender") && o.get("gender").isJsonPrimitive()) u.gender = o.get("gender").getAsInt();
        if (o.has("birthday") && o.get("birthday").isJsonArray()) u.birthday = o.get("birthday");
        for (Contact added : emails) {
            if (!hasContact(u.emails, added.value)) mail(added.value, "Please confirm this email address: " + link(validation(u.emails, added.value)));
        }
        for (Contact added : mobiles) {
            if (!hasContact(u.mobiles, added.value)) mail(added.value, "Please confirm this mobile number: " + link(validation(u.mobiles, added.value)));
        }
        u.emails.clear();
        u.emails.addAll(emails);
        u.mobiles.clear();
        u.mobiles.addAll(mobiles);
        u.lastUpdated = now();
        wallet.claimGifts(u);
        return profile(u);
    }

    /** The user's emails or mobile numbers after an update, primary first. Nothing changes on an error. */
    private List<Contact> updated(List<Contact> current, String added, JsonElement removed, String primary, boolean email) {
        String field = email ? "email" : "mobile_number";
        List<Contact> list = new ArrayList<>(current);
        if (added != null) {
            if (email && !validEmail(added)) throw formError("added_email", "Please enter a valid email address");
            if (userByContact(added, email) != null) throw formError(email ? "added_email" : "added_mobile_number", "This " + (email ? "email address" : "mobile number") + " is already in use");
            list.add(new Contact(added));
        }
        if (removed != null && removed.isJsonArray()) {
            for (JsonElement e : removed.getAsJsonArray()) {
                // Emails match ignoring case and mobile numbers by their digits only, so "+1 555
                // 0100" removes "15550100".
                list.removeIf(contact -> same(contact.value, e.getAsString(), email));
            }
        }
        if (primary != null) {
            // A primary that is not in the list after the removals is a form error on email or
            // mobile_number.
            Contact chosen = list.stream().filter(contact -> same(contact.value, primary, email)).findFirst()
                    .orElseThrow(() -> formError(field, "Please choose one of your own " + (email ? "email addresses" : "mobile numbers")));
            list.remove(chosen);
            list.add(0, chosen);
        }
        if (email && list.isEmpty()) throw formError(field, "An email address is needed");
        return list;
    }

    /**
     * Only a value already in the profile gets a link, and the contact stays unconfirmed until the
     * link is opened. The reply is the contact details in the same shape as in the profile.
     */
    private Object sendValidation(List<Contact> contacts, String value, boolean email) {
        if (value == null || !hasContact(contacts, value)) {
            throw userError(0, "This " + (email ? "email address" : "mobile number") + " is not in your profile");
        }
        mail(value, "Please confirm this " + (email ? "email address" : "mobile number") + ": " + link(validation(contacts, value)));
        return email ? contacts(contacts, "email", "is_validated_email", "secondary_emails")
                : contacts(contacts, "mobile_number", "is_validated_mobile_number", "secondary_mobile_numbers");
    }

    /**
     * Runs when the link is opened, against the list it was made for, so it sees later changes to
     * that list: if the value was removed meanwhile, the link reports itself invalid. It compares
     * the whole text ignoring case for both kinds, not the digits only as same does, and confirms
     * every entry that matches.
     */
    private Supplier<String> validation(List<Contact> contacts, String value) {
        return () -> {
            boolean found = false;
            for (Contact contact : contacts) {
                if (contact.value.equalsIgnoreCase(value)) found = contact.validated = true;
            }
            return found ? value + " is confirmed." : "This link is no longer valid.";
        };
    }

    /**
     * A Facebook id already on another user is refused; linking the caller's own id again
     * succeeds. After linking, wallet.claimGifts runs, as at sign-in.
     */
    private Object linkToFacebook(Call c) {
        String facebookId = str(c.json(), "facebook_id");
        if (facebookId == null) throw formError("facebook_id", "No Facebook account was given");
        for (User u : users.values()) {
            if (facebookId.equals(u.facebookId) && u != c.user) throw userError(0, "This Facebook account belongs to another user");
        }
        c.user.facebookId = facebookId;
        wallet.claimGifts(c.user);
        return map("updated", true);
    }

    /**
     * The same ownership rule as linkToFacebook, applied to the Google id.
     */
    private Object linkToGoogle(Call c) {
        String googleId = str(c.json(), "google_id");
        if (googleId == null) throw formError("google_id", "No Google account was given");
        for (User u : users.values()) {
            if (googleId.equals(u.googleId) && u != c.user) throw userError(0, "This Google account belongs to another user");
        }
        c.user.googleId = googleId;
        return map("updated", true);
    }

    /**
     * Each setting becomes a {name, value} object, in the map's iteration order.
     */
    private static List<Map<String, Object>> settings(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        u.settings.forEach((name, value) -> list.add(map("name", name, "value", value)));
        return list;
    }

    /**
     * A missing or JSON null value is stored as an empty string; an object value cannot be read as
     * a string and throws, which handle answers with status 3.
     */
    private Object updateSetting(Call c) {
        String name = str(c.json(), "name");
        if (name == null) throw formError("name", "The setting has no name");
        JsonElement value = c.json().get("value");
        c.user.settings.put(name, value == null || value.isJsonNull() ? "" : value.getAsString());
        return settings(c.user);
    }

    /** Adds cents (negative to take them) to the user's store credit, with its transaction. */
    void balanceTransaction(User u, String type, long cents, Order order, Map<String, Object> gift) {
        u.balance += cents;
        u.balanceTransactions.add(map("type", type, "amount", (int) cents, "gf_order_id", order == null ? null : String.valueOf(order.id),
                "created_when", now(), "gifted_card", gift));
    }

    /**
     * Gives the first user, in registration order, whose emails (or mobile numbers) hold the
     * value, or null.
     */
    User userByContact(String value, boolean email) {
        for (User u : users.values()) {
            if (hasContact(email ? u.emails : u.mobiles, value)) return u;
        }
        return null;
    }

    /**
     * The comparison follows the value, not the list: a value with "@" is compared as an email
     * ignoring case, and any other by its digits.
     */
    private static boolean hasContact(List<Contact> contacts, String value) {
        return contacts.stream().anyMatch(contact -> same(contact.value, value, value.contains("@")));
    }

    static boolean same(String a, String b, boolean email) {
        return email ? a.equalsIgnoreCase(b) : a.replaceAll("[^0-9]", "").equals(b.replaceAll("[^0-9]", ""));
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Mail and SMS stand-in: the message is printed. */
    void mail(String to, String text) {
        System.out.println("[message to " + to + "] " + text);
    }

    /**
     * Stores the action under a new 16-byte token and returns the http link through which route
     * runs it once.
     */
    private String link(Supplier<String> action) {
        String token = randomHex(16);
        links.put(token, action);
        return baseUrl + "/link/" + token;
    }

    /**
     * Synchronized on the server, the lock that handle already holds, so calls from Wallet and
     * Shop inside a request re-enter it freely.
     */
    synchronized String nextVersion() {
        return String.valueOf(++sequence);
    }

    synchronized int next() {
        return ++sequence;
    }

    /**
     * Two lowercase hex characters per byte, so randomHex(16) is 32 characters long.
     */
    static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
