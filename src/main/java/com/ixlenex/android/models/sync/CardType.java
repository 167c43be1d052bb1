/*
 * Two card kinds, which Gson matches by exact, case-sensitive constant name.
 */
package com.ixlenex.android.models.sync;

public enum CardType {
    Physical,
    Virtual
}
