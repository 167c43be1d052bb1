/*
 * ApiException carrying the Status of a failed call; every failed task from AccountTransferClient
 * reports through it.
 */
package app.transfer;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusException
        extends com.google.android.gms.common.api.ApiException {
    public StatusException(@NonNull Status status) {
        super(status);
    }
}
