/*
 * Response envelope with Void details, so details can only hold null.
 */
package com.ixlenex.android.ajax.response;

public class NoDetailsResponse extends GyftResponse<Void> {

}
