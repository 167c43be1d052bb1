package com.ixlenex.android.util.callback;

import android.content.Context;
import android.widget.Toast;

import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.models.FormError;
import com.ixlenex.android.util.DisplayUtil;
import com.ixlenex.android.util.GyftActivityInterface;
import com.ixlenex.android.util.GyftToast;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.core.Strings;

import java.util.List;

/**
 * Callback for requests to the server.
 *
 * Dispatches the response to onSuccess, onError or onFormError depending on the status code
 * and the content of the response.
 *
 * @param <T>
 */
public abstract class GyftAjaxCallback<T> {

    private static final Log mLog = Log.getLogger(GyftAjaxCallback.class);

    protected int statusCode;
    protected String message;

    private final GyftActivityInterface activityInterface;

    public GyftAjaxCallback() {
        this((GyftActivityInterface) null);
    }

    public GyftAjaxCallback(GyftActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    public GyftAjaxCallback(GyftAjaxCallback callback) {
        // Only the activity interface is copied from the other callback.
        this(callback.activityInterface);
    }

    public Context getContext() {
        // Needs a non-null activity interface; the no-arg constructor leaves it null.
        return activityInterface.getGyftActivity();
    }

    public abstract void onSuccess(T response);

    /**
     * callback that runs before success or error
     * @param response
     */
    public void onStartCallback(T response) {

    }

    /**
     * callback that runs after onSucess or onError
     * @param response
     */
    public void onComplete(T response) {

    }

    /**
     * method that is called on any network error upon contacting the server
     *
     * @param response
     * @param errorMessage
     */
    public void onError(T response, String errorMessage) {

        //only show error if there is an activity interface
        if ( activityInterface != null ) {
            DisplayUtil.showGenericServerError(activityInterface, errorMessage);
        }

    }

    /**
     * Helper callback when the server response indicates that the user got the form wrong
     *
     * @param errorCallback
     * @param formErrors
     */
    public void onFormError(String errorCallback, List<FormError> formErrors) {
        // errorCallback is not passed on; both overloads end in the toast display below.
        onFormError(formErrors);
    }

    /**
     * Helper callback when the server response indicates that the user got the form wrong
     *
     * @param formErrors
     */
    public void onFormError(List<FormError> formErrors) {
        if ( activityInterface != null && activityInterface.getGyftActivity() != null ) {
            // One long toast per form error; an empty list shows nothing.
            for ( FormError e : formErrors ) {
                GyftToast.makeText(activityInterface.getGyftActivity(),
                        e.getDefaultErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Method that takes the response and the response status.
     *
     * The method will automatically call onSuccess if the status code is 2xx.
     *
     *
     * @param response
     * @param statusCode
     * @param errorMessage
     */
    public void callback(T response, int statusCode, String errorMessage) {
        // Fields are set before any hook runs so overrides can read statusCode and message.
        // onStartCallback runs first on every call.
        message = errorMessage;
        this.statusCode = statusCode;
        onStartCallback(response);

        // A 503 is handled before the null check, so its message is reported even when the body is
        // missing.
        if ( statusCode == 503 ) {
            onError(null, errorMessage);
            onComplete(null);
        } else if ( statusCode == 404 ) {
            // A 404 replaces the given message with fixed connectivity text.
            onError(null, "Unable to reach the Acme Servers. Please check your " +
                    "connectivity to the internet");
            onComplete(response);
        } else if ( response == null ) {
            onError(null, "An error occured while attempting to contact the Acme Server: Response is null");
            onComplete(null);
        } else if ( statusCode > 299 || statusCode < 200) {
            onError(null, errorMessage);
            onComplete(response);
        } else {
            if ( response instanceof GyftResponse ) {
                GyftResponse gyftResponse = (GyftResponse) response;

                // Form errors are checked first, so handleErrors never sees them.
                if ( gyftResponse.getStatus() == GyftResponse.Status.USER_ERROR
                        && gyftResponse.getError() == GyftResponse.ErrorType.FORM_ERRORS ) {
                    onFormError(gyftResponse.getErrorMessage(), gyftResponse.getFormErrors());
                    onComplete(response);
                    return;
                }

                // A true result means the error was already handled; neither onError nor onSuccess
                // runs.
                if ( DisplayUtil.handleErrors(gyftResponse, activityInterface) ) {
                    onComplete(response);
                    return;
                }

                if ( gyftResponse.getStatus() == GyftResponse.Status.OK ){
                    //continue to success
                } else {
                    // A blank or whitespace-only message falls back to the generic text.
                    if ( Strings.isNullOrEmpty(gyftResponse.getErrorMessage()) ) {
                        onError(response, "An error occurred while attempting to contact the Acme Server");
                    } else {
                        onError(response, gyftResponse.getErrorMessage());
                    }
                    onComplete(response);
                    return;
                }
            }

            //a 2xx status is considered a success
            onSuccess(response);
            onComplete(response);
        }
    }
}
