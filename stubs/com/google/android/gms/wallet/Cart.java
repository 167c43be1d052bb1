/*
 * Stand-in for com.google.android.gms.wallet.Cart (play-services-wallet, not served by Maven
 * Central), written from WalletUtil: the currency, total and line items of a wallet request. Its
 * line items are the app's own app.wallet.LineItem.
 */
package com.google.android.gms.wallet;

import app.wallet.LineItem;

import java.util.ArrayList;
import java.util.List;

public final class Cart {
    private String currencyCode;
    private String totalPrice;
    private List<LineItem> lineItems = new ArrayList<>();

    private Cart() {
    }

    public static Builder newBuilder() {
        return new Cart().new Builder();
    }

    public final class Builder {
        public Builder setCurrencyCode(String currencyCode) {
            Cart.this.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            Cart.this.totalPrice = totalPrice;
            return this;
        }

        public Builder setLineItems(List<LineItem> lineItems) {
            Cart.this.lineItems = new ArrayList<>(lineItems);
            return this;
        }

        public Cart build() {
            return Cart.this;
        }
    }
}
