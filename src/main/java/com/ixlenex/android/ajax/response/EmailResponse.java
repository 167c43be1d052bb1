/*
 * Response envelope whose details payload is typed as EmailDetails.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.ajax.response.details.EmailDetails;

public class EmailResponse extends GyftResponse<EmailDetails> {

}
