/*
 * Hands a request map to PIOAPIConnectorService as JobIntentService work and routes the reply to a
 * ResponseHandler. dispatch registers the handler on a CallbackResultReceiver built on a
 * main-looper Handler. It then puts a HashMap copy of the payload and a parcel copy of that
 * receiver into the intent before enqueueing it.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import com.evdenor.manager.PIOAPIConnectorService;

import java.util.HashMap;
import java.util.Map;

public final class ApiServiceDispatcher {

    public void dispatch(Context context, Map<String, String> payload, ResponseHandler handler) {
        PushUtils.logMap(payload);

        final CallbackResultReceiver receiver = new CallbackResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.addListener(handler);
        HashMap<String, String> cache = new HashMap<>(payload);

        Intent intent = new Intent(context, PIOAPIConnectorService.class);
        intent.putExtra("requestParams", cache);
        intent.putExtra("resultReceiver", copyReceiver(receiver));
        intent.setClassName(context, PIOAPIConnectorService.class.getName());

        // JobIntentService expects one fixed job id for each service class, so every dispatch
        // passes the same value.
        JobIntentService.enqueueWork(context, PIOAPIConnectorService.class, 3000, intent);
    }

    // Round-trips the receiver through a Parcel so that a plain ResultReceiver is handed to the service.
    public ResultReceiver copyReceiver(ResultReceiver receiver) {
        Parcel receiverPacel = Parcel.obtain();
        receiver.writeToParcel(receiverPacel, 0);
        // Rewinds to the start so that createFromParcel reads the data just written.
        receiverPacel.setDataPosition(0);
        ResultReceiver receiverCopy = ResultReceiver.CREATOR.createFromParcel(receiverPacel);
        receiverPacel.recycle();
        return receiverCopy;
    }
}
