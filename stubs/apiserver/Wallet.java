/*
 * Part of ApiServer, the stand-in for the app's own backend API (see ApiServer.java): wallet cards
 * (upload, balance checks, card sync and versions, custom merchants, open, reveal, thank-you, claim
 * codes) and gifts (send, delivery, resend, sent gifts, video messages).
 */
package apiserver;

import static apiserver.Model.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class Wallet {
    private static final String[] CARD_FIELDS = {"barcode", "pin", "additional1", "additional2", "additional3",
            "additional4", "additional5", "additional6", "additional7"};
    private static final String[] DETAILS = {"opening_balance", "does_expire", "expiry_date", "is_magnetic",
            "cover_image_id", "back_image_id", "notes"};
    private static final String[] REVEALED = {"does_expire", "version", "online_only_transactions", "barcode", "pin",
            "additional1", "additional2", "additional3", "additional4", "additional5", "additional6", "additional7", "expiry_date", "barcode_url"};

    private final ApiServer api;

    Wallet(ApiServer api) {
        this.api = api;
    }

    /** Gives the card a new version, and with it the user's whole card set. */
    void touch(User u, Card card) {
        card.version = api.nextVersion();
        u.cardsVersion = card.version;
    }

    private static Card card(User u, String id) {
        Card card = id == null ? null : u.cards.get(id);
        if (card == null) throw userError(821, "This card could not be found");
        return card;
    }

    /**
     * The card as the client reads it. The number and PIN stay hidden until the card is revealed; a shown
     * number comes with the URL of its barcode image in the merchant's format (Merchant.BarcodeType).
     */
    JsonObject cardJson(Card card) {
        JsonObject o = GSON.toJsonTree(card).getAsJsonObject();
        JsonObject merchant = api.merchants.get(card.gf_merchant_id.toUpperCase());
        int format = merchant == null ? 0 : num(merchant, "barcode_format");
        if (card.must_fetch_barcode) {
            o.remove("barcode");
            o.remove("pin");
        } else if (card.barcode != null && format < ApiServer.BARCODES.size()) {
            o.addProperty("barcode_url", api.baseUrl() + "/barcodes/" + ApiServer.BARCODES.get(format) + "?bc="
                    + URLEncoder.encode(card.barcode, StandardCharsets.UTF_8) + "&w=" + (format < 2 ? 480 : 600));
        }
        return o;
    }

    JsonObject merchant(String id, User u) {
        return id == null ? null : api.merchants.containsKey(id.toUpperCase()) ? api.merchants.get(id.toUpperCase()) : u.customMerchants.get(id);
    }

    private static void copy(JsonObject from, Card to, String... keys) {
        for (String key : keys) {
            JsonElement e = from == null ? null : from.get(key);
            if (e == null || e.isJsonNull()) continue;
            try {
                Field field = Card.class.getDeclaredField(key);
                field.set(to, GSON.fromJson(e, field.getGenericType()));
            } catch (ReflectiveOperationException x) {
                throw new IllegalStateException(x);
            }
        }
    }

    private Card newCard(String merchantId, BigDecimal value, int source) {
        Card card = new Card();
        card.id = newId();
        card.gf_merchant_id = merchantId;
        card.opening_balance = card.current_balance = value;
        card.source = source;
        card.gifting_allowed = true;
        card.has_opened = source != FROM_FRIEND;
        card.created_when = now();
        return card;
    }

    /** A new card number from the merchant, for a shop card that was bought or claimed. */
    Card issueCard(JsonObject shopCard, int source) {
        JsonObject merchant = api.merchants.get(str(shopCard, "gf_merchant_id").toUpperCase());
        Card card = newCard(str(merchant, "id"), dec(shopCard, "opening_balance"), source);
        JsonObject template = api.templates.get(String.valueOf(str(shopCard, "gf_merchant_card_template_id")).toUpperCase());
        card.cover_image_id = str(template, "cover_image_id");
        card.barcode = String.valueOf(6000_0000_0000_0000L + (long) (Math.random() * 1e15));
        card.pin = bool(merchant, "balance_checking_pin_required") ? String.valueOf(1000 + (int) (Math.random() * 9000)) : null;
        card.must_fetch_barcode = true;
        card.online_only_transactions = bool(merchant, "balance_checking_required");
        api.issue(card.gf_merchant_id, card.barcode, card.pin, card.opening_balance);
        return card;
    }

    private Issued issuedFor(Card card) {
        return card.barcode == null ? null : api.issued.get(card.gf_merchant_id + "|" + card.barcode.replace(" ", ""));
    }

    /** The merchant's own balance check: the number must be one the merchant issued, with its PIN. */
    private Issued check(JsonObject merchant, String barcode, String pin) {
        if (barcode == null) throw userError(76, "Please enter the card number");
        Issued issued = api.issued.get(str(merchant, "id") + "|" + barcode.replace(" ", ""));
        if (issued == null) throw userError(79, "This card could not be found");
        if (issued.pin != null && pin == null) throw userError(78, "This card's PIN is needed");
        if (issued.pin != null && !issued.pin.equals(pin)) throw userError(77, "The PIN is not correct");
        return issued;
    }

    private static ApiError invalidMerchant(String id) {
        ApiError error = new ApiError(1, 304, "Unknown merchant " + id);
        error.extra.put("gf_merchant_id", id);
        return error;
    }

    Object add(User u, JsonObject o) {
        JsonObject merchant = merchant(str(o, "gf_merchant_id"), u);
        if (merchant == null) throw invalidMerchant(str(o, "gf_merchant_id"));
        BigDecimal value = dec(o, "current_balance") != null ? dec(o, "current_balance") : dec(o, "opening_balance");
        if (value == null || value.signum() < 0) throw formError("current_balance", "Please enter the card's value");
        Card card = newCard(str(merchant, "id"), value, MANUAL);
        copy(o, card, CARD_FIELDS);
        copy(o, card, DETAILS);
        card.does_expire = card.expiry_date != null;
        if (bool(merchant, "balance_checking_required")) {
            card.current_balance = check(merchant, card.barcode, card.pin).balance;
            card.online_only_transactions = true;
        }
        u.cards.put(card.id, card);
        touch(u, card);
        JsonObject result = cardJson(card);
        result.addProperty("created", card.created_when);
        result.addProperty("syncStatus", 64);
        return result;
    }

    Object checkNewCard(User u, JsonObject o) {
        JsonObject merchant = merchant(str(o, "gf_merchant_id"), u);
        if (merchant == null) throw userError(79, "This card could not be found");
        if (!bool(merchant, "balance_checking_required")) return map("is_supported", false);
        return map("is_supported", true, "balance", check(merchant, str(o, "barcode"), str(o, "pin")).balance);
    }

    Object checkBalance(User u, JsonObject o) {
        Card card = u.cards.get(String.valueOf(str(o, "card_id")));
        if (card == null) throw new ApiError(1, -1, "This card could not be found");
        JsonObject merchant = merchant(card.gf_merchant_id, u);
        if (merchant == null || !bool(merchant, "balance_checking_required")) return map("is_supported", false);
        BigDecimal balance = check(merchant, card.barcode, card.pin).balance;
        BigDecimal change = balance.subtract(card.current_balance);
        if (change.signum() != 0) {
            card.transactions.add(txn(GSON.toJsonTree(map("amount", change, "latitude", dec(o, "latitude"),
                    "longtitude", dec(o, "longtitude"), "created_when", now())).getAsJsonObject(), card));
            card.current_balance = balance;
            touch(u, card);
        }
        return map("is_supported", true, "balance", card.current_balance, "version", card.version);
    }

    Object checkCardsVersion(ApiServer.Call c) {
        if (!c.user.cardsVersion.equals(c.header("cards_version"))) throw userError(0, "The cards have changed");
        return null;
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        for (JsonElement item : e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            if (item.isJsonObject()) list.add(item.getAsJsonObject());
        }
        return list;
    }

    /** Applies a logged transaction (sign 1) or takes it back (sign -1), also on the merchant's record. */
    private void apply(Card card, Txn txn, int sign) {
        BigDecimal amount = txn.amount == null ? BigDecimal.ZERO : txn.amount.multiply(BigDecimal.valueOf(sign));
        card.current_balance = card.current_balance.add(amount);
        Issued issued = issuedFor(card);
        if (issued != null) issued.balance = issued.balance.add(amount);
    }

    private static Txn txn(JsonObject o, Card card) {
        Txn txn = GSON.fromJson(o, Txn.class);
        txn.gf_user_card_id = card.id;
        if (txn.id == null) txn.id = newId();
        return txn;
    }

    Object synchronise(ApiServer.Call c) {
        User u = c.user;
        JsonObject o = c.json();
        List<JsonObject> added = objects(o, "added_cards");
        for (JsonObject a : added) {
            if (merchant(str(a, "gf_merchant_id"), u) == null) throw invalidMerchant(str(a, "gf_merchant_id"));
        }
        List<String> unknown = new ArrayList<>();
        for (JsonObject a : added) {
            String id = str(a, "id");
            if (id == null) continue;
            Card card = u.cards.get(id);
            if (card == null) {
                card = newCard(str(merchant(str(a, "gf_merchant_id"), u), "id"), null, MANUAL);
                card.id = id;
                u.cards.put(id, card);
            }
            copy(a, card, CARD_FIELDS);
            copy(a, card, DETAILS);
            card.current_balance = dec(a, "current_balance") != null ? dec(a, "current_balance") : card.opening_balance;
            if (card.opening_balance == null) card.opening_balance = card.current_balance;
            if (card.current_balance == null) card.opening_balance = card.current_balance = BigDecimal.ZERO;
            card.transactions.clear();
            for (JsonObject t : objects(a, "transactions")) card.transactions.add(txn(t, card));
            touch(u, card);
        }
        for (JsonObject up : objects(o, "updated_cards")) {
            Card card = u.cards.get(String.valueOf(str(up, "id")));
            if (card == null) {
                unknown.add(str(up, "id"));
                continue;
            }
            JsonObject details = up.has("updated_details") && up.get("updated_details").isJsonObject() ? up.getAsJsonObject("updated_details") : null;
            BigDecimal opening = dec(details, "opening_balance");
            if (opening != null) card.current_balance = card.current_balance.add(opening.subtract(card.opening_balance));
            copy(details, card, DETAILS);
            copy(up.has("updated_card_fields") && up.get("updated_card_fields").isJsonObject() ? up.getAsJsonObject("updated_card_fields") : null, card, CARD_FIELDS);
            for (JsonObject t : objects(up, "added_transactions")) {
                Txn txn = txn(t, card);
                if (card.transactions.stream().noneMatch(known -> known.id.equals(txn.id))) {
                    card.transactions.add(txn);
                    apply(card, txn, 1);
                }
            }
            JsonElement deleted = up.get("deleted_transaction_ids");
            for (JsonElement id : deleted != null && deleted.isJsonArray() ? deleted.getAsJsonArray() : new JsonArray()) {
                for (Txn txn : new ArrayList<>(card.transactions)) {
                    if (txn.id.equals(id.getAsString()) && card.transactions.remove(txn)) apply(card, txn, -1);
                }
            }
            if (bool(up, "opened")) card.has_opened = true;
            if (up.has("archived") && up.get("archived").isJsonPrimitive()) {
                card.status = bool(up, "archived") ? ARCHIVED : card.status == ARCHIVED ? ACTIVE : card.status;
            }
            touch(u, card);
        }
        for (JsonObject state : objects(o, "last_synch_state")) {
            if (str(state, "id") != null && !u.cards.containsKey(str(state, "id"))) unknown.add(str(state, "id"));
        }
        Map<String, Object> details = map("cards_version", u.cardsVersion, "unknown_card_ids", unknown,
                "custom_merchants", new ArrayList<>(u.customMerchants.values()));
        if (!u.cardsVersion.equals(c.header("cards_version"))) {
            List<JsonObject> cards = new ArrayList<>();
            for (Card card : u.cards.values()) cards.add(cardJson(card));
            details.put("updated_cards", cards);
        }
        return details;
    }

    Object addCustomMerchant(User u, JsonObject o) {
        JsonObject merchant = o.deepCopy();
        String name = str(merchant, "name");
        if (name == null) throw formError("name", "Please enter the merchant's name");
        String id = str(merchant, "id");
        if (id == null || merchant(id, u) != null) id = newId();
        merchant.addProperty("id", id);
        merchant.addProperty("custom", true);
        merchant.addProperty("verified", false);
        merchant.addProperty("syncStatus", "Synced");
        u.customMerchants.put(id, merchant);
        return merchant;
    }

    /** Opens a card. A store credit card moves its value into the user's balance. */
    Object open(User u, String id) {
        Card card = card(u, id);
        if (!card.has_opened) {
            card.has_opened = true;
            Gift gift = giftOf(card);
            if (card.gf_merchant_id.equals(api.balanceMerchantId) && card.status == ACTIVE) {
                api.balanceTransaction(u, "PURCHASE_RECEIVE", cents(card.current_balance), gift == null ? null : gift.order,
                        gift == null ? null : map("sent_when", gift.sentWhen, "received_when", gift.receivedWhen, "message_from",
                                card.message_from, "message_to", card.message_to, "message_body", card.message_body,
                                "video_message_id", card.video_message_id));
                card.current_balance = BigDecimal.ZERO;
                card.status = DEPLETED;
            }
            if (gift != null) gift.status = GIFT_OPENED;
            touch(u, card);
        }
        return null;
    }

    Object reveal(User u, String id) {
        Card card = card(u, id);
        if (card.status != ACTIVE || card.barcode == null) throw userError(822, "This card's number can't be shown");
        card.must_fetch_barcode = false;
        touch(u, card);
        JsonObject all = cardJson(card), revealed = new JsonObject();
        for (String key : REVEALED) {
            if (all.has(key)) revealed.add(key, all.get(key));
        }
        return revealed;
    }

    Object thankYou(User u, JsonObject o) {
        Card card = card(u, str(o, "thanked_gf_card_id"));
        Gift gift = giftOf(card);
        if (gift == null) throw userError(0, "Only a gift from someone can be thanked");
        card.has_thanked = true;
        touch(u, card);
        api.mail(api.users.get(gift.senderId).email(), (str(o, "message_from") == null ? u.name() : str(o, "message_from"))
                + " says thank you: " + str(o, "message_body"));
        return map("version", card.version, "id", card.id);
    }

    Object redeem(User u, JsonObject o) {
        String code = str(o, "redemption_code");
        JsonObject claim = code == null ? null : api.claimCodes.get(code.toUpperCase());
        if (claim == null) throw userError(0, "This code is not valid");
        if (!u.usedCodes.add("claim:" + code.toUpperCase())) throw userError(0, "This code has already been claimed");
        u.points += num(claim, "points");
        if (dec(claim, "balance") != null) api.balanceTransaction(u, "REWARD", cents(dec(claim, "balance")), null, null);
        if (str(claim, "shop_card_id") != null) {
            Card card = issueCard(api.shopCards.get(str(claim, "shop_card_id")), COUPON_CODE);
            u.cards.put(card.id, card);
            touch(u, card);
        }
        return map("message", str(claim, "message"));
    }

    private Gift giftOf(Card card) {
        for (Gift gift : api.gifts) {
            if (gift.card == card) return gift;
        }
        return null;
    }

    /** Starts a gift of the card to the recipient named in a SendCardRequest. It is delivered by deliver(). */
    Gift newGift(User sender, JsonObject send, Card card) {
        Gift gift = new Gift();
        gift.senderId = sender.id;
        recipient(sender, gift, send);
        gift.messageTo = str(send, "message_to");
        gift.deliveryDate = localDate(send.get("delivery_date"));
        gift.card = card;
        card.message_from = str(send, "message_from") == null ? sender.name() : str(send, "message_from");
        card.message_to = gift.messageTo;
        card.message_body = str(send, "message_body");
        card.video_message_id = str(send, "video_message_id");
        card.from_facebook_id = sender.facebookId;
        Card reciprocated = sender.cards.get(String.valueOf(str(send, "reciprocated_gf_card_id")));
        if (reciprocated != null) {
            reciprocated.has_reciprocated = true;
            touch(sender, reciprocated);
        }
        api.gifts.add(gift);
        return gift;
    }

    /** The recipient named in the request. A gift sent back for a received card, with no address, goes to that card's giver. */
    void recipient(User sender, Gift gift, JsonObject send) {
        gift.toEmail = str(send, "to_email");
        gift.toMobile = str(send, "to_mobile_number");
        gift.toFacebook = str(send, "to_facebook_id");
        Card reciprocated = sender.cards.get(String.valueOf(str(send, "reciprocated_gf_card_id")));
        Gift given = reciprocated == null ? null : giftOf(reciprocated);
        if (given != null && gift.toEmail == null && gift.toMobile == null && gift.toFacebook == null) gift.toEmail = api.users.get(given.senderId).email();
        if (gift.toEmail == null && gift.toMobile == null && gift.toFacebook == null) throw formError("to_email", "Please choose who gets the gift");
        if (gift.toEmail != null && !ApiServer.validEmail(gift.toEmail)) throw formError("to_email", "Please enter a valid email address");
    }

    /** Puts the card into the recipient's wallet, or tells them about it until they sign up. */
    void deliver(Gift gift) {
        if (gift.deliveryDate != null && gift.deliveryDate.isAfter(LocalDate.now())) {
            gift.status = GIFT_PENDING;
            return;
        }
        gift.sentWhen = now();
        User to = recipientOf(gift);
        if (to != null) {
            receive(gift, to);
            return;
        }
        gift.status = GIFT_SENT;
        api.mail(gift.toEmail != null ? gift.toEmail : gift.toMobile != null ? gift.toMobile : "facebook user " + gift.toFacebook,
                api.users.get(gift.senderId).name() + " sent you a gift card. Sign up with this address to get it.");
    }

    private User recipientOf(Gift gift) {
        for (User u : api.users.values()) {
            if ((gift.toFacebook != null && gift.toFacebook.equals(u.facebookId))
                    || (gift.toEmail != null && u.emails.stream().anyMatch(e -> ApiServer.same(e.value, gift.toEmail, true)))
                    || (gift.toMobile != null && u.mobiles.stream().anyMatch(m -> ApiServer.same(m.value, gift.toMobile, false)))) {
                return u;
            }
        }
        return null;
    }

    private void receive(Gift gift, User to) {
        gift.recipientId = to.id;
        gift.status = GIFT_RECEIVED;
        gift.receivedWhen = now();
        to.cards.put(gift.card.id, gift.card);
        touch(to, gift.card);
    }

    /** Gifts sent to one of the user's addresses before the user had it. */
    void claimGifts(User u) {
        for (Gift gift : api.gifts) {
            if (gift.status == GIFT_SENT && gift.recipientId == null && recipientOf(gift) == u) receive(gift, u);
        }
    }

    /** Gifts whose delivery date has come. */
    void deliverDue() {
        for (Gift gift : api.gifts) {
            if (gift.status == GIFT_PENDING && (gift.deliveryDate == null || !gift.deliveryDate.isAfter(LocalDate.now()))) deliver(gift);
        }
    }

    Object sendGift(User u, JsonObject o) {
        Card card = card(u, str(o, "from_gf_user_card_id"));
        if (card.status != ACTIVE || !card.gifting_allowed || u.customMerchants.containsKey(card.gf_merchant_id)) {
            throw userError(822, "This card can't be sent");
        }
        Card present = newCard(card.gf_merchant_id, card.current_balance, FROM_FRIEND);
        copy(GSON.toJsonTree(card).getAsJsonObject(), present, "barcode", "pin", "additional1", "additional2", "additional3", "additional4",
                "additional5", "additional6", "additional7", "does_expire", "expiry_date", "cover_image_id", "online_only_transactions");
        present.must_fetch_barcode = present.barcode != null;
        Gift gift = newGift(u, o, present);
        card.status = GIFTED;
        card.message_from = present.message_from;
        card.message_to = present.message_to;
        card.message_body = present.message_body;
        touch(u, card);
        deliver(gift);
        return map("version", card.version, "id", card.id);
    }

    private Gift sentGift(User u, String id) {
        for (Gift gift : api.gifts) {
            if (gift.senderId.equals(u.id) && gift.card.id.equals(id)) return gift;
        }
        throw userError(821, "This gift could not be found");
    }

    Object resend(User u, JsonObject o) {
        Gift gift = sentGift(u, str(o, "id"));
        if (gift.status != GIFT_PENDING && gift.status != GIFT_SENT) throw userError(0, "This gift has already been received");
        recipient(u, gift, o);
        gift.deliveryDate = bool(o, "resend_immediately") ? null : localDate(o.get("delivery_date"));
        deliver(gift);
        return null;
    }

    List<Map<String, Object>> sentGifts(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Gift gift : api.gifts) {
            if (!gift.senderId.equals(u.id)) continue;
            Card card = gift.card;
            list.add(map("id", card.id, "gf_merchant_id", card.gf_merchant_id, "opening_balance", card.opening_balance,
                    "message_to", gift.messageTo, "to_email", gift.toEmail, "to_mobile_number", gift.toMobile,
                    "to_facebook_id", gift.toFacebook, "status", gift.status, "sent_when", gift.sentWhen, "received_when", gift.receivedWhen,
                    "delivery_date_time", gift.status == GIFT_PENDING && gift.deliveryDate != null ? gift.deliveryDate + "T00:00:00.000Z" : null,
                    "gf_order_id", gift.order == null ? null : gift.order.id, "is_purchased_card", gift.order != null));
        }
        return list;
    }

    /** Keeps the "video_file" part of the multipart upload; it is served at /videos/{id}.mp4. */
    Object uploadVideo(ApiServer.Call c, String id) {
        int at = c.contentType == null ? -1 : c.contentType.indexOf("boundary=");
        byte[] video = null;
        if (at >= 0) {
            String boundary = "--" + c.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
            for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end > 0 && part.substring(0, end).contains("name=\"video_file\"") && part.endsWith("\r\n")) {
                    video = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        if (video == null) throw formError("video_file", "No video was sent");
        api.videos.put(id, video);
        return map("id", id, "length", video.length, "md5_checksum", md5Hex(video));
    }
}
