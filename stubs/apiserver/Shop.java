/*
 * Part of ApiServer, the stand-in for the app's own backend API (see ApiServer.java): checkout
 * totals with promo codes, store credit (BL, in cents) and points (PT, one point is worth one cent),
 * purchases through the Billing stand-in, PayPal and bitcoin pages, cancel and order history.
 */
package apiserver;

import static apiserver.Model.*;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shop {
    /** Points earned for each whole dollar paid with money. */
    static final int POINTS_PER_DOLLAR = 10;
    /** The keys of CheckoutDetails.summary, one per way to pay (Constants.PaymentMethod.getCheckoutDetailsKey()). */
    private static final String[] SUMMARY_KEYS = {"credit_card", "paypal", "bitcoin"};
    /** PurchaseResponseOrderSummary.PaymentMethod, in ordinal order, with its display names. */
    private static final List<String> METHODS = Arrays.asList("CREDIT_CARD", "RESELLER_VIRTUAL_CURRENCY", "BITCOIN",
            "REWARDED", "VIRTUAL_CURRENCY", "PAYPAL", "GOOGLE_INSTANT_BUY");
    private static final String[] METHOD_NAMES = {"Credit Card Payment", "Reseller", "Bitcoin Payment", "Rewarded",
            "Payment", "PayPal Payment", "Google Wallet Payment"};

    private final ApiServer api;

    Shop(ApiServer api) {
        this.api = api;
    }

    Object checkout(User u, JsonObject o) {
        JsonObject shopCard = api.shopCards.get(String.valueOf(num(o, "gf_shop_card_id")));
        if (shopCard == null) throw formError("gf_shop_card_id", "Please choose a card value");
        Order order = new Order();
        order.shopCard = shopCard;
        order.merchant = api.merchants.get(str(shopCard, "gf_merchant_id").toUpperCase());
        order.gift = bool(o, "is_gyfted_card");
        order.send = o;
        if (order.gift) api.wallet.recipient(u, new Gift(), o);
        return add(u, order);
    }

    private Map<String, Object> add(User u, Order order) {
        order.id = api.next();
        order.userId = u.id;
        order.created = now();
        api.orders.put(order.id, order);
        return details(u, order);
    }

    /** CheckoutDetails: what the order costs with and without each currency, and the points each way of paying earns. */
    private Map<String, Object> details(User u, Order order) {
        Map<String, Object> summary = new LinkedHashMap<>();
        for (String key : SUMMARY_KEYS) {
            boolean disabled = key.equals("bitcoin") && bool(order.merchant, "bitcoin_payment_disabled");
            summary.put(key, map("hidden", false, "disabled", disabled,
                    "disabled_message", disabled ? "This merchant does not take bitcoin" : null,
                    "with_points_redemption", rewards(order, owed(u, order, "PT")),
                    "with_balance_redemption", rewards(order, owed(u, order, "BL")),
                    "without_points_redemption", rewards(order, owed(u, order, null))));
        }
        List<Map<String, Object>> storedCards = new ArrayList<>();
        u.storedCards.forEach((id, masked) -> storedCards.add(map("id", id, "masked_number", masked)));
        return map("order_id", order.id, "total_price", dec(order.shopCard, "price"), "stored_cards", storedCards,
                "vc_summary", map("BL", currency(u, order, "BL"), "PT", currency(u, order, "PT")),
                "promo_info", order.promo == null ? null : map("description", str(order.promo, "description"),
                        "discount", order.promoDiscount, "points_percentage", dec(order.promo, "points_percentage"),
                        "points_amount", order.promo.has("points_amount") ? num(order.promo, "points_amount") : null),
                "summary", summary);
    }

    private Map<String, Object> currency(User u, Order order, String code) {
        long held = code.equals("BL") ? u.balance : u.points, spend = spend(u, order, code);
        return map("total_discounted_price", owed(u, order, code), "total_redemption_discount", dollars(spend), "spend", spend, "remaining", held - spend);
    }

    /** The cents of store credit, or the points, that the order takes from the user. Store credit can't buy store credit. */
    private long spend(User u, Order order, String code) {
        if ("BL".equals(code) && !str(order.shopCard, "gf_merchant_id").equals(api.balanceMerchantId)) {
            return Math.min(u.balance, cents(afterPromo(order)));
        }
        return "PT".equals(code) ? Math.min(u.points, cents(afterPromo(order))) : 0;
    }

    private static BigDecimal afterPromo(Order order) {
        return dec(order.shopCard, "price").subtract(order.promoDiscount).max(BigDecimal.ZERO);
    }

    private BigDecimal owed(User u, Order order, String code) {
        return afterPromo(order).subtract(dollars(spend(u, order, code)));
    }

    private static long reward(Order order, BigDecimal paid) {
        return paid.longValue() * POINTS_PER_DOLLAR + promoPoints(order);
    }

    private static long promoPoints(Order order) {
        if (order.promo == null) return 0;
        BigDecimal percentage = dec(order.promo, "points_percentage");
        return num(order.promo, "points_amount") + (percentage == null ? 0 : cents(dec(order.shopCard, "price").multiply(percentage).movePointLeft(2)));
    }

    private static Map<String, Object> rewards(Order order, BigDecimal paid) {
        List<Map<String, Object>> rewards = new ArrayList<>();
        rewards.add(map("amount", paid.longValue() * POINTS_PER_DOLLAR, "description", "Points for your purchase"));
        if (promoPoints(order) > 0) rewards.add(map("amount", promoPoints(order), "description", str(order.promo, "description")));
        return map("rewards", rewards);
    }

    /** The user's order, while it can still be paid. */
    private Order openOrder(User u, int id) {
        Order order = api.orders.get(id);
        if (order == null || !order.userId.equals(u.id)) throw userError(500, "This order could not be found");
        if (order.status == PAID) {
            ApiError error = userError(501, "This order is already paid");
            error.extra.put("details", order.result);
            throw error;
        }
        if (order.status == REFUNDED) throw userError(503, "This order was refunded");
        if (order.status == ABANDONED) throw userError(500, "This order was cancelled");
        return order;
    }

    Object linkPromo(User u, JsonObject o, boolean link) {
        Order order = openOrder(u, num(o, "gf_order_id"));
        if (!link) {
            order.promo = null;
            order.promoDiscount = BigDecimal.ZERO;
            return details(u, order);
        }
        String code = str(o, "promo_redemption_code");
        JsonObject promo = code == null ? null : api.promoCodes.get(code.toUpperCase());
        if (promo == null) throw userError(0, "This promo code is not valid");
        if (u.usedCodes.contains("promo:" + code.toUpperCase())) throw userError(0, "You have already used this promo code");
        if (str(promo, "gf_merchant_id") != null && !str(promo, "gf_merchant_id").equals(str(order.shopCard, "gf_merchant_id"))) {
            throw userError(0, "This promo code is not for " + str(order.merchant, "name"));
        }
        order.promo = promo;
        order.promoDiscount = dec(promo, "discount") == null ? BigDecimal.ZERO : dec(promo, "discount").min(dec(order.shopCard, "price"));
        return details(u, order);
    }

    Object cloneOrder(User u, String id) {
        Order old = api.orders.get(Integer.valueOf(id));
        if (old == null || !old.userId.equals(u.id)) throw userError(500, "This order could not be found");
        if (old.status != PAID && old.status != REFUNDED) old.status = ABANDONED;
        Order order = new Order();
        order.shopCard = old.shopCard;
        order.merchant = old.merchant;
        order.gift = old.gift;
        order.send = old.send;
        order.promo = old.promo;
        order.promoDiscount = old.promoDiscount;
        return add(u, order);
    }

    /** Pays an order: card data is checked, what is owed goes to Billing, and a free order needs none. */
    Object purchase(User u, JsonObject o, String method, boolean storedCard) {
        Order order = openOrder(u, num(o, "order_id"));
        String vc = str(o, "vc_currency_code");
        BigDecimal owed = owed(u, order, vc);
        if (method.equals("VIRTUAL_CURRENCY") && owed.signum() > 0) throw userError(0, "This order is not free: " + owed + " is still owed");
        String masked = null;
        if (storedCard && !u.storedCards.containsKey(String.valueOf(str(o, "stored_card_uid")))) throw userError(0, "Please choose one of your saved cards");
        if (storedCard && str(o, "cvv") == null) throw formError("cvv", "Please enter the security code");
        if (!storedCard && (method.equals("CREDIT_CARD") || method.equals("GOOGLE_INSTANT_BUY")) && owed.signum() > 0) masked = checkCard(o);
        if (!method.equals("VIRTUAL_CURRENCY") && owed.signum() > 0 && !Billing.charge(method, owed, "order " + order.id)) {
            throw userError(0, "Your payment was declined");
        }
        if (masked != null && bool(o, "save_card") && method.equals("CREDIT_CARD")) u.storedCards.put("card-" + api.next(), masked);
        Map<String, Object> result = complete(u, order, vc, method);
        if (method.equals("BITCOIN")) {
            return map("invoice_url", api.baseUrl() + "/bitcoin/invoice/" + order.id, "first_purchase", result.get("first_purchase"));
        }
        return result;
    }

    /** Form errors for the fields of a new credit card; the masked number when they are fine. */
    private static String checkCard(JsonObject o) {
        String number = str(o, "card_number") == null ? "" : str(o, "card_number").replaceAll("[ -]", "");
        ApiError invalid = new ApiError(2, -1, "Please check your card details");
        if (!number.matches("[0-9]{12,19}")) addFormError(invalid, "card_number", "Please check the card number");
        int year = num(o, "expiry_year") < 100 ? 2000 + num(o, "expiry_year") : num(o, "expiry_year"), month = num(o, "expiry_month");
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) addFormError(invalid, "expiry_month", "Please check the expiry date");
        if (str(o, "cvv") == null) addFormError(invalid, "cvv", "Please enter the security code");
        if (invalid.formErrors != null) throw invalid;
        return "**** " + number.substring(number.length() - 4);
    }

    /** The order is paid: currencies are taken, points given, and the card or store credit goes out. */
    private Map<String, Object> complete(User u, Order order, String vc, String method) {
        BigDecimal paid = owed(u, order, vc), value = dec(order.shopCard, "opening_balance");
        long spend = spend(u, order, vc);
        if ("BL".equals(vc) && spend > 0) {
            api.balanceTransaction(u, "SPEND", -spend, order, null);
            order.balanceUsed = dollars(spend);
        } else if ("PT".equals(vc)) {
            u.points -= spend;
            order.pointsUsed = dollars(spend);
        }
        order.paid = paid;
        order.method = method;
        order.status = PAID;
        order.created = now();
        order.reward = (int) reward(order, paid);
        u.points += order.reward;
        if (order.promo != null) u.usedCodes.add("promo:" + str(order.promo, "code").toUpperCase());
        boolean first = api.orders.values().stream().noneMatch(other -> other != order && other.userId.equals(u.id) && other.status == PAID);
        Map<String, Object> result = map("purchased", true, "gf_order_id", order.id, "first_purchase", first, "approved", true);
        if (!order.gift && str(order.shopCard, "gf_merchant_id").equals(api.balanceMerchantId)) {
            api.balanceTransaction(u, "PURCHASE", cents(value), order, null);
            result.put("gyft_balance", map("balance_purchased", value, "total_balance", dollars(u.balance)));
        } else {
            Card card = api.wallet.issueCard(order.shopCard, order.gift ? FROM_FRIEND : PURCHASED);
            if (order.gift) {
                order.sentGift = api.wallet.newGift(u, order.send, card);
                order.sentGift.order = order;
                api.wallet.deliver(order.sentGift);
            } else {
                u.cards.put(card.id, card);
                api.wallet.touch(u, card);
                result.put("card", api.wallet.cardJson(card));
            }
        }
        result.put("order_summary", map("payment_method", METHODS.indexOf(method), "currency_code", "USD",
                "total_points", order.pointsUsed, "total_balance", order.balanceUsed, "total_promo", order.promoDiscount,
                "total_paid", paid, "total_value", value, "reward_value", order.reward,
                "promo_label", order.promo == null ? null : str(order.promo, "description")));
        order.result = result;
        return result;
    }

    /** Starts a PayPal payment; the user approves it on the page at authorization_url. */
    Object paypal(User u, JsonObject o) {
        Order order = openOrder(u, num(o, "order_id"));
        order.vc = str(o, "vc_currency_code");
        BigDecimal owed = owed(u, order, order.vc);
        if (owed.signum() == 0) throw userError(0, "Nothing is owed on this order");
        if (!Billing.charge("PAYPAL", owed, "order " + order.id)) throw userError(0, "Your PayPal payment was declined");
        order.status = PAYING;
        order.paypalId = "PAY-" + ApiServer.randomHex(8).toUpperCase();
        return map("currency_code", "USD", "total_paid", owed, "merchant_name", str(order.merchant, "name"),
                "opening_balance", dec(order.shopCard, "opening_balance"),
                "authorization_url", api.baseUrl() + "/paypal/approve/" + order.paypalId);
    }

    /** The PayPal approval page, at /paypal/approve/{payment id}. The app follows its links. */
    String paypalPage(String paymentId) {
        Order order = api.orders.values().stream().filter(o -> paymentId.equals(o.paypalId)).findFirst().orElse(null);
        if (order == null) return "This payment is no longer open.";
        String back = "/paypal/return?paymentId=" + order.paypalId + "&token=" + order.paypalId + "&PayerID=" + order.userId.substring(0, 8) + "&order_id=" + order.id;
        return "<p>Pay " + owed(api.users.get(order.userId), order, order.vc) + " USD for order " + order.id + "</p>"
                + "<p><a href=\"" + back + "\">Pay now</a></p><p><a href=\"/paypal/cancel?order_id=" + order.id + "\">Cancel</a></p>";
    }

    Object paypalProcess(User u, JsonObject o) {
        Order order = openOrder(u, num(o, "order_id"));
        if (order.paypalId == null || !order.paypalId.equals(str(o, "payment_id"))) throw userError(0, "This PayPal payment could not be found");
        return complete(u, order, order.vc, "PAYPAL");
    }

    Object paypalCancel(User u, JsonObject o) {
        Order order = openOrder(u, num(o, "order_id"));
        order.paypalId = null;
        order.status = START;
        return null;
    }

    /** The bitcoin invoice page, at /bitcoin/invoice/{order id}. */
    String bitcoinPage(String orderId) {
        Order order = api.orders.get(Integer.valueOf(orderId));
        if (order == null || !"BITCOIN".equals(order.method)) return "This invoice could not be found.";
        return "<p>Invoice for order " + order.id + ": " + order.paid + " USD, paid.</p>"
                + "<p><a href=\"http://www.shop.example/bitcoin/success\">Done</a></p>";
    }

    /** Cancels an unpaid order, or refunds a gift that has not been opened yet. */
    Object cancel(User u, String id) {
        Order order = api.orders.get(Integer.valueOf(id));
        if (order == null || !order.userId.equals(u.id)) throw userError(500, "This order could not be found");
        if (order.status == REFUNDED || order.status == ABANDONED) return null;
        if (order.status != PAID) {
            order.status = ABANDONED;
            order.paypalId = null;
            return null;
        }
        Gift gift = order.sentGift;
        if (gift == null) throw userError(0, "A card bought for yourself can't be cancelled");
        if (gift.card.has_opened || gift.card.status != ACTIVE) throw userError(0, "This gift has already been opened");
        if (order.balanceUsed.signum() > 0) api.balanceTransaction(u, "REFUND", cents(order.balanceUsed), order, null);
        u.points = Math.max(0, u.points + cents(order.pointsUsed) - order.reward);
        if (order.paid.signum() > 0) Billing.refund(order.method, order.paid, "order " + order.id);
        gift.status = GIFT_REFUNDED;
        gift.card.status = DELETED;
        if (gift.recipientId != null) api.wallet.touch(api.users.get(gift.recipientId), gift.card);
        api.issued.remove(gift.card.gf_merchant_id + "|" + gift.card.barcode);
        order.status = REFUNDED;
        return null;
    }

    List<Map<String, Object>> history(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : api.orders.values()) {
            if (!order.userId.equals(u.id) || (order.status != PAID && order.status != REFUNDED)) continue;
            list.add(0, map("id", order.id, "date", order.created, "paid", order.paid,
                    "payment_method_string", METHOD_NAMES[METHODS.indexOf(order.method)], "transaction_status", ORDER_STATES[order.status],
                    "points_discount", order.pointsUsed, "balance_discount", order.balanceUsed, "promo_discount", order.promoDiscount,
                    "item", str(order.merchant, "name") + " " + dec(order.shopCard, "opening_balance") + " USD",
                    "gf_merchant_id", str(order.merchant, "id")));
        }
        return list;
    }
}
