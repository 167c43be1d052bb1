/*
 * Wraps calls to the account transfer service as tasks. Each public method checks its arguments
 * with a4.y_2.l, packs them into a parameter object with the leading value 1, wraps that in a
 * request subclass and returns the d6.m_2 task from U (the two get methods) or a0 (the other
 * three). Once connected, RequestTask.b stores the completer, takes the service from the u0_2
 * client and calls invoke. The service's callback then ends the task, either with a value or with
 * a StatusException.
 */
package app.transfer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import w4.c_2;
import w4.e_2;
import w4.g_2;
import w4.i_2;
import w4.s0_2;
import w4.u0_2;
import w4.v0_2;
import w4.y0_2;
import w4.z0_2;

public class AccountTransferClient
        extends x3.j_2<AccountTransferOptions> {
    public static final x3.a_2.g_2<u0_2> CLIENT_KEY =
            new x3.a_2.g_2<>();
    public static final x3.a_2.a_3<u0_2, AccountTransferOptions>
            CLIENT_FACTORY =
            new DefaultClientFactory();
    /**
     * API joins the name string, the factory and the key, and both constructors hand it to the
     * base class; the factory's d is what builds the u0_2 client later cast in RequestTask.b.
     */
    public static final x3.a_2<AccountTransferOptions> API =
            new x3.a_2<>(
                    "AccountTransfer.ACCOUNT_TRANSFER_API",
                    CLIENT_FACTORY,
                    CLIENT_KEY
            );

    public AccountTransferClient(@NonNull Context context) {
        // Both constructors build the same settings, calling c with a new b_2 and then a; they
        // differ only in taking a Context or an Activity.
        super(context, API, null, new x3.j_2.a_2.a_3()
                .c(new com.google.android.gms.common.api.internal.b_2())
                .a());
    }

    public AccountTransferClient(@NonNull Activity activity) {
        super(activity, API, null, new x3.j_2.a_2.a_3()
                .c(new com.google.android.gms.common.api.internal.b_2())
                .a());
    }

    /**
     * The task gets the DeviceMetaData passed to GetDeviceMetaDataCallback.N3, or fails with a
     * StatusException when Y3 reports a Status.
     */
    public d6.m_2<DeviceMetaData> getDeviceMetaData(String accountName) {
        a4.y_2.l(accountName);
        v0_2 params = new v0_2(1, accountName);
        return U(new GetDeviceMetaDataRequest(this, params));
    }

    /**
     * The state is sent unchanged inside c_2; no range is checked here.
     */
    public d6.m_2<Void> setTransferState(String accountName, int state) {
        a4.y_2.l(accountName);
        c_2 params = new c_2(1, accountName, state);
        return a0(new SetStateRequest(this, params));
    }

    public d6.m_2<byte[]> getAccountData(String accountName) {
        a4.y_2.l(accountName);
        e_2 params = new e_2(1, accountName);
        return U(new GetAccountDataRequest(this, params));
    }

    /**
     * Both arguments are checked before the parameter object is built, so a failed check means no
     * request is sent.
     */
    public d6.m_2<Void> putAccountData(String accountName, byte[] dataBytes) {
        a4.y_2.l(accountName);
        a4.y_2.l(dataBytes);
        g_2 params = new g_2(1, accountName, dataBytes);
        return a0(new SetAccountDataRequest(this, params));
    }

    public d6.m_2<Void> registerIntent(String accountName, PendingIntent pendingIntent) {
        a4.y_2.l(accountName);
        a4.y_2.l(pendingIntent);
        i_2 params = new i_2(1, accountName, pendingIntent);
        return a0(new RegisterIntentRequest(this, params));
    }

    /**
     * A failed task always carries a StatusException that wraps the given status;
     * completeWithStatus only forwards to this method.
     */
    public static void setStatusResult(d6.n_2 completer, Status status) {
        completer.b(new StatusException(status));
    }

    public static void completeWithStatus(d6.n_2 completer, Status status) {
        setStatusResult(completer, status);
    }

    // Runs a call against the account transfer service and completes the task with its outcome.
    public static abstract class RequestTask<I>
            extends com.google.android.gms.common.api.internal.a0_2 {

        /**
         * The completer is set in b before invoke runs, so setResult or setFailure called before b
         * would find it null.
         */
        public d6.n_2<I> completer;

        @Override
        public void b(x3.a_2.b_2 client, d6.n_2 completer) throws RemoteException {
            // The cast needs the client built by DefaultClientFactory, which is a u0_2.
            a4.e_2 impl = (u0_2) client;
            this.completer = completer;
            this.invoke((z0_2) impl.M());
        }

        public abstract void invoke(z0_2 service) throws RemoteException;

        public final void setResult(I result) {
            this.completer.c(result);
        }

        public final void setFailure(Status status) {
            AccountTransferClient.completeWithStatus(this.completer, status);
        }
    }

    /**
     * Holds the failure path shared by the typed callbacks: Y3 fails the request, and each
     * subclass adds its own success method that calls setResult.
     */
    public static class ResultCallback<T>
            extends s0_2 {
        public RequestTask<T> request;

        public ResultCallback(RequestTask<T> request) {
            this.request = request;
        }

        @Override
        public final void Y3(Status status) {
            this.request.setFailure(status);
        }
    }

    public static abstract class VoidRequest
            extends RequestTask<Void> {

        /**
         * The callback is made in the constructor, so subclasses can pass it straight to the
         * service in invoke; VoidCallback completes with null or a failure.
         */
        public y0_2 callback;

        public VoidRequest() {
            this.callback = new VoidCallback(this);
        }
    }
}
