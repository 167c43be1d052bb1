/*
 * A stand-in for the HTTP session type of the DalsaLio (TrustDefender-style) profiling SDK, which
 * can't be had. HttpClientProvider.createSession returns one; no member of it is called.
 */
package com.dalsalio.TrustDefenderMobile;

public interface HttpSession {
}
