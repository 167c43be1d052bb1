/*
 * Deprecated read-only view of a place. Types and phone number may be null. Name, address and
 * attributions are returned as text and accept an optional CharacterStyle, which may itself be
 * null.
 */
package app.resources;

import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

import java.util.List;

import data.Freezable;

@Deprecated
public interface LegacyPlace extends Freezable<LegacyPlace> {

    @Nullable
    List<Integer> getPlaceTypes();

    @Nullable
    String getPhoneNumber();

    CharSequence getAttributedName(@Nullable CharacterStyle characterstyle);

    CharSequence getAttributedAddress(@Nullable CharacterStyle characterstyle);

    CharSequence getAttributedAttributions(@Nullable CharacterStyle characterstyle);
}
