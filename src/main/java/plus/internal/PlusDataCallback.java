/*
 * Turns a DataHolder result into a PlusDataResult and passes it on to the held callback. The
 * Status is built from dataHolder.y, together with the PendingIntent stored under the key
 * pendingIntent in dataHolder.z. Whether the holder is kept in the result depends on that Status.
 */
package plus.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.common.data.DataHolder;

import n4.d0_2;

@d0_2
public final class PlusDataCallback extends PlusCallbacksAdapter {
    public final e_2.b_2<v5.b_2.a_2> callback;

    public PlusDataCallback(e_2.b_2<v5.b_2.a_2> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDataHolderResult(DataHolder dataHolder, String token) {
        e_2.b_2<v5.b_2.a_2> callback;
        PlusDataResult plusDataResult;
        // pendingIntent stays null when the Bundle is null or has no such entry.
        PendingIntent pendingIntent = null;
        Bundle bundle = dataHolder.z;
        if (bundle != null) {
            pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
        }
        Status status = new Status(dataHolder.y, null, pendingIntent);
        // When r4 returns true, the holder goes into the result. Otherwise it is closed here and
        // the result carries null data, so the receiver never gets that holder.
        if (status.r4()) {
            callback = this.callback;
            plusDataResult = new PlusDataResult(status, dataHolder, token);
        } else {
            if (!dataHolder.isClosed()) {
                dataHolder.close();
            }
            callback = this.callback;
            plusDataResult = new PlusDataResult(status, null, token);
        }
        // Each branch builds exactly one result, so each call delivers exactly one.
        callback.a(plusDataResult);
    }
}
