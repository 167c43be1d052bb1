/*
 * Response envelope whose details payload is a single Integer value.
 */
package com.ixlenex.android.ajax.response;

public class IntegerResponse extends GyftResponse<Integer> {

}
