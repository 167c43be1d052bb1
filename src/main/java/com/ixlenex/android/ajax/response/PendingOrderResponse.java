/*
 * Response envelope whose details hold a list of PendingOrder entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.PendingOrder;

import java.util.List;

public class PendingOrderResponse extends GyftResponse<List<PendingOrder>> {

}
