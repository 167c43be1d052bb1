/*
 * Part of ApiServer, the stand-in for the app's own backend API (see ApiServer.java): the records
 * it keeps in memory and the helpers that its handlers share. Field names of the classes that go
 * out as JSON are the wire keys that the client reads (ajax/response/*, models/*).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Model {
    static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

    // Card.Status, Card.Source and SentGift.Status ordinals, as the client's EnumTypeAdapter reads them.
    static final int ACTIVE = 0, GIFTED = 1, DEPLETED = 3, ARCHIVED = 4, DELETED = 5;
    static final int MANUAL = 0, FROM_FRIEND = 1, PURCHASED = 2, COUPON_CODE = 5;
    static final int GIFT_PENDING = 0, GIFT_SENT = 1, GIFT_RECEIVED = 3, GIFT_OPENED = 4, GIFT_REFUNDED = 8;
    // CommonModels.CardStatus, used for orders.
    static final String[] ORDER_STATES = {"Started", "Payment in progress", "Paid", "Error", "Abandoned", "Refunded"};
    static final int START = 0, PAYING = 1, PAID = 2, ABANDONED = 4, REFUNDED = 5;

    /** An application error. It goes back as HTTP 200 with the envelope's status and errorCode. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;
        List<Map<String, Object>> formErrors;
        final Map<String, Object> extra = new LinkedHashMap<>();

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static ApiError userError(int code, String message) {
        return new ApiError(2, code, message);
    }

    static ApiError formError(String field, String message) {
        ApiError error = new ApiError(2, -1, message);
        addFormError(error, field, message);
        return error;
    }

    static void addFormError(ApiError error, String field, String message) {
        if (error.formErrors == null) error.formErrors = new ArrayList<>();
        error.formErrors.add(map("formField", field, "errorKey", "error." + field, "defaultErrorMessage", message));
    }

    static class User {
        String id, password, facebookId, googleId, firstName, lastName, created, lastUpdated, lastLogin;
        Integer gender;
        JsonElement birthday;
        // The first entry of each list is the primary one.
        final List<Contact> emails = new ArrayList<>(), mobiles = new ArrayList<>();
        long balance, points; // balance in cents
        final List<Map<String, Object>> balanceTransactions = new ArrayList<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<String, Card> cards = new LinkedHashMap<>();
        String cardsVersion;
        final Map<String, JsonObject> customMerchants = new LinkedHashMap<>();
        final Map<String, String> storedCards = new LinkedHashMap<>(); // id -> masked number
        final Set<String> usedCodes = new HashSet<>();

        String email() {
            return emails.isEmpty() ? null : emails.get(0).value;
        }

        String name() {
            String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            return name.isEmpty() ? email() : name;
        }
    }

    static class Contact {
        String value;
        boolean validated;

        Contact(String value) {
            this.value = value;
        }
    }

    static class Session {
        String id, key, userId, deviceToken, fraudSessionId;
    }

    /** A wallet card, in the keys of models/sync/UserCard (and models/orm/Card for cards/add). */
    static class Card {
        String id, gf_merchant_id, barcode, pin, version, cover_image_id, back_image_id, notes;
        String additional1, additional2, additional3, additional4, additional5, additional6, additional7;
        String message_from, message_to, message_body, from_facebook_id, video_message_id, created_when;
        int status, source;
        BigDecimal opening_balance, current_balance;
        boolean does_expire, is_magnetic, has_reciprocated, has_thanked, gifting_allowed, must_fetch_barcode;
        boolean has_opened, online_only_transactions;
        JsonElement expiry_date;
        List<Txn> transactions = new ArrayList<>();
    }

    /** A card transaction, models/sync/Transaction. Amounts are negative for spending. */
    static class Txn {
        String id, gf_user_card_id;
        BigDecimal amount;
        Double latitude, longtitude;
        JsonElement created_when;
    }

    /** A card number that a merchant issued, with the value the merchant holds for it. */
    static class Issued {
        final String pin;
        BigDecimal balance;

        Issued(String pin, BigDecimal balance) {
            this.pin = pin;
            this.balance = balance;
        }
    }

    static class Order {
        int id, status, reward;
        String userId, method, created, paypalId, vc;
        JsonObject shopCard, merchant, promo, send;
        boolean gift;
        BigDecimal paid, promoDiscount = BigDecimal.ZERO, balanceUsed = BigDecimal.ZERO, pointsUsed = BigDecimal.ZERO;
        Gift sentGift;
        Map<String, Object> result; // the PurchaseCardDetails once paid
    }

    /** A card on its way to someone else: the sender's SentGift and the recipient's card. */
    static class Gift {
        String senderId, recipientId, toEmail, toMobile, toFacebook, messageTo;
        String sentWhen, receivedWhen;
        LocalDate deliveryDate;
        int status;
        Card card;
        Order order;
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(DATE_TIME);
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String md5Hex(byte[] bytes) {
        return hex("MD5", bytes);
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The primitive value of the key, or null when it is absent, null, an object or an array. */
    private static JsonElement value(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e : null;
    }

    /** The string as sent, untrimmed (passwords). */
    static String text(JsonObject o, String key) {
        return value(o, key) == null ? null : value(o, key).getAsString();
    }

    /** The trimmed string, or null when it is empty. */
    static String str(JsonObject o, String key) {
        String text = text(o, key);
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    static BigDecimal dec(JsonObject o, String key) {
        return value(o, key) == null ? null : value(o, key).getAsBigDecimal();
    }

    static int num(JsonObject o, String key) {
        return value(o, key) == null ? 0 : value(o, key).getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        return value(o, key) != null && value(o, key).getAsBoolean();
    }

    /** A [year, month, day] array, as GyftLocalDateTypeAdapter writes it, or null. */
    static LocalDate localDate(JsonElement e) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() != 3) return null;
        return LocalDate.of(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt(), e.getAsJsonArray().get(2).getAsInt());
    }

    static long cents(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    static BigDecimal dollars(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }
}
