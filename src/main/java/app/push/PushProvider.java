/*
 * String constants naming two push providers, GCM and ADM.
 */
package app.push;

public final class PushProvider {

    public static final String PROVIDER_GCM = "GCM";
    public static final String PROVIDER_ADM = "ADM";
}
