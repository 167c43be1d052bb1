/*
 * Stand-in for com.google.android.gms.location.places.AutocompletePrediction (play-services-places,
 * not served by Maven Central), written from PlaceAutocompleteAdapter and NewCreditCardFragment.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    String getPlaceId();

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    AutocompletePrediction freeze();
}
