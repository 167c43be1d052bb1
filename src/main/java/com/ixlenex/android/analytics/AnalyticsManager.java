/*
 * Sends Google Analytics hits (events, screen views, product views and purchases) through the
 * application's default Tracker. Every public tagEvent overload forwards to one internal builder,
 * which fills a missing card value and merchant from the local database when a DatabaseHelper is
 * given and then collects named custom dimensions. The event paths hand their dimension maps to
 * setCustomEvents, which maps each name through Constants.Analytics.customKeyList to a dimension
 * slot before the hit is built and sent. The only shared state is the Tracker, which also keeps
 * the screen name set by tagScreen.
 */
package com.ixlenex.android.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.ajax.response.details.CheckoutDetails;
import com.ixlenex.android.ajax.response.details.PurchaseCardDetails;
import com.ixlenex.android.models.VirtualCurrencySummary;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.ormlite.support.DatabaseHelper;
import com.ixlenex.android.preferences.AuthenticationManager;
import com.ixlenex.android.util.Constants;
import com.ixlenex.android.util.GyftApplication;
import com.ixlenex.android.util.core.Strings;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    private Tracker mTracker;

    public AnalyticsManager(GyftApplication application) {
        // The tracker is fetched once here and every hit from this manager goes through it.
        mTracker = application.getDefaultTracker();
    }

    /**
     * Copies each non-null entry onto the builder as a custom dimension, using customKeyList to
     * turn the entry's name into the dimension slot and toString() for the value, so BigDecimal or
     * int values arrive as text. A null map does nothing.
     */
    public void setCustomEvents(HitBuilders.EventBuilder eventBuilder, Map<String, ?> customEvents) {
        if (customEvents == null) return;

        for (Map.Entry<String, ?> entry : customEvents.entrySet()) {
            if (entry.getValue() == null) continue;
            // Any exception for one entry is swallowed, so only that entry is dropped and the
            // remaining entries are still applied.
            try {
                eventBuilder.setCustomDimension(
                        Constants.Analytics.customKeyList.get(entry.getKey()),
                        entry.getValue().toString());
            } catch (Exception e) {
                // No-Op
            }
        }
    }

    /**
     * Shared tail of the login and sign-up events: the caller has already set the action (and, for
     * sign-up, the value), and this adds the user category plus type and email dimensions before
     * sending.
     */
    private void tagAuthEvent(HitBuilders.EventBuilder eventBuilder, String type, String userId, String username, Map<String, ?> metrics) {
        eventBuilder.setCategory("user");

        // Copying into a fresh map leaves the caller's metrics unchanged and lets type and email
        // overwrite any same-named entries.
        Map<String, Object> customEvents = new HashMap<>();
        if (metrics != null) customEvents.putAll(metrics);

        customEvents.put("type", type);
        // The username argument is reported under the email dimension.
        customEvents.put("email", username);

        setCustomEvents(eventBuilder, customEvents);

        mTracker.send(eventBuilder.build());
    }

    /**
     * Single builder behind every tagEvent overload, and any argument may be null. Card data is
     * resolved first; then merchant, card value, user id and response status and code are layered
     * over the caller's dimensions, replacing them on name clashes, and the hit is sent.
     */
    private void tagEventInternal(String eventName, AuthenticationManager authManager, String cardId, BigDecimal cardValue, Card model, Merchant brand, DatabaseHelper databaseHelper, GyftResponse gyftResponse, Map<String, ?> customDimensions) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        eventBuilder.setAction(eventName);
        eventBuilder.setCategory("user");

        // Lookups run only when a helper is passed: a card is fetched by cardId if no model was
        // given, then any missing value or merchant comes from it. For example, tagEvent(name,
        // auth, "c1", helper, null) ends up with that card's current balance and merchant name.
        if (databaseHelper != null) {
            // A SQLException abandons the remaining lookups, but the event is still sent with
            // whatever was resolved so far.
            try {
                if (model == null && cardId != null)
                    model = databaseHelper.getCardDao().queryForId(cardId);

                if (model != null) {
                    if (cardId == null)
                        cardId = model.getId();

                    if (cardValue == null)
                        cardValue = model.getCurrentBalance(databaseHelper);

                    if (brand == null)
                        brand = databaseHelper.getMerchantDao().queryForId(model.getMerchantId());
                }
            } catch (SQLException e) {
                // No-op
            }
        }

        // A fresh map keeps the caller's dimensions untouched while the fields below are added.
        Map<String, Object> _customDimensions = new HashMap<>();
        if (customDimensions != null)
            _customDimensions.putAll(customDimensions);

        // The merchant name goes into both the event label and the merchantName dimension.
        if (brand != null) {
            eventBuilder.setLabel(brand.getName());
            _customDimensions.put("merchantName", brand.getName());
        }

        // cardValue is stored as a BigDecimal and becomes text through the toString call in
        // setCustomEvents.
        if (cardValue != null)
            _customDimensions.put("cardValue", cardValue);

        if (authManager != null && authManager.getId() != null)
            _customDimensions.put("userId", authManager.getId());

        if (gyftResponse != null) {
            if (gyftResponse.getStatus() != null)
                _customDimensions.put("status", gyftResponse.getStatus().toString());

            // The error code is added even when null; setCustomEvents then skips it.
            _customDimensions.put("code", gyftResponse.getErrorCode());
        }

        setCustomEvents(eventBuilder, _customDimensions);

        mTracker.send(eventBuilder.build());
    }

    /**
     * Builds an enhanced-ecommerce product hit: the merchant supplies the product's brand, id and
     * name plus the event label, and the card id, when non-empty, is set as the coupon code.
     */
    private void tagProductEvent(String productAction, String cardId, Merchant brand, BigDecimal cardBalance, Map<String, ?> customDimensions) {

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        Product product = new Product();
        if (brand != null) {
            product.setBrand(brand.getName());
            product.setId(brand.getId());
            product.setName(brand.getName());

            eventBuilder.setLabel(brand.getName());
        }

        if (!Strings.isNullOrEmpty(cardId)) {
            product.setCouponCode(cardId);
        }

        // Only an "add" action carries quantity 1 and, when known, the card balance as price; a
        // "detail" view sends the product without them.
        if ("add".equals(productAction)) {
            product.setQuantity(1);
            if (cardBalance != null) {
                product.setPrice(cardBalance.doubleValue());
            }
        }

        // The same action string serves as both the ProductAction and the event action.
        ProductAction pAction = new ProductAction(productAction);
        eventBuilder.addProduct(product);
        eventBuilder.setProductAction(pAction);
        eventBuilder.setAction(productAction);
        eventBuilder.setCategory("product");

        // customDimensions is null on the detail path; setCustomEvents returns early in that case.
        setCustomEvents(eventBuilder, customDimensions);

        mTracker.send(eventBuilder.build());
    }

    public void tagAddedProductEvent(String cardId, Merchant brand, BigDecimal cardBalance, String cardType) {
        // An empty map is passed, so no custom dimensions are attached.
        tagProductEvent("add", cardId, brand, cardBalance, new HashMap<String, Object>());
    }

    public void tagViewedProductEvent(String cardId, Merchant brand) {
        tagProductEvent("detail", cardId, brand, null, null);
    }

    /**
     * Sends a user-category "added recipient" event; the dimension map stays empty, so no custom
     * dimensions are attached.
     */
    public void tagAddedRecipientEvent(String personName, String identifier, String type) {
        Map<String, Object> customDimensions = new HashMap<>();
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        eventBuilder.setAction("added recipient");
        eventBuilder.setCategory("user");

        setCustomEvents(eventBuilder, customDimensions);

        mTracker.send(eventBuilder.build());
    }

    /**
     * Sends a screen view, adding the user id when the AuthenticationManager has one, on top of
     * any caller dimensions.
     */
    public void tagScreen(String screen, AuthenticationManager authManager, Map<String, ?> customDimensions) {
        Map<String, Object> mapCustomDimensions = new HashMap<>();
        if (customDimensions != null)
            mapCustomDimensions.putAll(customDimensions);
        if (authManager != null && authManager.getId() != null)
            mapCustomDimensions.put("userId", authManager.getId());

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // The screen name is set on the tracker rather than the builder, so it stays on the
        // tracker for hits sent after this one.
        mTracker.setScreenName(screen);

        if (!mapCustomDimensions.isEmpty()) {

            // Unlike setCustomEvents, this loop neither skips null values nor catches exceptions,
            // so every supplied value must be non-null.
            for (Map.Entry<String, ?> entry : mapCustomDimensions.entrySet()) {
                builder.setCustomDimension(
                        Constants.Analytics.customKeyList.get(entry.getKey()),
                        entry.getValue().toString());
            }

        }

        mTracker.send(builder.build());
    }

    public void tagScreen(String screen, AuthenticationManager authManager) {
        tagScreen(screen, authManager, null);
    }

    /**
     * Each tagEvent overload forwards to tagEventInternal, passing null for every argument it does
     * not take. The order there is authManager, cardId, cardValue, card, brand, databaseHelper,
     * response, dimensions.
     */
    public void tagEvent(String eventName, AuthenticationManager authManager, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, null, null, null, null, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager) {
        tagEventInternal(eventName, authManager, null, null, null, null, null, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Merchant brand) {
        tagEventInternal(eventName, authManager, null, null, null, brand, null, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Merchant brand, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, null, brand, null, null, customDimensions);
    }

    /**
     * Without a DatabaseHelper no lookup happens, so only the explicit value and brand are
     * reported.
     */
    public void tagEvent(String eventName, AuthenticationManager authManager, String cardId, BigDecimal cardValue, Merchant brand) {
        tagEventInternal(eventName, authManager, cardId, cardValue, null, brand, null, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, String cardId, BigDecimal cardValue, Merchant brand, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, cardId, cardValue, null, brand, null, null, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, BigDecimal cardValue, Merchant brand) {
        tagEventInternal(eventName, authManager, null, cardValue, null, brand, null, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, BigDecimal cardValue, Merchant brand, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, cardValue, null, brand, null, null, customDimensions);
    }

    /**
     * With a card and a helper, the card's current balance and, when brand is null, its merchant
     * are read from the database.
     */
    public void tagEvent(String eventName, AuthenticationManager authManager, Card card, Merchant brand, DatabaseHelper databaseHelper) {
        tagEventInternal(eventName, authManager, null, null, card, brand, databaseHelper, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Card card, Merchant brand, DatabaseHelper databaseHelper, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, card, brand, databaseHelper, null, customDimensions);
    }

    /**
     * Only the id is known here; the card is loaded from the database before its value and
     * merchant are derived.
     */
    public void tagEvent(String eventName, AuthenticationManager authManager, String cardId, DatabaseHelper databaseHelper, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, cardId, null, null, null, databaseHelper, null, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, String cardId, Merchant brand, DatabaseHelper databaseHelper) {
        tagEventInternal(eventName, authManager, cardId, null, null, brand, databaseHelper, null, null);
    }

    /**
     * No AuthenticationManager is passed, so no userId dimension is attached.
     */
    public void tagEvent(String eventName, Merchant brand, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, null, null, null, null, brand, null, null, customDimensions);
    }

    /**
     * The response contributes the status and code dimensions.
     */
    public void tagEvent(String eventName, AuthenticationManager authManager, GyftResponse gyftResponse) {
        tagEventInternal(eventName, authManager, null, null, null, null, null, gyftResponse, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, GyftResponse gyftResponse, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, null, null, null, gyftResponse, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Merchant brand, GyftResponse gyftResponse) {
        tagEventInternal(eventName, authManager, null, null, null, brand, null, gyftResponse, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Merchant brand, GyftResponse gyftResponse, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, null, brand, null, gyftResponse, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Card card, Merchant brand, DatabaseHelper databaseHelper, GyftResponse gyftResponse) {
        tagEventInternal(eventName, authManager, null, null, card, brand, databaseHelper, gyftResponse, null);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, Card card, Merchant brand, DatabaseHelper databaseHelper, GyftResponse gyftResponse, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, null, null, card, brand, databaseHelper, gyftResponse, customDimensions);
    }

    public void tagEvent(String eventName, AuthenticationManager authManager, String cardId, DatabaseHelper databaseHelper, GyftResponse gyftResponse, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, authManager, cardId, null, null, null, databaseHelper, gyftResponse, customDimensions);
    }

    /**
     * Only the caller's dimensions are reported, with no user, card or merchant data.
     */
    public void tagEvent(String eventName, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, null, null, null, null, null, null, null, customDimensions);
    }

    public void tagEvent(String eventName) {
        tagEventInternal(eventName, null, null, null, null, null, null, null, null);
    }

    /**
     * Same card-based resolution as the overload taking a brand, with the merchant always looked
     * up from the card.
     */
    public void tagEvent(String eventName, AuthenticationManager gyftAccountManager, Card card, DatabaseHelper databaseHelper) {
        tagEventInternal(eventName, gyftAccountManager, null, null, card, null, databaseHelper, null, null);
    }

    public void tagEvent(String eventName, AuthenticationManager gyftAccountManager, Card card, DatabaseHelper databaseHelper, Map<String, ?> customDimensions) {
        tagEventInternal(eventName, gyftAccountManager, null, null, card, null, databaseHelper, null, customDimensions);
    }

    /**
     * Action "logged in" with no extra metrics; category, type and email are added by
     * tagAuthEvent.
     */
    public void tagLoginEvent(String type, String userId, String username) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setAction("logged in");
        tagAuthEvent(eventBuilder, type, userId, username, null);
    }

    public void tagSignUpEvent(String type, String userId, String username) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setAction("signed up");

        Map<String, Object> metrics = new HashMap<>();
        // Sign-ups carry an event value of 5, and the metrics map is empty.
        eventBuilder.setValue(5L);
        tagAuthEvent(eventBuilder, type, userId, username, metrics);
    }

    // Special case probing into Google Analytics EComerce
    public void tagPaymentEvent(String action, Merchant brand, PurchaseCardDetails purchaseCardDetails, CheckoutDetails checkoutDetails, String activeCurrencyCode, String orderId, String transaction, int paymentMethod, int recipientType, String variants) {

        // Builds one purchase hit: orderId becomes the transaction id, the merchant the product,
        // and balance and payment data become custom dimensions. The action argument only decides
        // whether revenue is reported, because the hit's action is always "purchase".
        Map<String, Object> customDimensions = new HashMap<>();

        // Host transaction information
        ProductAction productAction = new ProductAction("purchase");
        productAction.setTransactionId(orderId);
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        Product product = new Product();

        if (brand != null) {
            product.setBrand(brand.getName());
            product.setId(brand.getId());
            product.setQuantity(1);
            product.setName(brand.getName());
            eventBuilder.setLabel(brand.getName());
        }
        // The payment method is always reported, as an int turned into text.
        customDimensions.put("gfOrderPaymentMethod", paymentMethod);

        if (purchaseCardDetails != null) {
            // The purchase id, converted to a string, is sent as the transaction affiliation.
            productAction.setTransactionAffiliation(String.valueOf(purchaseCardDetails.getId()));
            // Total price paid
            if (purchaseCardDetails.getOrderSummary() != null) {
                customDimensions.put("gfOrderTotalBalancePaid", purchaseCardDetails.getOrderSummary().getTotalBalanceSpent());
                // Revenue and product price come from the total paid only when action is
                // "completed order"; other actions send the purchase without them.
                if ("completed order".equals(action)) {
                    productAction.setTransactionRevenue(purchaseCardDetails.getOrderSummary().getTotalPaid().doubleValue());
                    product.setPrice(purchaseCardDetails.getOrderSummary().getTotalPaid().doubleValue());
                }
            }
        }

        if (checkoutDetails != null) {
            // Balance used
            VirtualCurrencySummary currencySummary = null;
            BigDecimal totalBLUsed = BigDecimal.ZERO;
            if (checkoutDetails.getVirtualCurrencySummaries() != null && checkoutDetails.getVirtualCurrencySummaries() != null) {
                currencySummary = checkoutDetails.getVirtualCurrencySummaries().get(activeCurrencyCode);
            }
            // Only the "BL" currency contributes its redemption discount; for any other code, or a
            // missing summary, the total stays zero.
            if ("BL".equals(activeCurrencyCode) && currencySummary != null)
                totalBLUsed = currencySummary.getTotalRedemptionDiscount();

            // Balance from the order summary takes precedence, and the checkout figure is used
            // only when that key is absent. For example, with no purchase details, code "BL" and a
            // 3.50 discount the dimension is 3.50, while any other code gives 0.
            if (!customDimensions.containsKey("gfOrderTotalBalancePaid"))
                customDimensions.put("gfOrderTotalBalancePaid", totalBLUsed);
        }

        // The variants string, when non-empty, travels as the product's coupon code.
        if (!Strings.isNullOrEmpty(variants)) {
            product.setCouponCode(variants);
        }
        eventBuilder.addProduct(product);
        eventBuilder.setProductAction(productAction);
        eventBuilder.setAction("purchase");
        eventBuilder.setCategory("product");

        setCustomEvents(eventBuilder, customDimensions);

        mTracker.send(eventBuilder.build());
    }
}
