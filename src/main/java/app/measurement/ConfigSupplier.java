/*
 * Stateless shared ValueSupplier whose get returns the result of a static call on cf_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.cf_2;

public final class ConfigSupplier implements ValueSupplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        FlagCache flagCache = Flags.CACHE;
        return cf_2.c();
    }
}
