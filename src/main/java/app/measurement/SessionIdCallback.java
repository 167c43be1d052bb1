/*
 * Answers a session-id request on a listener. It yields the stored session id only when the
 * session-id flag is on, analytics storage consent is granted, the session has not expired at the
 * clock's current time and the stored id is nonzero. Otherwise the listener gets null.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.kg_2;

public final class SessionIdCallback implements Runnable {
    public final com.google.android.gms.internal.measurement.k1_2 listener;
    public final SessionService session;

    @Override
    public final void run() {
        SessionManager sessionManager = this.session.app.getSessionManager();
        kg_2.b();
        boolean sessionIdEnabled = sessionManager.app.config.isEnabled(null, Flags.SESSION_ID_ENABLED);
        Long value;
        if (sessionIdEnabled) {
            ConsentSettings consentSettings = sessionManager.app.getStorage().getConsentSettings();
            if (!consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE)) {
                sessionManager.app.getLogger().info.log("Analytics storage consent denied; will not get session id");
                value = null;
            } else {
                boolean sessionExpired = sessionManager.app.getStorage().isSessionExpired(sessionManager.app.clock.now());
                // A stored id of 0 counts as no session, so it is reported as null rather than as
                // 0.
                if (!sessionExpired && sessionManager.app.getStorage().sessionId.getStoredValue() != 0) {
                    value = Long.valueOf(sessionManager.app.getStorage().sessionId.getStoredValue());
                } else {
                    value = null;
                }
            }
        } else {
            sessionManager.app.getLogger().info.log("getSessionId has been disabled.");
            value = null;
        }
        // A found id is delivered through the service bridge, while the null answer goes straight
        // to the listener; a RemoteException from that call is logged, not thrown.
        if (value != null) {
            this.session.app.getServiceBridge().deliver(this.listener, value);
            return;
        }
        try {
            this.listener.k6(null);
        } catch (RemoteException e) {
            this.session.app.getLogger().error.log("getSessionId failed with exception", e);
        }
    }

    public SessionIdCallback(SessionService sessionService, com.google.android.gms.internal.measurement.k1_2 k1Var) {
        this.session = sessionService;
        this.listener = k1Var;
    }
}
