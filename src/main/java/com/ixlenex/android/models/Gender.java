/*
 * Lists two genders and finds one by a case-insensitive name.
 */
package com.ixlenex.android.models;

public enum Gender {

    MALE, FEMALE;

    /**
     * Returns null for null or unmatched input, since equalsIgnoreCase is false for null.
     */
    public static Gender byStringName(String name) {

        for (Gender g : Gender.values()) {
            if (g.name().equalsIgnoreCase(name)) {
                return g;
            }
        }
        return null;
    }
}
