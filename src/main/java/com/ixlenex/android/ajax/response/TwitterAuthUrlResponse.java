/*
 * Response envelope whose details payload is typed as TwitterAuthUrlDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.TwitterAuthUrlDetails;

public class TwitterAuthUrlResponse extends GyftResponse<TwitterAuthUrlDetails> {

}
