/*
 * Response envelope whose details payload is typed as LoginDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.LoginDetails;

public class AuthenticationResponse extends GyftResponse<LoginDetails> {

}
