/*
 * A stand-in for the event handler type of the DalsaLio (TrustDefender-style) profiling SDK, which
 * can't be had. KeyValuePair pairs a key with one; no member of it is called.
 */
package com.dalsalio.TrustDefenderMobile;

public interface EventHandler {
}
