/*
 * Holds one delivered result: a Status, a token string and an optional x5.b_2 that wraps a
 * DataHolder. The getters return these fields as they were stored, and release forwards to the
 * wrapper when there is one.
 */
package plus.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import n4.d0_2;

@d0_2
public final class PlusDataResult implements v5.b_2.a_2 {
    public final x5.b_2 dataBuffer;
    public final Status status;
    public final String token;

    public PlusDataResult(Status status, DataHolder dataHolder, String token) {
        this.status = status;
        this.token = token;
        // PlusDataCallback passes a null holder on its failure branch; that gives a null buffer
        // here, and U1 then returns null.
        if (dataHolder == null) {
            this.dataBuffer = null;
        } else {
            this.dataBuffer = new x5.b_2(dataHolder);
        }
    }

    @Override
    public final x5.b_2 U1() {
        return this.dataBuffer;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String j0() {
        return this.token;
    }

    @Override
    public final void release() {
        x5.b_2 dataBufferWrapper = this.dataBuffer;
        if (dataBufferWrapper != null) {
            dataBufferWrapper.release();
        }
    }
}
