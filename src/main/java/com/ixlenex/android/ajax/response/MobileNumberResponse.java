/*
 * Response envelope whose details payload is typed as MobileNumberDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.MobileNumberDetails;

public class MobileNumberResponse extends GyftResponse<MobileNumberDetails> {

}
