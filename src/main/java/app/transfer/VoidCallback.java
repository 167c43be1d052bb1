/*
 * Ends a VoidRequest. zzd completes its task with null and Y3 fails it, wrapping the status in a
 * StatusException through setFailure.
 */
package app.transfer;

import com.google.android.gms.common.api.Status;

import w4.s0_2;

public final class VoidCallback
        extends s0_2 {
    public final AccountTransferClient.VoidRequest request;

    public VoidCallback(AccountTransferClient.VoidRequest request) {
        this.request = request;
    }

    @Override
    public final void Y3(Status status) {
        this.request.setFailure(status);
    }

    @Override
    public final void zzd() {
        this.request.setResult(null);
    }
}
