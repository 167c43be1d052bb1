/*
 * A stand-in for the profiling result of the DalsaLio (TrustDefender-style) profiling SDK, which
 * can't be had. Written from its caller, fraud.DalsaLioFraudPlatform (which logs b()).
 */
package com.dalsalio.TrustDefenderMobile;

public class b0_2 {
    private final String sessionId;

    b0_2(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The session id that was profiled. */
    public String b() {
        return sessionId;
    }
}
