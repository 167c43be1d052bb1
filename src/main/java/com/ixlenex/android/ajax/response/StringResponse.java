/*
 * Response envelope whose details payload is a single String value.
 */
package com.ixlenex.android.ajax.response;

public class StringResponse extends GyftResponse<String> {

}
