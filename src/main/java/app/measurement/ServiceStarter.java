/*
 * Runnable that reports the measurement service component as disconnected to the owner's
 * ServiceConnector, building the ComponentName from the connector's app context and a fixed
 * service class name.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStarter implements Runnable {
    public final ServiceOwner owner;

    @Override
    public final void run() {
        ServiceConnector connector = this.owner.connector;
        Context context = connector.app.context;
        PushConfig pushConfig = this.owner.connector.app.pushConfig;
        // The static handler receives the connector itself along with the component, so it acts on
        // this owner's connection state.
        ServiceConnector.handleServiceDisconnected(connector, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }

    public ServiceStarter(ServiceOwner serviceOwner) {
        this.owner = serviceOwner;
    }
}
