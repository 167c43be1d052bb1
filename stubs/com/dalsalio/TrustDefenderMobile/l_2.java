/*
 * A stand-in for the end notifier of the DalsaLio (TrustDefender-style) profiling SDK, which can't
 * be had. Written from its caller, fraud.DalsaLioFraudPlatform, which implements it.
 */
package com.dalsalio.TrustDefenderMobile;

public interface l_2 {
    /** Called once a profile request that d() accepted has ended, with its result. */
    void complete(b0_2 result);
}
