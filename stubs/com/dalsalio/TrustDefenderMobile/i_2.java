/*
 * A stand-in for the configuration of the DalsaLio (TrustDefender-style) profiling SDK, which
 * can't be had. Written from its caller, fraud.DalsaLioFraudPlatform, which sets these fields
 * before p0_2.b(config).
 */
package com.dalsalio.TrustDefenderMobile;

import android.content.Context;

public class i_2 {
    /** Timeout of the profile request, in seconds. */
    public int t;
    /** Whether the device location goes into the profile. */
    public boolean w;
    /** The application context. */
    public Context B;
    /** The profiling server: a URL, or a host name reached over https. */
    public String L;
    /** Told when a profile request ends. */
    public l_2 v;
}
