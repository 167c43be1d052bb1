/*
 * Stateless shared ValueSupplier whose get returns the result of a static call on pe_2.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.pe_2;

public final class ProtoSupplier implements ValueSupplier {
    public static final ProtoSupplier INSTANCE = new ProtoSupplier();

    @Override
    public final Object get() {
        FlagCache flagCache = Flags.CACHE;
        return pe_2.e();
    }
}
