/*
 * Response envelope whose details payload is typed as RevealDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.RevealDetails;

public class RevealResponse extends GyftResponse<RevealDetails> {

}
