/*
 * Base for API calls whose result is one place. If the call fails, it produces a SinglePlaceResult
 * that carries the status and no place.
 */
package app.resources;

import com.google.android.gms.common.api.Status;

import api.ApiBase;
import api.ClientHandle;
import api.Result;

public abstract class AbstractPlaceCallback<A extends ApiBase.Client> extends ApiCalls.ApiMethodImpl {

    public AbstractPlaceCallback(ApiBase apibase, ClientHandle clienthandle) {
        super(apibase, clienthandle);
    }

    @Override
    public Result createFailedResult(Status status) {
        // The null argument is the missing place, so callers must check the status before reading
        // a place.
        return new SinglePlaceResult(status, null);
    }
}
