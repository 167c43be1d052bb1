/*
 * Callback that receives a response error code with its list of form errors and returns a boolean.
 */
package com.ixlenex.android.util;

import com.ixlenex.android.models.FormError;

import java.util.List;

public interface FormErrorsHandler {

	boolean onFormErrors(final String errorResponseCode, List<FormError> errors);
}
