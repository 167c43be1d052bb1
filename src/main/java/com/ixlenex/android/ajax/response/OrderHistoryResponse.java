/*
 * Response envelope whose details hold a list of OrderHistory entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.OrderHistory;

import java.util.List;

public class OrderHistoryResponse extends GyftResponse<List<OrderHistory>> {

}
