/*
 * A stand-in for the session request type of the DalsaLio (TrustDefender-style) profiling SDK,
 * which can't be had. HttpClientProvider.createSession takes one; no member of it is called.
 */
package com.dalsalio.TrustDefenderMobile;

public class SessionRequest {
}
