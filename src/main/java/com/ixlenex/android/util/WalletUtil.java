package com.ixlenex.android.util;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;

import app.wallet.l_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WalletUtil {

    /**
     * Builds a single item of quantity 1, so its unit price and total price are both the given
     * price.
     */
    private static List<l_2> buildLineItems(String text, String price) {
        ArrayList<l_2> lineItems = new ArrayList<>();
        // Single line item: currency, description, quantity, unit price and total price
        l_2 lineItem = l_2.p4().this$0;
        lineItem.z = "USD";
        lineItem.e = text;
        lineItem.v = "1";
        lineItem.w = price;
        lineItem.x = price;
        lineItems.add(lineItem);
        return lineItems;
    }

    /**
     * Sums the item totals and rounds to cents with half-even rounding, e.g. "9.5" gives "9.50"
     * and "10.005" gives "10.00". A non-numeric price throws NumberFormatException.
     */
    private static String calculateCartTotal(List<l_2> lineItems) {
        BigDecimal total = BigDecimal.ZERO;

        // Use the item's total price, or unit price times quantity when no total is set
        for (l_2 lineItem : lineItems) {
            total = total.add(lineItem.x == null ? new BigDecimal(lineItem.w).multiply(new BigDecimal(lineItem.v)) : new BigDecimal(lineItem.x));
        }

        return total.setScale(2, RoundingMode.HALF_EVEN).toString();
    }

    public static FullWalletRequest createFullWalletRequest(String text, String price, String googleWalletTransactionId) {

        List<l_2> lineItems = buildLineItems(text, price);
        // The cart total comes from the same list passed to setLineItems, so the two always agree.
        String total = calculateCartTotal(lineItems);

        FullWalletRequest.Builder requestBuilder = FullWalletRequest.newBuilder();
        requestBuilder.this$0.e = googleWalletTransactionId;
        Cart.Builder cartBuilder = Cart.newBuilder();
        Cart cart = cartBuilder.this$0;
        // The cart currency matches the USD set on each line item.
        cart.v = "USD";
        cart.e = total;
        Cart fullCart = cartBuilder.setLineItems(lineItems).this$0;
        FullWalletRequest request = requestBuilder.this$0;
        request.w = fullCart;
        return request;
    }
    public static MaskedWalletRequest createMaskedWalletRequest(String text, String price) {
        List<l_2> lineItems = buildLineItems(text, price);
        String total = calculateCartTotal(lineItems);

        MaskedWalletRequest.Builder requestBuilder = MaskedWalletRequest.newBuilder();
        MaskedWalletRequest request = requestBuilder.this$0;
        request.X = "Sample Shop";
        request.v = false;
        request.w = false;
        request.z = "USD";
        request.y = total;
        Cart.Builder cartBuilder = Cart.newBuilder();
        Cart cart = cartBuilder.this$0;
        cart.v = "USD";
        cart.e = total;
        Cart fullCart = cartBuilder.setLineItems(lineItems).this$0;
        MaskedWalletRequest builtRequest = requestBuilder.this$0;
        builtRequest.Y = fullCart;
        return builtRequest;
    }

    private WalletUtil() {
    }
}
