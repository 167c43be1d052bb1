/*
 * Response envelope whose details payload is typed as FacebookPostDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.FacebookPostDetails;

public class FacebookPostResponse extends GyftResponse<FacebookPostDetails> {

}
