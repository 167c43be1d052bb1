/*
 * Builds Google Wallet requests for a single purchase priced in USD. Both public factories turn a
 * description and a price string into a one-item line list, sum that list into a two-decimal
 * total, and wrap the list and total in a Cart. The full request attaches a Google transaction id,
 * while the masked request adds fixed merchant settings and reuses the total as the estimated
 * price.
 */
package com.ixlenex.android.util;

import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.MaskedWalletRequest;

import app.wallet.LineItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WalletUtil {

    private static List<LineItem> buildLineItems(String text, String price) {
        ArrayList<LineItem> lineItems = new ArrayList<>();
        // Single line item: currency, description, quantity, unit price and total price
        LineItem lineItem = LineItem.newBuilder()
                .setCurrencyCode("USD")
                .setDescription(text)
                .setQuantity("1")
                .setUnitPrice(price)
                .setTotalPrice(price)
                .build();
        lineItems.add(lineItem);
        return lineItems;
    }

    private static String calculateCartTotal(List<LineItem> lineItems) {
        BigDecimal total = BigDecimal.ZERO;

        // Use the item's total price, or unit price times quantity when no total is set
        for (LineItem lineItem : lineItems) {
            // Prices are parsed as BigDecimal, so a non-numeric price string throws
            // NumberFormatException; items from buildLineItems always have a total price set, so
            // the cart total equals the given price.
            total = total.add(lineItem.getTotalPrice() == null ? new BigDecimal(lineItem.getUnitPrice()).multiply(new BigDecimal(lineItem.getQuantity())) : new BigDecimal(lineItem.getTotalPrice()));
        }

        // HALF_EVEN rounding to two decimals turns 10.125 into 10.12 and 10.135 into 10.14, and
        // pads 5 to 5.00.
        return total.setScale(2, RoundingMode.HALF_EVEN).toString();
    }

    public static FullWalletRequest createFullWalletRequest(String text, String price, String googleWalletTransactionId) {

        List<LineItem> lineItems = buildLineItems(text, price);
        String total = calculateCartTotal(lineItems);

        Cart fullCart = Cart.newBuilder()
                .setCurrencyCode("USD")
                .setTotalPrice(total)
                .setLineItems(lineItems)
                .build();
        return FullWalletRequest.newBuilder()
                .setGoogleTransactionId(googleWalletTransactionId)
                .setCart(fullCart)
                .build();
    }
    public static MaskedWalletRequest createMaskedWalletRequest(String text, String price) {
        List<LineItem> lineItems = buildLineItems(text, price);
        String total = calculateCartTotal(lineItems);

        Cart fullCart = Cart.newBuilder()
                .setCurrencyCode("USD")
                .setTotalPrice(total)
                .setLineItems(lineItems)
                .build();
        return MaskedWalletRequest.newBuilder()
                .setMerchantName("Sample Shop")
                .setPhoneNumberRequired(false)
                .setShippingAddressRequired(false)
                .setCurrencyCode("USD")
                .setEstimatedTotalPrice(total)
                .setCart(fullCart)
                .build();
    }

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private WalletUtil() {
    }
}
