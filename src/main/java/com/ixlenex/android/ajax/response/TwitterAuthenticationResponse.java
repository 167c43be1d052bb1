/*
 * Response envelope whose details payload is typed as TwitterAuthenticationDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.TwitterAuthenticationDetails;

public class TwitterAuthenticationResponse extends GyftResponse<TwitterAuthenticationDetails> {

}
