/*
 * Base for API calls whose result is a set of autocomplete predictions. If the call fails, it
 * produces a PredictionResult that carries the status and no data.
 */
package app.resources;

import com.google.android.gms.common.api.Status;

import api.ApiBase;
import api.ClientHandle;
import api.Result;

public abstract class AbstractPredictionCallback<A extends ApiBase.Client> extends ApiCalls.ApiMethodImpl {

    public AbstractPredictionCallback(ApiBase apibase, ClientHandle clienthandle) {
        super(apibase, clienthandle);
    }

    @Override
    public Result createFailedResult(Status status) {
        return new PredictionResult(status, null);
    }
}
