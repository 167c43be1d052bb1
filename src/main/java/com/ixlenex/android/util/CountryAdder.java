/*
 * Appends a new Country built from the given code and name to the builder and returns whatever the
 * builder's add call returns.
 */
package com.ixlenex.android.util;

import com.ixlenex.android.models.Country;
import com.ixlenex.android.util.core.ImmutableList;

public final class CountryAdder {
    public static ImmutableList.Builder addCountry(String code, String name,
        ImmutableList.Builder builder) {
        return builder.add(new Country(code, name));
    }
}
