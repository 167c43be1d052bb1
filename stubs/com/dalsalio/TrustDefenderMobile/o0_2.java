/*
 * A stand-in for the status code of the DalsaLio (TrustDefender-style) profiling SDK, which can't
 * be had. Written from its caller, fraud.DalsaLioFraudPlatform, and from p0_2 here.
 */
package com.dalsalio.TrustDefenderMobile;

public enum o0_2 {
    /** The profile request was accepted (from d) or was sent (in the result). */
    THM_OK,
    /** The profiling server could not be reached or refused the profile. */
    THM_Connection_Error,
    /** The profiler was not set up: no org id, profiling server or session id. */
    THM_Internal_Error
}
