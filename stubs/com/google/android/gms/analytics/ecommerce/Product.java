/*
 * Stand-in for Google Play services' analytics ecommerce Product, written from the app's callers.
 */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * build() copies each stored field under the given prefix: setId("A") then build("&pr1") gives
 * {"&pr1id"="A"}.
 */
public class Product {

    private final Map<String, String> mParams = new HashMap<>();

    private Product put(String name, String value) {
        mParams.put(name, value);
        return this;
    }

    public Product setId(String id) {
        return put("id", id);
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setCouponCode(String couponCode) {
        return put("cc", couponCode);
    }

    public Product setPrice(double price) {
        return put("pr", Double.toString(price));
    }

    public Product setQuantity(int quantity) {
        return put("qt", Integer.toString(quantity));
    }

    /**
     * The product's parameters, each name after the given prefix (e.g. "&pr1").
     */
    public Map<String, String> build(String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            params.put(prefix + entry.getKey(), entry.getValue());
        }
        return params;
    }
}
