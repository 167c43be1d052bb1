package com.ixlenex.android.util;

import com.ixlenex.android.ajax.response.details.CheckoutDetails;
import com.ixlenex.android.analytics.AnalyticsManager;
import com.ixlenex.android.models.orm.Merchant;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/**
 * Remembers the bitcoin orders whose invoice is open, so that the push telling of the paid invoice
 * can report the completed purchase.
 */
public class BitcoinOrderTracker {

    private static final Log mLog = Log.getLogger(BitcoinOrderTracker.class);

    /**
     * Open orders by their order id.
     */
    private static final Map<String, OrderInfo> sOrders = new HashMap<>();

    private BitcoinOrderTracker() { }

    @Getter
    @Builder
    public static class OrderInfo {
        private final CheckoutDetails order;
        private final Merchant merchant;
        private final boolean firstPurchase;
    }

    /**
     * Tracks an order; one without an order id cannot be matched later and is not kept.
     */
    public static void addOrder(OrderInfo orderInfo) {
        if (orderInfo.getOrder() == null || orderInfo.getOrder().getOrderId() == null) {
            mLog.warn("bitcoin order without an order id is not tracked");
            return;
        }
        synchronized (sOrders) {
            sOrders.put(String.valueOf(orderInfo.getOrder().getOrderId()), orderInfo);
        }
    }

    /**
     * Stops tracking the order and reports its purchase as completed. An order that is not tracked,
     * e.g. after the app restarted, is only logged.
     */
    public static void orderComplete(String orderId) {
        OrderInfo orderInfo;
        synchronized (sOrders) {
            orderInfo = sOrders.remove(orderId);
        }
        if (orderInfo == null) {
            mLog.debug("bitcoin order {} is not tracked", orderId);
            return;
        }
        mLog.debug("bitcoin order {} completed, first purchase: {}", orderId, orderInfo.isFirstPurchase());
        new AnalyticsManager(GyftApplication.getApplication()).tagPaymentEvent("completed order",
                orderInfo.getMerchant(), null, orderInfo.getOrder(), null, orderId, null,
                Constants.PaymentMethod.BITCOIN.getAnalyticsCode(), 0, null);
    }
}
