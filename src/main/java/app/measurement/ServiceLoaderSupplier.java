/*
 * Stateless shared ValueSupplier whose get returns the result of a static call on ae_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ae_2;

public final class ServiceLoaderSupplier implements ValueSupplier {
    public static final ServiceLoaderSupplier INSTANCE = new ServiceLoaderSupplier();

    @Override
    public final Object get() {
        FlagCache flagCache = Flags.CACHE;
        return ae_2.I();
    }
}
