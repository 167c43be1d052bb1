/*
 * Stand-in for com.google.android.gms.location.places.AutocompleteFilter (play-services-places, not
 * served by Maven Central). The app passes none, so it has no members.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
